/*
 * Robolectric tests that drive BmmMainActivity as a user would. They tap drawer entries, the
 * toolbar icon and back, read the lists built from the JSON assets and open EventDetail from a
 * row. They also add a session to the calendar with the permissions granted, missing and earlier
 * denied. Each test starts from a new, set-up main activity whose queued work has run. After each
 * tap the tests call select or idle, so that posted work and the drawer's slide end before
 * anything is asserted.
 */
package com.pelnonix.app;

import static android.Manifest.permission.READ_CALENDAR;
import static android.Manifest.permission.WRITE_CALENDAR;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.CalendarContract;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnonix.app.pojo.AgendaBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

/**
 * The Robolectric runner provides the Android framework and the app's resources on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class BmmMainActivityTest {

    /**
     * The activity under test, built again before each test.
     */
    private BmmMainActivity main;

    @Before
    public void start() {
        // setup() takes the activity through create, start, resume and visible before idle runs
        // its posted work.
        main = Robolectric.buildActivity(BmmMainActivity.class).setup().get();
        idle();
    }

    /** Lets a second pass, then draws a frame, which ends the drawer's slide as a phone's would. */
    private void idle() {
        // Runs the main-looper work that falls due within one second of fake time, which covers
        // delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The bitmap is only a target for the draw, and nothing reads it back.
        main.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        // Runs whatever the frame posted, so the asserts see a settled state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the drawer entry with this title and returns the activity it starts, if any. */
    private Intent select(String title) {
        // Titles are matched against the shown text, so a renamed entry makes select tap nothing
        // at all.
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(title)) {
                // Each handled entry must return true, and a title that appears twice is tapped
                // once per match.
                assertTrue(main.onNavigationItemSelected(menu.getItem(i)));
            }
        }
        idle();
        // getNextStartedActivity takes the queued intent, so the result is null when the entry
        // swapped a fragment instead of starting an activity.
        return shadowOf(main).getNextStartedActivity();
    }

    private Fragment shown() {
        // The fragment that is currently in the main container, whichever drawer entry put it
        // there.
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsTheWelcome() {
        assertEquals("BMM 2017", text(main.getWindow().getDecorView(), R.id.toolbar_title_main));
        assertTrue(shown() instanceof DashboardActivity);
        assertTrue(text(main.getWindow().getDecorView(), R.id.info_text).startsWith("Welcome to BMM 2017!"));
    }

    @Test
    public void toolbarIconOpensDrawerAndBackClosesItThenReturns() {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The toolbar image opens the drawer, and idle ends its slide before isDrawerOpen is read.
        main.findViewById(R.id.toolbar_image).performClick();
        idle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // Choosing an entry both swaps the fragment and closes the drawer.
        select("Agenda");
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        main.findViewById(R.id.toolbar_image).performClick();
        idle();
        // Back with the drawer open closes only the drawer and leaves the agenda shown.
        main.onBackPressed();
        idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(shown() instanceof AgendaActivity);

        // A second back returns to the dashboard instead of finishing the activity, which the
        // isFinishing check confirms.
        main.onBackPressed();
        idle();
        assertTrue(shown() instanceof DashboardActivity);
        assertFalse(main.isFinishing());
    }

    @Test
    public void eachDrawerEntryOpensItsScreen() throws Exception {
        // Each row holds the drawer title, the simple class name it shows, the toolbar subtitle
        // (or null when the entry starts its own activity) and a text that screen must show. The
        // rows run in order against one activity, so each starts from the screen the previous row
        // left. A text with a newline joins a two-line row's title and text, because Start.texts
        // puts one view per line.
        String[][] entries = {
                {"Accomodation", "Accomodation", "Hotels", "Riverside Inn"},
                {"Agenda", "AgendaActivity", "Agenda", "Opening Session"},
                {"Venue", "MapsActivity", "Venue", "Main Hall\nGround floor, through the main lobby."},
                {"Kids Program", "KidsProgram", "Kids Program", "Stories and Crafts"},
                {"Youth Program", "YouthProgram", "Youth Program", "Youth Forum"},
                {"Announcements", "AnnouncementActivity", "Announcements", "Lost and found"},
                {"Home", "DashboardActivity", "Announcements", "Welcome to BMM 2017!"},
                {"Logistics", "Logistic", null, "Registration opens"},
                {"Food and Catering", "FoodCatering", null, "Breakfast"},
                {"Sponsors", "Sponsors", null, "Harbor Light Printing"},
                {"Exhibitors", "Exhibitors", null, "Greenfield Bakery\nFresh bread and cakes at booth 4."},
        };
        for (String[] entry : entries) {
            String type = "com.pelnonix.app." + entry[1];
            Intent started = select(entry[0]);
            View screen = main.findViewById(R.id.container);
            // For an activity entry, the activity is built from the captured intent, and its
            // window is searched instead of the main container.
            if (entry[2] == null) {
                assertEquals(type, started.getComponent().getClassName());
                screen = Robolectric.buildActivity(Class.forName(type).asSubclass(Activity.class), started)
                        .setup().get().getWindow().getDecorView();
            } else {
                // A fragment entry must start nothing, so no intent may be queued.
                assertNull(started);
                assertEquals(type, shown().getClass().getName());
                assertEquals(entry[2], text(main.getWindow().getDecorView(), R.id.toolbar_subtitle_main_prg));
            }
            // The drawer title labels a failure, and contains lets the expected text be any run of
            // lines among the screen's texts.
            assertTrue(entry[0], Start.texts(screen).contains(entry[3]));
        }
    }

    @Test
    public void agendaRowsShowDatesTimesAndNA() {
        select("Agenda");
        ListView list = main.findViewById(R.id.list);
        // getChildAt(1) is the second row the list laid out, which relies on select's idle having
        // drawn the list.
        View row = list.getChildAt(1);
        assertEquals("Family Workshop", text(row, R.id.agenda_bizcon_title));
        assertEquals("Room 101", text(row, R.id.txt_meeting_rooms_bizcon));
        assertEquals("Sat, 01 Jul 2017", text(row, R.id.txt_agenda_date_bizcon));
        assertEquals("02:30 PM - 04:00 PM", text(row, R.id.txt_agenda_time_bizcon));
        // Asking the adapter for position 3 with no convertView builds the fourth row whether or
        // not the list laid it out.
        View last = list.getAdapter().getView(3, null, list);
        assertEquals("Sun, 02 Jul 2017", text(last, R.id.txt_agenda_date_bizcon));
        // The last session has a date but no time, so its date is formatted while its time shows
        // N/A.
        assertEquals("N/A", text(last, R.id.txt_agenda_time_bizcon));
    }

    /**
     * Builds a session whose id, name, room and description all equal value, with time used for
     * both start and end. Passing "null" copies what optString gives for a JSON null.
     */
    private static AgendaBean session(String value, String date, String time) {
        AgendaBean session = new AgendaBean();
        session.setAgenda_id(value);
        session.setAgenda_name(value);
        session.setMeeting_room(value);
        session.setAgenda_desc(value);
        session.setAgenda_date(date);
        session.setAgenda_time(time);
        session.setAgenda_end_time(time);
        return session;
    }

    @Test
    public void missingValuesShowNAAndNeverThePreviousRows() {
        // Position 1 is complete. Positions 0 and 2 are "null" throughout, and position 3 has a
        // date and time too short for the yyyy-MM-dd'T'HH:mm:ss pattern, so all three expect N/A
        // in every field.
        BizConAdapter adapter = new BizConAdapter(main, new ArrayList<>(Arrays.asList(
                session("null", "null", "null"),
                session("7", "2017-07-01T00:00:00", "2017-07-01T09:00:00"),
                session("null", "null", "null"),
                session("null", "2017-07", "2017-07-01T09"))));
        // The complete row is built again after each incomplete one. If the adapter kept any state
        // from row 1, it would show up in the next incomplete row instead of N/A.
        for (int position : new int[] {0, 2, 3}) {
            View row = adapter.getView(position, null, null);
            for (int id : new int[] {R.id.agenda_bizcon_title, R.id.txt_meeting_rooms_bizcon,
                    R.id.txt_agenda_date_bizcon, R.id.txt_agenda_time_bizcon, R.id.expandableTextView_bizcon}) {
                assertEquals("N/A", text(row, id));
            }
            adapter.getView(1, null, null);
        }
    }

    @Test
    public void readMoreOpensTheSessionInEventDetail() {
        select("Agenda");
        ListView list = main.findViewById(R.id.list);
        // A tap on the second row's read more must start EventDetail with that session's id, 2, as
        // the agenda_id extra.
        list.getChildAt(1).findViewById(R.id.txt_read_more_bizcon).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(EventDetail.class.getName(), started.getComponent().getClassName());
        assertEquals("2", started.getStringExtra("agenda_id"));
        // The captured intent is replayed to build EventDetail. Its texts are compared in layout
        // order, ending with the button's label.
        EventDetail detail = Robolectric.buildActivity(EventDetail.class, started).setup().get();
        assertEquals("Family Workshop\nRoom 101\nSat, 01 Jul 2017\n02:30 PM - 04:00 PM\n"
                + "Practical ideas for strong families, with time for questions.\nAdd to calendar\n",
                Start.texts(detail.findViewById(android.R.id.content)));
    }

    @Test
    public void eventDetailFindsKidsAndYouthSessionsAndShowsNA() {
        // The first two sessions belong to the kids and youth programs, so EventData.session has
        // to look past agenda.json. The third has no time, so its time shows N/A.
        for (String[] expected : new String[][] {{"22", "Games in the Park", "02:00 PM - 03:30 PM"},
                {"31", "Youth Forum", "01:00 PM - 02:30 PM"}, {"4", "Closing Celebration", "N/A"}}) {
            EventDetail detail = Robolectric.buildActivity(EventDetail.class,
                    new Intent(main, EventDetail.class).putExtra("agenda_id", expected[0])).setup().get();
            assertEquals(expected[1], text(detail.getWindow().getDecorView(), R.id.detail_name));
            assertEquals(expected[2], text(detail.getWindow().getDecorView(), R.id.detail_time));
            // The button is enabled exactly when a time is shown, because EventDetail needs both
            // times and a date to write the event.
            assertEquals(!expected[2].equals("N/A"), detail.findViewById(R.id.add_to_cal).isEnabled());
        }
    }

    @Test
    public void startedScreensDrawTheToolbarBackgroundBehindTransparentBars() {
        // The asserts check what setStatusBarGradiant leaves on a started screen: both bars
        // transparent, the window drawing their backgrounds, and toolbar_bg as the decor view's
        // background.
        Activity logistic = Robolectric.buildActivity(Logistic.class).setup().get();
        // A color of 0 is fully transparent, so the decor's toolbar_bg shows through both bars.
        assertEquals(0, logistic.getWindow().getStatusBarColor());
        assertEquals(0, logistic.getWindow().getNavigationBarColor());
        assertTrue((logistic.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) != 0);
        assertEquals(R.drawable.toolbar_bg,
                shadowOf(logistic.getWindow().getDecorView().getBackground()).getCreatedFromResId());
    }

    /** Taps "Add to calendar" on the Family Workshop, 1 Jul 2017 from 14:30 to 16:00. */
    private List<ShadowContentResolver.InsertStatement> addFamilyWorkshop() {
        // The session is opened by id 2, as a read more tap would send it. idle lets a permission
        // request or dialog post before the content resolver's recorded inserts are read.
        EventDetail detail = Robolectric.buildActivity(EventDetail.class,
                new Intent(main, EventDetail.class).putExtra("agenda_id", "2")).setup().get();
        detail.findViewById(R.id.add_to_cal).performClick();
        idle();
        return shadowOf(detail.getContentResolver()).getInsertStatements();
    }

    @Test
    public void addToCalendarWritesTheSessionWhenBothPermissionsAreGranted() {
        // Both calendar permissions are granted up front, so checkPermission returns true and the
        // insert runs.
        shadowOf(main.getApplication()).grantPermissions(WRITE_CALENDAR, READ_CALENDAR);
        List<ShadowContentResolver.InsertStatement> inserts = addFamilyWorkshop();
        assertEquals(1, inserts.size());
        assertEquals(CalendarContract.Events.CONTENT_URI, inserts.get(0).getUri());
        ContentValues event = inserts.get(0).getContentValues();
        assertEquals("Family Workshop", event.getAsString(CalendarContract.Events.TITLE));
        assertEquals("Room 101", event.getAsString(CalendarContract.Events.EVENT_LOCATION));
        // GregorianCalendar and EventDetail.parse both use the default time zone, so 14:30 and
        // 16:00 on 1 July 2017 local time give these same millis.
        assertEquals(new GregorianCalendar(2017, Calendar.JULY, 1, 14, 30).getTimeInMillis(),
                (long) event.getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(new GregorianCalendar(2017, Calendar.JULY, 1, 16, 0).getTimeInMillis(),
                (long) event.getAsLong(CalendarContract.Events.DTEND));
        assertEquals(TimeZone.getDefault().getID(), event.getAsString(CalendarContract.Events.EVENT_TIMEZONE));
        // The toast shows the added_to_calendar string.
        assertEquals("Added to your calendar", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addToCalendarWithoutPermissionAsksForBoth() {
        // With no grants and no rationale, the tap writes nothing and requests both permissions,
        // write first.
        assertTrue(addFamilyWorkshop().isEmpty());
        assertArrayEquals(new String[] {WRITE_CALENDAR, READ_CALENDAR},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void addToCalendarAfterADenialShowsTheRationaleWhoseYesAsksForBoth() {
        // When a rationale should be shown for WRITE_CALENDAR, as after an earlier denial, a
        // dialog is shown instead of an immediate request.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_CALENDAR, true);
        assertTrue(addFamilyWorkshop().isEmpty());
        // Nothing is requested until the dialog is answered.
        assertNull(shadowOf(main).getLastRequestedPermission());
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
        // The positive button then requests the same two permissions.
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertArrayEquals(new String[] {WRITE_CALENDAR, READ_CALENDAR},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);
    }
}
