package com.pelnonix.app;

import android.content.ContentValues;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnonix.app.pojo.AgendaBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * One session, started by a row's "read more" with the extra agenda_id: its name, room, date,
 * time and whole description. A value that is the text "null" shows as "N/A". "Add to calendar"
 * writes a session that has a date and both times into the phone's calendar.
 */
public class EventDetail extends AppCompatActivity {

    /** The device's first calendar, which the session is written into. */
    static final long CALENDAR_ID = 1;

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
        boolean timed = !start.equals("null") && !end.equals("null");
        show(R.id.detail_time, timed ? format(start, "hh:mm a") + " - " + format(end, "hh:mm a") : "null");
        show(R.id.detail_desc, session.getAgenda_desc());
        View addToCalendar = findViewById(R.id.add_to_cal);
        addToCalendar.setEnabled(timed && !session.getAgenda_date().equals("null"));
        addToCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // False while a calendar permission is missing: the request or its rationale is up.
                if (BmmMainActivity.checkPermission()) {
                    addToCalendar();
                }
            }
        });
    }

    /** Writes the session into the calendar, on agenda_date's day from agenda_time to agenda_end_time. */
    void addToCalendar() {
        String day = session.getAgenda_date().split("T")[0] + "T";
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, CALENDAR_ID);
        event.put(CalendarContract.Events.TITLE, session.getAgenda_name());
        event.put(CalendarContract.Events.EVENT_LOCATION, session.getMeeting_room());
        event.put(CalendarContract.Events.DESCRIPTION, session.getAgenda_desc());
        event.put(CalendarContract.Events.DTSTART, parse(day + session.getAgenda_time().split("T")[1]).getTime());
        event.put(CalendarContract.Events.DTEND, parse(day + session.getAgenda_end_time().split("T")[1]).getTime());
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        Toast.makeText(this, R.string.added_to_calendar, Toast.LENGTH_SHORT).show();
    }

    private void show(int id, String value) {
        ((TextView) findViewById(id)).setText(value.equals("null") ? "N/A" : value);
    }

    /** Parses a value like "2017-07-01T14:30:00" as a time in the device's zone. */
    private static Date parse(String value) {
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
