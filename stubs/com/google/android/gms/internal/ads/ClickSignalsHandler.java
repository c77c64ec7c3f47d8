/* Stand-in for a Google Mobile Ads internal click-signals holder (not served): the appender and its context. */
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;

public class ClickSignalsHandler {
    public SignalsAppender signalsAppender;
    public Context context;

    public interface SignalsAppender {
        Uri appendSignals(Uri uri, Context context, View view, Activity activity) throws SignalsException;
    }
}
