/*
 * Clickable text span for the terms screen. On a click it picks a dialog type from the wrapped URL
 * span's address and shows a privacy dialog of that type.
 */
package app.ui.handlers;

import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.midanix.videodownloaderforpinterest.activity.AcceptTermActivity;

import c.j.a.dialog.PrivacyDialog;

public class TermsClickableSpan extends ClickableSpan {

    public final AcceptTermActivity activity;
    public final URLSpan span;

    public TermsClickableSpan(AcceptTermActivity acceptTermActivity, URLSpan span) {
        this.activity = acceptTermActivity;
        this.span = span;
    }

    @Override
    public void onClick(View widget) {
        String type = "";
        // The match is case-sensitive: "/terms.html" gives term_of_use, while "/Terms.html" falls
        // to policy. The type string is also used as the fragment tag.
        if (span.getURL().contains("terms"))
            type = "term_of_use";
        else
            type = "policy";

        PrivacyDialog.newInstance(type).show(activity.getSupportFragmentManager(), type);
    }
}
