/*
 * A drawer screen whose InfoFragment shows the hotels string resource.
 */
package com.pelnonix.app;

/**
 * The partner hotels.
 */
public class Accomodation extends InfoFragment {

    @Override
    int text() {
        return R.string.hotels;
    }
}
