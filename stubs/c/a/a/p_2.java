/* Stand-in for the Fetch download library's Priority (obfuscated c.a.a.p_2; not served). */
package c.a.a;

public enum p_2 {
    NORMAL, HIGH
}
