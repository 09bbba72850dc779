/*
 * Prints what a user would see, run as a JUnit test under Robolectric. It launches BmmMainActivity
 * and taps the drawer entry named by the open system property, if one is given. It follows any
 * activity that entry started, then prints the title, the subtitle and every visible text.
 * BmmMainActivityTest also uses texts to compare whole screens.
 */
package com.pelnonix.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: Robolectric stands in for the phone. Starts BmmMainActivity and prints what
 * the screen shows; with -Dopen=Title it first selects that drawer entry as a tap does. Left out
 * of `mvn test`; run as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        BmmMainActivity main = Robolectric.buildActivity(BmmMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AppCompatActivity shown = main;
        // With no open property, the main activity's own screen is printed.
        String open = System.getProperty("open");
        if (open != null) {
            Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
            int i = 0;
            // An open title that matches no entry runs i past the menu's last item, and getItem
            // then throws.
            while (!menu.getItem(i).getTitle().toString().equals(open)) {
                i++;
            }
            main.onNavigationItemSelected(menu.getItem(i));
            shadowOf(Looper.getMainLooper()).idle();
            // A null intent means the entry swapped a fragment inside main, so main stays the
            // screen to print.
            Intent started = shadowOf(main).getNextStartedActivity();
            if (started != null) {
                Class<? extends Activity> type =
                        Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
                shown = (AppCompatActivity) Robolectric.buildActivity(type, started).setup().get();
            }
        }
        // Main's toolbar keeps its title and subtitle in its own views, while a started activity
        // puts them on its support action bar, whose subtitle may be null.
        if (shown == main) {
            System.out.println("Title: " + ((TextView) main.findViewById(R.id.toolbar_title_main)).getText());
            System.out.println("Subtitle: " + BmmMainActivity.toolbar_subtitle_main.getText());
        } else {
            ActionBar bar = shown.getSupportActionBar();
            System.out.println("Title: " + bar.getTitle());
            System.out.println("Subtitle: " + (bar.getSubtitle() == null ? "" : bar.getSubtitle()));
        }
        System.out.print("Screen:\n" + texts(shown.findViewById(android.R.id.content)));
    }

    /** The texts of the shown views under root, one per line. */
    static String texts(View root) {
        StringBuilder texts = new StringBuilder();
        // A view counts only if isShown holds, meaning it and all its ancestors are visible and
        // attached, and only if its text is not empty.
        if (root.isShown() && root instanceof TextView && ((TextView) root).length() > 0) {
            texts.append(((TextView) root).getText()).append('\n');
        }
        // Children are visited depth first in index order, so the texts come out in layout order.
        // A view that is not a group ends the recursion.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) root).getChildAt(i)));
        }
        return texts.toString();
    }
}
