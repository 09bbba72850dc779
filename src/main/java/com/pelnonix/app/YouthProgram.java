package com.pelnonix.app;

/**
 * The youth program's sessions, shown as the agenda's.
 */
public class YouthProgram extends AgendaActivity {

    @Override
    String file() {
        return EventData.YOUTH;
    }
}
