package com.pelnonix.app;

/**
 * Registration, parking and the shuttle.
 */
public class Logistic extends InfoActivity {

    @Override
    int text() {
        return R.string.logistics_info;
    }
}
