package com.pelnonix.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A drawer screen that shows one string resource, the one its subclass names.
 */
public abstract class InfoFragment extends Fragment {

    abstract int text();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.info, container, false);
        ((TextView) view.findViewById(R.id.info_text)).setText(text());
        return view;
    }
}
