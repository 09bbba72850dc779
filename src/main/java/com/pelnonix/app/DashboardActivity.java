package com.pelnonix.app;

/**
 * The first screen: a short welcome to the event.
 */
public class DashboardActivity extends InfoFragment {

    @Override
    int text() {
        return R.string.welcome;
    }
}
