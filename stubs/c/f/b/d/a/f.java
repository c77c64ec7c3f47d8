/* Stand-in for Google Mobile Ads' AdSize (obfuscated c.f.b.d.a.f, not served): a = the adaptive banner size for a width. */
package c.f.b.d.a;

import android.content.Context;

public class f {
    public static f a(Context context, int widthDp) {
        return new f();
    }
}
