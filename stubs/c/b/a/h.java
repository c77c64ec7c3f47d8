/* Stand-in for the rating dialog's text value (obfuscated c.b.a.h, not served): d is a string resource id,
 * b(String) sets a literal text that takes its place. */
package c.b.a;

import android.content.Context;

public class h {
    public int d;
    private String text;

    public void b(String text) {
        this.text = text;
    }

    String resolve(Context context) {
        return text != null ? text : d != 0 ? context.getString(d) : "";
    }
}
