/*
 * A drawer screen whose InfoFragment shows the announcements string resource.
 */
package com.pelnonix.app;

/**
 * The latest announcements.
 */
public class AnnouncementActivity extends InfoFragment {

    @Override
    int text() {
        return R.string.announcements;
    }
}
