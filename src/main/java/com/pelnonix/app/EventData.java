/*
 * Turns the JSON arrays in assets into bean lists, and gives the screens one shared two-line list
 * view. read loads a whole asset and parses it. sessions, rooms and exhibitors copy each object's
 * keys onto a new bean in file order. session searches the three session files by id. Each of
 * these calls reads and parses its asset again, since nothing is kept between calls.
 */
package com.pelnonix.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnonix.app.pojo.AgendaBean;
import com.pelnonix.app.pojo.ExhibitorBean;
import com.pelnonix.app.pojo.VenueRoomsBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Reads the event's lists from the JSON arrays in assets, one file per list, keys named as the
 * bean fields. Android's org.json gives a JSON null as the text "null", which the screens test for.
 */
final class EventData {

    static final String AGENDA = "agenda.json";
    static final String KIDS = "kids.json";
    static final String YOUTH = "youth.json";

    private EventData() {
    }

    /**
     * An IO or JSON failure is rethrown as an IllegalStateException that names the file, so a
     * missing or malformed asset is never turned into an empty list.
     */
    private static JSONArray read(Context context, String file) {
        try (InputStream in = context.getAssets().open(file)) {
            // The \\A delimiter matches only at the start of the input, so next() returns the
            // whole asset as one token.
            return new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    /** The sessions of one program; the kids' and youth programs have the agenda's keys. */
    static ArrayList<AgendaBean> sessions(Context context, String file) {
        JSONArray array = read(context, file);
        ArrayList<AgendaBean> sessions = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // optString returns an empty string for a missing key and, as the class comment says,
            // the text "null" for a JSON null, which EventDetail then shows as N/A.
            JSONObject record = array.optJSONObject(i);
            AgendaBean session = new AgendaBean();
            session.setAgenda_id(record.optString("agenda_id"));
            session.setAgenda_name(record.optString("agenda_name"));
            session.setMeeting_room(record.optString("meeting_room"));
            session.setAgenda_date(record.optString("agenda_date"));
            session.setAgenda_time(record.optString("agenda_time"));
            session.setAgenda_end_time(record.optString("agenda_end_time"));
            session.setAgenda_desc(record.optString("agenda_desc"));
            session.setAgenda_img_url(record.optString("agenda_img_url"));
            sessions.add(session);
        }
        return sessions;
    }

    /** The session with this id among the agenda's, the kids' and the youth sessions, or null. */
    static AgendaBean session(Context context, String id) {
        // The files are searched in this order and the first match wins, so an id that is repeated
        // across files resolves to the agenda's session before the kids' or the youth one.
        for (String file : new String[] {AGENDA, KIDS, YOUTH}) {
            for (AgendaBean session : sessions(context, file)) {
                // The bean's id is the receiver of equals, and optString never gives null, so a
                // null id matches nothing and the method returns null.
                if (session.getAgenda_id().equals(id)) {
                    return session;
                }
            }
        }
        return null;
    }

    /**
     * Copies each object in rooms.json onto a room bean, with its title, description and image.
     */
    static ArrayList<VenueRoomsBean> rooms(Context context) {
        JSONArray array = read(context, "rooms.json");
        ArrayList<VenueRoomsBean> rooms = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject record = array.optJSONObject(i);
            VenueRoomsBean room = new VenueRoomsBean();
            room.setVenueRoomTitle(record.optString("venueRoomTitle"));
            room.setVenueRoomDesc(record.optString("venueRoomDesc"));
            room.setVenueRoomImage(record.optString("venueRoomImage"));
            rooms.add(room);
        }
        return rooms;
    }

    /**
     * Copies each object in exhibitors.json onto an exhibitor bean, keeping only the company name
     * and the banner message.
     */
    static ArrayList<ExhibitorBean> exhibitors(Context context) {
        JSONArray array = read(context, "exhibitors.json");
        ArrayList<ExhibitorBean> exhibitors = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject record = array.optJSONObject(i);
            ExhibitorBean exhibitor = new ExhibitorBean();
            exhibitor.setCompanyName(record.optString("companyName"));
            exhibitor.setBannerMsg(record.optString("bannerMsg"));
            exhibitors.add(exhibitor);
        }
        return exhibitors;
    }

    /** A list whose rows show a title and a text, rows.get(i)[0] and rows.get(i)[1]. */
    static ListView twoLineList(LayoutInflater inflater, ViewGroup container, final List<String[]> rows) {
        ListView list = (ListView) inflater.inflate(R.layout.list, container, false);
        // simple_list_item_2 holds text1 and text2. super.getView reuses or inflates the row and
        // fills text1 with the array's toString, so both views are overwritten from the row's two
        // strings.
        list.setAdapter(new ArrayAdapter<String[]>(inflater.getContext(),
                android.R.layout.simple_list_item_2, android.R.id.text1, rows) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                ((TextView) row.findViewById(android.R.id.text1)).setText(rows.get(position)[0]);
                ((TextView) row.findViewById(android.R.id.text2)).setText(rows.get(position)[1]);
                return row;
            }
        });
        return list;
    }
}
