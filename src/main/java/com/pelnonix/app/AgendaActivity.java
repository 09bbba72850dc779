/*
 * Lists one program's sessions. onCreateView reads the JSON asset that file() names through
 * EventData.sessions and hands the beans to a BizConAdapter on the shared list layout. Subclasses
 * change only file() to show another program.
 */
package com.pelnonix.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * The agenda's sessions, one BizConAdapter row each.
 */
public class AgendaActivity extends Fragment {

    /** The asset that holds this program's sessions. */
    String file() {
        return EventData.AGENDA;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = (ListView) inflater.inflate(R.layout.list, container, false);
        list.setAdapter(new BizConAdapter(getActivity(), EventData.sessions(getActivity(), file())));
        return list;
    }
}
