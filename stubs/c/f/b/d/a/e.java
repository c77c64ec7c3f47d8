/* Stand-in for Google Mobile Ads' AdRequest (obfuscated c.f.b.d.a.e, not served); e.a = AdRequest.Builder. */
package c.f.b.d.a;

public class e {
    public e(a builder) {
    }

    public static class a {
    }
}
