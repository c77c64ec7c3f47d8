/*
 * Displays the data-management layout under a toolbar whose title and up arrow are tinted with the
 * same black text color. The up arrow only triggers the normal back action.
 */
package com.midanix.videodownloaderforpinterest.activity;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.ui.handlers.TrackedActivity;

import com.midanix.videodownloaderforpinterest.R;

public class DataManagementActivity extends TrackedActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        // Any failure while setting up the toolbar is logged and swallowed, so the screen still
        // opens with the default bar. One such failure is a missing navigation icon, which would
        // make getNavigationIcon return null.
        try {
            setSupportActionBar(toolbar);
            androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
                toolbar.setTitleTextColor(getResources().getColor(R.color.text_color_black));
                Drawable upArrow = toolbar.getNavigationIcon();
                // SRC_ATOP tints the arrow's existing shape with the color and keeps its
                // transparency.
                upArrow.setColorFilter(getResources().getColor(R.color.text_color_black), PorterDuff.Mode.SRC_ATOP);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The toolbar up arrow arrives as android.R.id.home and behaves the same as the system
            // back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
