/* Stand-in for Google Mobile Ads' AdLoader (com.google.android.gms.ads, not served): the context and the
   internal loader it loads through. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.AdLoaderHandle;

public class AdLoader {
    public final Context context;
    public final AdLoaderHandle loader;

    public AdLoader(Context context, AdLoaderHandle loader) {
        this.context = context;
        this.loader = loader;
    }
}
