/*
 * Shows the policy screen, with a toolbar set up the same way as on the other settings screens.
 * Three rows open a PrivacyDialog keyed by a string, one row opens DataManagementActivity, and one
 * row deletes WebView cookies and web storage and then confirms with a toast. The up arrow acts as
 * back.
 */
package com.midanix.videodownloaderforpinterest.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import c.j.a.dialog.PrivacyDialog;
import app.ui.handlers.TrackedActivity;

import com.midanix.videodownloaderforpinterest.R;

public class PolicyActivity extends TrackedActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        try {
            // A toolbar failure, such as a missing navigation icon, is logged and the rest of
            // onCreate still wires up the rows.
            setSupportActionBar(toolbar);
            androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
                toolbar.setTitleTextColor(getResources().getColor(R.color.text_color_black));
                Drawable upArrow = toolbar.getNavigationIcon();
                upArrow.setColorFilter(getResources().getColor(R.color.text_color_black), PorterDuff.Mode.SRC_ATOP);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        findViewById(R.id.privayPolicy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The same string is both the dialog's key and its fragment tag, so each of
                    // the three dialogs is identified by a distinct tag in the fragment manager.
                    PrivacyDialog infoDialog = PrivacyDialog.newInstance("policy");
                    // Errors from show(), such as IllegalStateException once the activity state
                    // has been saved, are logged, and the tap then has no effect.
                    infoDialog.show(getSupportFragmentManager(), "policy");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        findViewById(R.id.termOfUse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    PrivacyDialog infoDialog = PrivacyDialog.newInstance("term_of_use");
                    infoDialog.show(getSupportFragmentManager(), "term_of_use");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        findViewById(R.id.cookiesPolicy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    PrivacyDialog infoDialog = PrivacyDialog.newInstance("cookie_policy_link");
                    infoDialog.show(getSupportFragmentManager(), "cookie_policy_link");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        findViewById(R.id.dataManagement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PolicyActivity.this, DataManagementActivity.class));
            }
        });


        findViewById(R.id.clearCache).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CookieManager cookieManager = CookieManager.getInstance();
                // Cookies stay enabled after the wipe, so WebViews can set new ones afterwards.
                cookieManager.setAcceptCookie(true);
                // Cookies are removed only on API 21 and above. On older versions only web storage
                // is cleared.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // With null callbacks the app is not told when removal finishes; flush()
                    // writes the cookie store's current state to persistent storage.
                    CookieManager.getInstance().removeSessionCookies(null);
                    CookieManager.getInstance().removeAllCookies(null);
                    CookieManager.getInstance().flush();
                }
                WebStorage webStorage = WebStorage.getInstance();
                // Clears the Web Storage data kept by this app's WebViews.
                webStorage.deleteAllData();

                // The toast appears right away, even though cookie removal is asynchronous and may
                // not have finished yet.
                Toast.makeText(PolicyActivity.this, getString(R.string.cleared), Toast.LENGTH_LONG).show();
            }
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The toolbar up arrow is routed to the normal back action.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
