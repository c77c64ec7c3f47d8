/* Stand-in for a Google Mobile Ads internal ad view component (not served). */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.ViewGroup;

public class AdViewComponent {
    public AdViewComponent(AdRenderer renderer, Context context, AdSignals signals, ViewGroup container) {
    }
}
