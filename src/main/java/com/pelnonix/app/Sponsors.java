/*
 * An InfoActivity screen whose text() names the sponsors string resource.
 */
package com.pelnonix.app;

/**
 * The event's sponsors.
 */
public class Sponsors extends InfoActivity {

    @Override
    int text() {
        return R.string.sponsors_info;
    }
}
