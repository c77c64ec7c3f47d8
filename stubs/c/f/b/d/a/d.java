/* Stand-in for Google Mobile Ads' AdLoader (obfuscated c.f.b.d.a.d, not served): a = context, b = the loader. */
package c.f.b.d.a;

import android.content.Context;

import ads.internal.AdLoaderHandle;

public class d {
    public final Context a;
    public final AdLoaderHandle b;

    public d(Context context, AdLoaderHandle loader) {
        a = context;
        b = loader;
    }
}
