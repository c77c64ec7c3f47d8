/* Stand-in for Google Mobile Ads' NativeAdOptions (obfuscated c.f.b.d.a.u.c_2, not served); c_2.a = its
   Builder (f = adChoicesPlacement, a = build). */
package c.f.b.d.a.u;

public class c_2 {
    public static class a {
        public int f;

        public c_2 a() {
            return new c_2();
        }
    }
}
