/* Stand-in for the rating dialog's listener (obfuscated c.b.a.j.b, not served): submit calls a(stars) at or
 * above the threshold and d(stars, comment) below it; later calls c(), cancel calls b(). */
package c.b.a.j;

public interface b {
    void d(int stars, String comment);

    void a(int stars);

    void c();

    void b();
}
