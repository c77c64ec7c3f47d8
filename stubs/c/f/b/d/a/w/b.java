/* Stand-in for Google Mobile Ads' InitializationStatus (obfuscated c.f.b.d.a.w.b, not served). */
package c.f.b.d.a.w;

public class b {
}
