/* Stand-in for the Fetch download library's NetworkType (obfuscated c.a.a.o_2; not served). */
package c.a.a;

public enum o_2 {
    ALL
}
