/*
 * Runs the main screen: a toolbar, a navigation drawer and a container whose content changes as
 * drawer items are chosen. onCreate sets up the toolbar, makes the toolbar image open the drawer
 * and loads the dashboard fragment. Each drawer choice either replaces the container fragment,
 * adding a back-stack entry and usually setting the toolbar subtitle, or starts a separate
 * activity. Two statics are shared with other code: the running instance, which the static
 * calendar permission check needs, and the subtitle view. onCreate must therefore run before
 * either is used.
 */
package com.pelnonix.app;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

public class BmmMainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set in onCreate and never cleared; checkPermission uses it as its Context and Activity, so
     * that check needs this activity to have been created first.
     */
    public static BmmMainActivity MAIN_ACTIVITY;
    ImageView imageView;
    /**
     * Static so the subtitle can be changed without a reference to this instance; each onCreate
     * rebinds it to the newest toolbar.
     */
    public static TextView toolbar_subtitle_main;
    /**
     * Request code that links checkPermission's request to its answer in
     * onRequestPermissionsResult.
     */
    public static final int MY_PERMISSIONS_REQUEST_WRITE_CALENDAR = 123;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bmm_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The platform title is hidden because the toolbar layout carries its own title and
        // subtitle views.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        MAIN_ACTIVITY = this;
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title_main);
        toolbar_subtitle_main = toolbar.findViewById(R.id.toolbar_subtitle_main_prg);
        toolbar_title.setText("BMM 2017");
        toolbar_subtitle_main.setText("");
        imageView = findViewById(R.id.toolbar_image);

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        //To open the slider panel on click of the toolbar icon
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrawerLayout drawer = findViewById(R.id.drawer_layout);
                drawer.openDrawer(Gravity.START);
            }
        });

        //To set up the default view of application when opened

        Fragment mFragment = new DashboardActivity();
        // The first screen is not added to the back stack, so popping the stack never leaves the
        // container empty.
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        // setCustomAnimations must come before replace, because it applies only to operations
        // added after it.
        mFragmentTransaction.setCustomAnimations(R.anim.slide_in_right,R.anim.slide_out_left);
        mFragmentTransaction.replace(R.id.container, mFragment);
        mFragmentTransaction.show(mFragment);
        mFragmentTransaction.commit();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setStatusBarGradiant(Activity activity) {
        // Below Lollipop nothing changes. From Lollipop on, the status and navigation bars are
        // drawn transparent over the window background, which becomes the toolbar_bg drawable, so
        // that drawable shows behind both bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            Drawable background = activity.getResources().getDrawable(R.drawable.toolbar_bg);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
            window.setBackgroundDrawable(background);
        }
    }

    // Calculates the status bar height
    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
        // when none exists, and the method then returns a height of 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true with no items inflated lets the options menu exist but leaves it empty.
        return true;
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; only when the drawer is closed does Back reach the
        // fragment or activity handling.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // Counts entries on the platform FragmentManager: with none, default Back handling
            // runs; with one or more, the top entry is popped.
            int fragments = getFragmentManager().getBackStackEntryCount();
            if (fragments == 0) {
                super.onBackPressed();
            } else if (fragments > 0) {
                getFragmentManager().popBackStack();
            } else {
                finish();
            }
        }
    }


    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Each branch is a separate if on the same id, so at most one matches. After any of them,
        // even for an id with no branch, the drawer closes and the method returns true, which
        // marks the item as selected.
        int id = item.getItemId();

        //When Home is clicked on the left side panel
        if (id == R.id.nav_Home) {
            // Home adds a back-stack entry like the other fragment items but leaves the subtitle
            // showing whatever it last held.
            Fragment mFragment = new DashboardActivity();
            FragmentManager mFragmentManager = getSupportFragmentManager();
            FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
            mFragmentTransaction.setCustomAnimations(R.anim.slide_in_right,R.anim.slide_out_left);
            mFragmentTransaction.replace(R.id.container, mFragment);
            mFragmentTransaction.show(mFragment);
            mFragmentTransaction.addToBackStack(null);
            mFragmentTransaction.commit();

        }

        //When Accomodation is clicked on the left side panel
        if (id == R.id.nav_accom) {
            Fragment mFragment = new Accomodation();
            FragmentManager mFragmentManager = getSupportFragmentManager();
            FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
            // Accommodation, Venue and Announcements slide in from the left; the other fragment
            // items slide in from the right.
            mFragmentTransaction.setCustomAnimations(R.anim.slide_in_left,R.anim.slide_out_right);
            mFragmentTransaction.replace(R.id.container, mFragment);
            mFragmentTransaction.show(mFragment);
            mFragmentTransaction.addToBackStack(null);
            mFragmentTransaction.commit();
            toolbar_subtitle_main.setText("Hotels");
        }

        //When Logistics is clicked on the left side panel
        if (id == R.id.nav_logi) {
                // Logistics, Food and Catering, Sponsors and Exhibitors open as separate
                // activities, so they add no fragment back-stack entry and leave the subtitle
                // unchanged.
                Intent i = new Intent(BmmMainActivity.this,Logistic.class);
                startActivity(i);
                // overridePendingTransition must come right after startActivity to replace the
                // default transition for that launch.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        //When Agenda is clicked on the left side panel
        if (id == R.id.nav_Agenda) {
            Fragment mFragment = new AgendaActivity();
            FragmentManager mFragmentManager = getSupportFragmentManager();
            FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
            mFragmentTransaction.setCustomAnimations(R.anim.slide_in_right,R.anim.slide_out_left);
            mFragmentTransaction.replace(R.id.container, mFragment);
            mFragmentTransaction.show(mFragment);
            mFragmentTransaction.addToBackStack(null);
            mFragmentTransaction.commit();
            toolbar_subtitle_main.setText("Agenda");
        }

        //When Venue is clicked on the left side panel
        if (id == R.id.nav_Venue) {
            Fragment mFragment = new MapsActivity();
            FragmentManager mFragmentManager = getSupportFragmentManager();
            FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
            mFragmentTransaction.setCustomAnimations(R.anim.slide_in_left,R.anim.slide_out_right);
            mFragmentTransaction.replace(R.id.container, mFragment);
            mFragmentTransaction.show(mFragment);
            mFragmentTransaction.addToBackStack(null);
            mFragmentTransaction.commit();
            toolbar_subtitle_main.setText("Venue");
        }

        //When Food and Catering is clicked on the left side panel
        if (id == R.id.nav_Food) {
            Intent i = new Intent(BmmMainActivity.this,FoodCatering.class);
            startActivity(i);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        //When Kids Program is clicked on the left side panel
        if (id == R.id.nav_kids_prg) {
            Fragment mFragment = new KidsProgram();
            FragmentManager mFragmentManager = getSupportFragmentManager();
            FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
            mFragmentTransaction.setCustomAnimations(R.anim.slide_in_right,R.anim.slide_out_left);
            mFragmentTransaction.replace(R.id.container, mFragment);
            mFragmentTransaction.show(mFragment);
            mFragmentTransaction.addToBackStack(null);
            mFragmentTransaction.commit();
            toolbar_subtitle_main.setText("Kids Program");
        }

        //When Youth Program is clicked on the left side panel
        if (id == R.id.nav_youth_prg) {
            Fragment mFragment = new YouthProgram();
            FragmentManager mFragmentManager = getSupportFragmentManager();
            FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
            mFragmentTransaction.setCustomAnimations(R.anim.slide_in_right,R.anim.slide_out_left);
            mFragmentTransaction.replace(R.id.container, mFragment);
            mFragmentTransaction.show(mFragment);
            mFragmentTransaction.addToBackStack(null);
            mFragmentTransaction.commit();
            toolbar_subtitle_main.setText("Youth Program");
        }

        //When Sponsors is clicked on the left side panel
        if (id == R.id.nav_my_sponsor) {
            Intent i = new Intent(BmmMainActivity.this,Sponsors.class);
            startActivity(i);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        //When Exhibitors is clicked on the left side panel
        if (id == R.id.nav_my_exhibit) {
            Intent i = new Intent(BmmMainActivity.this,Exhibitors.class);
            startActivity(i);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        //When Announcements is clicked on the left side panel
        if (id == R.id.nav_announce) {
            Fragment mFragment = new AnnouncementActivity();
            FragmentManager mFragmentManager = getSupportFragmentManager();
            FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
            mFragmentTransaction.setCustomAnimations(R.anim.slide_in_left,R.anim.slide_out_right);
            mFragmentTransaction.replace(R.id.container, mFragment);
            mFragmentTransaction.show(mFragment);
            mFragmentTransaction.addToBackStack(null);
            mFragmentTransaction.commit();
            toolbar_subtitle_main.setText("Announcements");
        }

        //To close the drawer if any option is clicked
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;

    }

    //To check permission on Android marshmallow for Calendar
    public static boolean checkPermission() {
        // Starts as granted, because below Marshmallow permissions are granted at install time and
        // no runtime check is needed.
        boolean flag=true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both calendar permissions are required; if either is missing, the result is false
            // and a request follows.
            if(ContextCompat.checkSelfPermission(MAIN_ACTIVITY, Manifest.permission.WRITE_CALENDAR)!=PackageManager.PERMISSION_GRANTED||ContextCompat.checkSelfPermission(MAIN_ACTIVITY, Manifest.permission.READ_CALENDAR)!=PackageManager.PERMISSION_GRANTED){
                flag=false;

                // The rationale dialog appears only when the system reports that the user denied
                // before; its Yes button then requests both permissions. Otherwise both are
                // requested at once without a dialog.
                if (ActivityCompat.shouldShowRequestPermissionRationale(MAIN_ACTIVITY, Manifest.permission.WRITE_CALENDAR) || ActivityCompat.shouldShowRequestPermissionRationale(MAIN_ACTIVITY, Manifest.permission.READ_CALENDAR)) {

                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(MAIN_ACTIVITY);
                    alertBuilder.setCancelable(true);
                    alertBuilder.setTitle("Permission necessary");
                    alertBuilder.setMessage("Write calendar permission is necessary to write event!!!");
                    alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                        @Override
                        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(MAIN_ACTIVITY, new String[] {Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR }, MY_PERMISSIONS_REQUEST_WRITE_CALENDAR);

                        }
                    });
                    AlertDialog alert = alertBuilder.create();
                    alert.show();

                } else {
                    ActivityCompat.requestPermissions(MAIN_ACTIVITY, new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR }, MY_PERMISSIONS_REQUEST_WRITE_CALENDAR);
                }
            }
        }
        // The request is asynchronous, so false only means the permissions were not held at the
        // time of the call; the caller has to check again after the user answers.
        return flag;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only the calendar request code is handled; any other code falls through and the method
        // returns.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_WRITE_CALENDAR: {
                // grantResults[0] is the WRITE_CALENDAR answer, matching the order of the
                // requested array. The length check skips the empty array that an interrupted
                // request produces, and either outcome ends the method with no further step.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                return;
            }
        }
    }
}
