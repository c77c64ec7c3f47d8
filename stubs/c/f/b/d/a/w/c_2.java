/* Stand-in for Google Mobile Ads' OnInitializationCompleteListener (obfuscated c.f.b.d.a.w.c_2, not served). */
package c.f.b.d.a.w;

public interface c_2 {
    void a(b status);
}
