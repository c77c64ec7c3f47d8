/*
 * Shows the terms-acceptance screen and blocks the way forward until the user taps the continue
 * button. The sentence is assembled from string resources with two HTML anchors. Html.fromHtml
 * turns each anchor into a URLSpan, and each of those spans is swapped for a TermsClickableSpan so
 * that this handler receives the link taps. Tapping continue writes a flag to the "PREFS"
 * preferences, opens SplashActivity and closes this screen. The "later" text only shows a toast.
 */
package com.midanix.videodownloaderforpinterest.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.handlers.TermsClickableSpan;
import app.ui.handlers.TrackedActivity;

import com.midanix.videodownloaderforpinterest.R;
import com.midanix.videodownloaderforpinterest.app.MyApplication;

public class AcceptTermActivity extends TrackedActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Publishes this screen in a static field that other screens read as their context, for
        // example SettingsActivity when it loads the night-mode setting.
        MyApplication.currentActivity = this;
        setContentView(R.layout.activity_accept_terms);

        TextView acceptTermText = findViewById(R.id.term_text);
        Button cont = findViewById(R.id.continue_);
        TextView tvLater = findViewById(R.id.tvLater);

        tvLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a hint and does nothing else: the user stays on this screen, and nothing
                // is stored.
                Toast.makeText(AcceptTermActivity.this, getString(R.string.agree_to_continue), Toast.LENGTH_LONG).show();

            }
        });
        cont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sp = getSharedPreferences("PREFS", MODE_PRIVATE);
                SharedPreferences.Editor editorSharedPreferences = sp.edit();
                // The value is written before SplashActivity starts. apply() updates the in-memory
                // preferences at once, so the next screen already sees it while the disk write
                // finishes in the background.
                editorSharedPreferences.putBoolean("AcceptedTerms", false);
                editorSharedPreferences.apply();

                Intent intent = new Intent(AcceptTermActivity.this, SplashActivity.class);
                startActivity(intent);
                // Finishing here removes this screen from the back stack, so pressing back in
                // SplashActivity cannot return to it.
                finish();
            }
        });
        // Resource text is placed into the HTML unescaped, so any markup inside these strings
        // would be parsed along with the anchors.
        String termOfUseLink = "<a href=\"" + getString(R.string.term_of_use_link) + "\">" + getString(R.string.term_of_use) + "</a>";
        String privacyPolicyLink = "<a href=\"" + getString(R.string.privacy_link) + "\">" + getString(R.string.privacy) + "</a>";
        CharSequence htmltext = Html.fromHtml(getString(R.string.accept_terms) + " " + termOfUseLink + " " + getString(R.string.confirm_policy) + " " + privacyPolicyLink);

        SpannableStringBuilder strBuilder = new SpannableStringBuilder(htmltext);
        int len = htmltext.length();
        // Collects every link span across the whole parsed text, from 0 up to its length.
        URLSpan[] urls = strBuilder.getSpans(0, len, URLSpan.class);

        for (URLSpan span : urls) {
            int start = strBuilder.getSpanStart(span);
            int end = strBuilder.getSpanEnd(span);
            int flags = strBuilder.getSpanFlags(span);
            // The replacement reuses the original start, end and flags, so it covers exactly the
            // link's characters. The original is then removed so only one span handles each tap.
            TermsClickableSpan clickable = new TermsClickableSpan(this, span);
            strBuilder.setSpan(clickable, start, end, flags);
            strBuilder.removeSpan(span);
        }

        acceptTermText.setText(strBuilder);
        // Without LinkMovementMethod the TextView would not pass taps to its clickable spans.
        acceptTermText.setMovementMethod(LinkMovementMethod.getInstance());
    }


}
