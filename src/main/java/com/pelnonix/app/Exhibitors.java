/*
 * Builds the exhibitors screen. Each bean from EventData.exhibitors becomes a row of company name
 * and banner message. After the status bar gradient is set, the shared list from
 * EventData.twoLineList becomes the activity's whole content view.
 */
package com.pelnonix.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pelnonix.app.pojo.ExhibitorBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The exhibitors, each row its company name and banner message.
 */
public class Exhibitors extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BmmMainActivity.setStatusBarGradiant(this);
        List<String[]> rows = new ArrayList<>();
        for (ExhibitorBean exhibitor : EventData.exhibitors(this)) {
            rows.add(new String[] {exhibitor.getCompanyName(), exhibitor.getBannerMsg()});
        }
        setContentView(EventData.twoLineList(getLayoutInflater(), null, rows));
    }
}
