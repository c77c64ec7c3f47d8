/* Stand-in for Google Mobile Ads' internal AdListener wrapper (obfuscated ads.internal.gj2, not served): a = the wrapped listener. */
package ads.internal;

import c.f.b.d.a.c_2;

public class gj2 {
    public final c_2 a;

    public gj2(c_2 listener) {
        a = listener;
    }
}
