/*
 * Builds the venue screen. Each room from EventData.rooms becomes a row of title and description.
 * The list from EventData.twoLineList, built inside the given container, is the fragment's view,
 * and the rooms' images are not shown.
 */
package com.pelnonix.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnonix.app.pojo.VenueRoomsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The venue's rooms, each row its title and description.
 */
public class MapsActivity extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<String[]> rows = new ArrayList<>();
        for (VenueRoomsBean room : EventData.rooms(getActivity())) {
            rows.add(new String[] {room.getVenueRoomTitle(), room.getVenueRoomDesc()});
        }
        return EventData.twoLineList(inflater, container, rows);
    }
}
