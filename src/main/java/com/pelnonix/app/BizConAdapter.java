/*
 * Binds a list of AgendaBean entries to rows of a list widget, one inflated bizcon_adapter layout
 * per row. getView reuses recycled rows through a ViewHolder kept in each row's tag. It turns the
 * bean's date and start and end time strings into display text, then fills the name, meeting room,
 * date, time range and an expandable description, showing "N/A" wherever the bean holds the text
 * "null". Formatted values pass through instance fields that each getView call overwrites, so
 * binds must run one at a time. Tapping a row's read-more view opens EventDetail for that row's
 * agenda id.
 */
package com.pelnonix.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import at.blogc.android.views.ExpandableTextView;

import com.pelnonix.app.pojo.AgendaBean;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class BizConAdapter extends BaseAdapter {

    Context context;
    /**
     * Shared across calls and rebound on every getView, so it only ever points at the holder of
     * the row being bound.
     */
    ViewHolder holder = null;
    /**
     * Scratch text for the row being bound; the literal "null" means the value was not formatted.
     */
    String datefmt;
    String timefmt ;
    String desc;
    TextView title;
    /**
     * AM/PM suffixes taken from the raw hour digits; they are read only when the matching time was
     * formatted in the same call, so a stale value from an earlier row is never shown.
     */
    String setAM_PM;
    String endTimeFmt;
    String endTime_setAM_PM;
    ExpandableTextView expandableTextView;
    /**
     * The row count and every lookup read this list directly by index; the constructor keeps the
     * caller's list rather than a copy.
     */
    private ArrayList<AgendaBean> agendaBeanList;

    public BizConAdapter(Context context, ArrayList<AgendaBean> agendaBeanList) {
        this.agendaBeanList = agendaBeanList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return agendaBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers must read rows from the list rather than
        // through getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the agenda entry, when
        // the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Only a fresh row inflates the layout and looks up its child views; a recycled row gets
        // its holder back from the tag, which avoids repeated findViewById calls.
        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.bizcon_adapter, parent, false);

            holder = new ViewHolder();

            //Getting all the component id from the xml layout
            holder.agenda_name = convertView.findViewById(R.id.agenda_bizcon_title);
            holder.txtMeetingRooms = convertView.findViewById(R.id.txt_meeting_rooms_bizcon);
            holder.txtAgendaDate = convertView.findViewById(R.id.txt_agenda_date_bizcon);
            holder.txtAgendaTime = convertView.findViewById(R.id.txt_agenda_time_bizcon);
            holder.expandableTextView = convertView.findViewById(R.id.expandableTextView_bizcon);
            holder.title = convertView.findViewById(R.id.txt_read_more_bizcon);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A missing date or time shows "N/A", not the previous row's value.
        datefmt = timefmt = endTimeFmt = "null";

        // Newlines become spaces so the collapsed description reads as one paragraph. When this
        // row's description is "null", desc keeps an earlier row's text, but the check further
        // down shows "N/A" instead.
        if (!agendaBeanList.get(position).getAgenda_desc().equals("null")) {
            desc = agendaBeanList.get(position).getAgenda_desc().replace("\n"," ");
        }

        if(!agendaBeanList.get(position).getAgenda_date().equals("null"))
        {
            //yyyy-mm-dd
            String date[] = agendaBeanList.get(position).getAgenda_date().split("T");

            DateFormat df2 = new SimpleDateFormat("EEE, dd MMM yyyy");
            DateFormat inputFormatter1 = new SimpleDateFormat("yyyy-MM-dd"); //Month must be number
            try {
                Date date1 =  inputFormatter1.parse(date[0]);
                datefmt = df2.format(date1);

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        if(! agendaBeanList.get(position).getAgenda_time().equals("null"))
        {
            String date[] = agendaBeanList.get(position).getAgenda_time().split("T");
            DateFormat dateFormat = new SimpleDateFormat("hh:mm", Locale.US);
            DateFormat inputFormatter1 = new SimpleDateFormat("hh:mm:ss");

            // Example: a time part of 14:30:00 gives Hour 14, so the suffix is PM; the lenient
            // hh:mm:ss parser reads 14 as 2 PM, and hh:mm prints 02:30, giving "02:30 PM".
            int Hour = Integer.parseInt(date[1].substring(0,2));
            System.out.println("Hour: "+Hour);

            if(Hour >= 12)
                setAM_PM =  "PM";
            else
                setAM_PM = "AM";

            try {
                Date date1 =  inputFormatter1.parse(date[1]);
                timefmt = dateFormat.format(date1);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        if(! agendaBeanList.get(position).getAgenda_end_time().equals("null"))
        {
            // Same conversion as the start time, writing to the end-time fields.
            String date[] = agendaBeanList.get(position).getAgenda_end_time().split("T");
            DateFormat dateFormat = new SimpleDateFormat("hh:mm", Locale.US);
            DateFormat inputFormatter1 = new SimpleDateFormat("hh:mm:ss");

            int Hour = Integer.parseInt(date[1].substring(0,2));
            System.out.println("Hour: "+Hour);

            if(Hour >= 12)
                endTime_setAM_PM =  "PM";
            else
                endTime_setAM_PM = "AM";

            try {
                Date date1 =  inputFormatter1.parse(date[1]);
                endTimeFmt = dateFormat.format(date1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // The font asset is loaded again on every bind and applied to the agenda name only.
        Typeface custom_font = Typeface.createFromAsset(context.getAssets(),  "fonts/ProximaNova-Bold.otf");
        holder.agenda_name.setTypeface(custom_font);
        if(!agendaBeanList.get(position).getAgenda_name().equals("null"))
            holder.agenda_name.setText(agendaBeanList.get(position).getAgenda_name());
        else
            holder.agenda_name.setText("N/A");

        if(!agendaBeanList.get(position).getMeeting_room().equals("null"))
            holder.txtMeetingRooms.setText(agendaBeanList.get(position).getMeeting_room());
        else
            holder.txtMeetingRooms.setText("N/A");

        if(!datefmt.equals("null"))
            holder.txtAgendaDate.setText(datefmt);
        else
            holder.txtAgendaDate.setText("N/A");

        // The range shows only when both times were formatted, e.g. "02:30 PM - 04:00 PM"; if
        // either is missing, the whole range becomes "N/A".
        if (! timefmt.equals("null") && !endTimeFmt.equals("null"))
            holder.txtAgendaTime.setText(timefmt+" "+setAM_PM + " - "+ endTimeFmt +" "+endTime_setAM_PM);
        else
            holder.txtAgendaTime.setText("N/A");

        if(! agendaBeanList.get(position).getAgenda_desc().equals("null"))
            holder.expandableTextView.setText(desc);
        else
            holder.expandableTextView.setText("N/A");

        // A 200 ms expand and collapse animation; the overshoot interpolators let the text height
        // pass its target briefly before settling.
        holder.expandableTextView.setAnimationDuration(200L);

        holder.expandableTextView.setExpandInterpolator(new OvershootInterpolator());

        holder.expandableTextView.setCollapseInterpolator(new OvershootInterpolator());

        // A new listener is set on every bind, so a recycled row opens the agenda at its current
        // position, which the listener captures.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final String agendaid = agendaBeanList.get(position).getAgenda_id();

                Intent i = new Intent(context, EventDetail.class);
                i.putExtra("agenda_id", agendaid);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when context is not an
                // Activity, such as an application context.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);

            }
        });

        return convertView;
    }

    /**
     * Caches a row's child views; it lives in the row's tag from the first inflate on.
     */
    public static class ViewHolder {
        Button add_to_cal;
        TextView txtMeetingRooms;
        TextView txtAgendaDate;
        TextView txtAgendaTime;
        ExpandableTextView expandableTextView;
        TextView title;
        TextView agenda_name;
    }

}
