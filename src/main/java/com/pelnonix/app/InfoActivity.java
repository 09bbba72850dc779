package com.pelnonix.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * A screen started from the drawer that shows one string resource, the one its subclass names.
 */
public abstract class InfoActivity extends AppCompatActivity {

    abstract int text();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BmmMainActivity.setStatusBarGradiant(this);
        setContentView(R.layout.info);
        ((TextView) findViewById(R.id.info_text)).setText(text());
    }
}
