/*
 * Wires the settings rows to their actions. The night-mode switch reads its starting state through
 * AdCounterPrefs and saves changes through DownloadHelper. Help replays IntroActivity, and rate
 * opens an AppRatingDialog configured field by field on its builder data. Feedback sends an email
 * that includes device details, and privacy opens PolicyActivity. Among the rating callbacks, a
 * positive rating with a comment leads to sendFeedbackEmail and one without a comment opens the
 * store page, so both the feedback row and the dialog share the same email builder.
 */
package com.midanix.videodownloaderforpinterest.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import app.download.AdCounterPrefs;
import app.download.DownloadHelper;
import app.ui.handlers.TrackedActivity;

import com.hosseiniseyro.apprating.AppRatingDialog;
import com.hosseiniseyro.apprating.StringValue;
import com.hosseiniseyro.apprating.listener.RatingDialogListener;

import com.midanix.videodownloaderforpinterest.R;
import com.midanix.videodownloaderforpinterest.app.MyApplication;

/**
 * Settings screen. It also listens to the dialog opened from llRate. Each of the four callbacks
 * stores whether that dialog should be offered again.
 */
public class SettingsActivity extends TrackedActivity implements RatingDialogListener {


    public static final int defaultValue = 0;

    /**
     * Avoids repeating the brand when the model already includes it. For example, manufacturer
     * "Acme" with model "Acme X1" gives "Acme X1", while model "X1" gives "Acme X1". The check is
     * case-sensitive.
     */
    public static String getDeviceName() {
        String manufacturer = android.os.Build.MANUFACTURER;
        String model = android.os.Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return model;
        } else {
            return manufacturer + " " + model;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        try {
            setSupportActionBar(toolbar);
            androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
                toolbar.setTitleTextColor(getResources().getColor(R.color.text_color_black));
                Drawable upArrow = toolbar.getNavigationIcon();
                //noinspection ConstantConditions
                upArrow.setColorFilter(getResources().getColor(R.color.text_color_black), PorterDuff.Mode.SRC_ATOP);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reads through the static currentActivity set by other screens rather than this one. Only
        // a stored value equal to "dark", ignoring case, turns the switch on.
        boolean isDarkThemeEnabled = AdCounterPrefs.getNightModeEnabled(MyApplication.currentActivity).equalsIgnoreCase("dark");
        SwitchCompat switchNightMode = findViewById(R.id.swSwitch);
        // The state is set before the listener is attached, so loading the saved value does not
        // trigger a save.
        switchNightMode.setChecked(isDarkThemeEnabled);

        switchNightMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    // Both branches of the first conditional pass the same context; only the mode
                    // string depends on isChecked.
                    DownloadHelper.setNightMode(isChecked ? MyApplication.currentActivity : MyApplication.currentActivity, isChecked ? "dark" : "light");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        findViewById(R.id.llHelp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Reopens the onboarding. Its exit clears the "AppIntro" flag and starts
                    // MainActivity on top of this screen.
                    Intent intent = new Intent(SettingsActivity.this, IntroActivity.class);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        findViewById(R.id.llRate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    AppRatingDialog.Builder builder = new AppRatingDialog.Builder();
                    StringValue submitText = builder.data.positiveButtonText;
                    submitText.textResId = R.string.submit;
                    submitText.setText(null);
                    StringValue cancelText = builder.data.negativeButtonText;
                    cancelText.textResId = R.string.cancel;
                    cancelText.setText(null);
                    StringValue laterText = builder.data.neutralButtonText;
                    laterText.textResId = R.string.later;
                    laterText.setText(null);
                    // Five stars, starting at 0, with a threshold of 4; the dialog library decides
                    // how the threshold is used.
                    builder.setNumberOfStars(5);
                    builder.setDefaultRating(0);
                    builder.setThreshold(4);
                    builder.setTitle(getString(R.string.submit) + " " + getString(R.string.app_name));
                    StringValue descriptionText = builder.data.description;
                    descriptionText.textResId = R.string.rate_desc;
                    descriptionText.setText(null);
                    // Comment input is turned off here, unlike the comment hint and colors
                    // configured below it.
                    builder.data.commentInputEnabled = false;
                    builder.data.starColorResId = R.color.colorAccent;
                    builder.data.noteDescriptionTextColor = R.color.text_color;
                    builder.data.titleTextColorResId = R.color.text_color_black;
                    builder.data.descriptionTextColorResId = R.color.text_color;
                    StringValue commentHintText = builder.data.hint;
                    commentHintText.textResId = R.string.rate_comment_hint;
                    commentHintText.setText(null);
                    builder.data.hintTextColorResId = R.color.text_color_light;
                    builder.data.commentTextColorResId = R.color.gnt_gray;
                    builder.data.commentBackgroundColorResId = R.color.gray_light;
                    builder.data.dialogBackgroundColorResId = R.color.white;
                    builder.data.windowAnimationResId = R.style.MyDialogSlideHorizontalAnimation;
                    // A single chained assignment sets both fields to Boolean.FALSE.
                    builder.data.canceledOnTouchOutside = builder.data.cancelable = Boolean.FALSE;
                    builder.create(SettingsActivity.this).show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        findViewById(R.id.llFeedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty comment makes sendFeedbackEmail use the generic "Have a problem?" body.
                sendFeedbackEmail("");
            }
        });


        findViewById(R.id.llPrivayPolicy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingsActivity.this, PolicyActivity.class));

            }
        });

    }

    @Override
    public void onPositiveButtonClickedWithComment(int starsCount, String comment) {
        Log.i("SettingsActivity", "onPositiveButtonClickedWithComment on Email" + starsCount + " comment = " + comment);
        // Turns off future rate prompts first, then sends the comment by email.
        AdCounterPrefs.setShowRateDialog(this, false);
        sendFeedbackEmail(comment);
    }

    @Override
    public void onPositiveButtonClickedWithoutComment(int starsCount) {
        Log.i("SettingsActivity", "onPositiveButtonClickedWithoutComment on PlayStore " + starsCount);
        AdCounterPrefs.setShowRateDialog(this, false);
        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
        try {
            // The market: URI is tried first. If no app can handle it, ActivityNotFoundException
            // falls back to the https store page in any app that can open it.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    @Override
    public void onNeutralButtonClicked() {
        Log.i("SettingsActivity", "onNeutralButtonClicked later button");
        // Of the four callbacks, only "later" keeps the rate prompt enabled.
        AdCounterPrefs.setShowRateDialog(this, true);
    }

    @Override
    public void onNegativeButtonClicked() {
        Log.i("SettingsActivity", "onNegativeButtonClicked cancel button");
        // Cancelling turns off future rate prompts, the same as either positive choice.
        AdCounterPrefs.setShowRateDialog(this, false);
    }


    /**
     * The comment must not be null, because it is compared with equalsIgnoreCase. An empty comment
     * gives the generic problem text; any other comment is added after the screen size, following
     * a blank line. Any exception in this method is logged and no email is sent.
     */
    public final void sendFeedbackEmail(String comment) {
        try {
            //Getting device information
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // Width and height are in pixels, as measured on the default display.
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int height = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;

            PackageInfo pInfo = null;
            try {
                pInfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // If the package lookup failed, pInfo is null here, the resulting exception reaches
            // the outer catch, and no chooser opens.
            String version = pInfo.versionName;


            //create intent to send an email
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            // The message/rfc822 type limits the chooser mostly to apps that can send email.
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.developer_email)});
            // The version follows the app name directly, with no separator: name "App" and version
            // "1.2" give "App1.2".
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + version);

            if (comment.equalsIgnoreCase("")) {
                // Each body starts with the same device block: device name, SDK level, then the
                // display height and width in pixels.
                emailIntent.putExtra(Intent.EXTRA_TEXT, "\n Device :" + getDeviceName() +
                        "\n System Version:" + Build.VERSION.SDK_INT
                        + "\n Display Height  :" + height + "px"
                        + "\n Display Width  :" + width + "px"
                        + "\n\nHave a problem? Please share it with us and we will do our best to solve it!\n");
            } else {
                emailIntent.putExtra(Intent.EXTRA_TEXT, "\n Device :" + getDeviceName() +
                        "\n System Version:" + Build.VERSION.SDK_INT
                        + "\n Display Height  :" + height + "px"
                        + "\n Display Width  :" + width + "px\n\n"
                        + comment + "\n");
            }

            //start email intent
            startActivity(Intent.createChooser(emailIntent, getString(R.string.feedback_text)));

        } catch (Exception e) {
            // Catches every failure in building or sending the email, logs it and ends quietly.
            e.printStackTrace();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The up arrow acts as back, the same as on the policy and data screens.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
