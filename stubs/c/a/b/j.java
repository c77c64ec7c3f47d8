/* Stand-in for the Fetch download library's Func (obfuscated c.a.b.j; not served): a result callback. */
package c.a.b;

public interface j<R> {
    void a(R result);
}
