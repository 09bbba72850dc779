/*
 * An InfoActivity screen whose text() names the food information string resource.
 */
package com.pelnonix.app;

/**
 * The meal times.
 */
public class FoodCatering extends InfoActivity {

    @Override
    int text() {
        return R.string.food_info;
    }
}
