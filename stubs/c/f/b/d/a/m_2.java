/* Stand-in for Google Mobile Ads' LoadAdError (obfuscated c.f.b.d.a.m_2, not served); every load here
   ends in "no fill", told by noFill. */
package c.f.b.d.a;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public class m_2 {
    @Override
    public String toString() {
        return "No fill.";
    }

    /** Posts "no fill" (code 3) on the main looper to the listener the supplier gives at that time, if any. */
    public static void noFill(Supplier<c_2> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            c_2 l = listener.get();
            if (l != null) {
                l.m(3);
                l.t(new m_2());
            }
        });
    }
}
