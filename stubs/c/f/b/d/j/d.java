/* Stand-in for Play services' OnCompleteListener (obfuscated c.f.b.d.j.d, not served): a = onComplete. */
package c.f.b.d.j;

public interface d<T> {
    void a(i<T> task);
}
