package com.pelnonix.app;

/**
 * The kids program's sessions, shown as the agenda's.
 */
public class KidsProgram extends AgendaActivity {

    @Override
    String file() {
        return EventData.KIDS;
    }
}
