package com.pelnonix.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.pelnonix.app.pojo.AgendaBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One session, started by a row's "read more" with the extra agenda_id: its name, room, date,
 * time and whole description. A value that is the text "null" shows as "N/A".
 */
public class EventDetail extends AppCompatActivity {

    AgendaBean session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BmmMainActivity.setStatusBarGradiant(this);
        setContentView(R.layout.event_detail);
        session = EventData.session(this, getIntent().getStringExtra("agenda_id"));
        show(R.id.detail_name, session.getAgenda_name());
        show(R.id.detail_room, session.getMeeting_room());
        show(R.id.detail_date, format(session.getAgenda_date(), "EEE, dd MMM yyyy"));
        String start = session.getAgenda_time();
        String end = session.getAgenda_end_time();
        show(R.id.detail_time, start.equals("null") || end.equals("null") ? "null"
                : format(start, "hh:mm a") + " - " + format(end, "hh:mm a"));
        show(R.id.detail_desc, session.getAgenda_desc());
    }

    private void show(int id, String value) {
        ((TextView) findViewById(id)).setText(value.equals("null") ? "N/A" : value);
    }

    /** Parses a value like "2017-07-01T14:30:00" as a time in the device's zone. */
    static Date parse(String value) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(value);
        } catch (ParseException e) {
            throw new IllegalArgumentException(value, e);
        }
    }

    private static String format(String value, String pattern) {
        return value.equals("null") ? value : new SimpleDateFormat(pattern, Locale.US).format(parse(value));
    }
}
