/* Stand-in for Google Mobile Ads' AdView (obfuscated c.f.b.d.a.h, not served): an empty view whose
   b (loadAd) answers "no fill"; a = destroy, c = pause, d = resume. */
package c.f.b.d.a;

import android.content.Context;
import android.widget.FrameLayout;

public class h extends FrameLayout {
    private c_2 listener;

    public h(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(f adSize) {
    }

    public void setAdListener(c_2 adListener) {
        listener = adListener;
    }

    public void b(e request) {
        m_2.noFill(() -> listener);
    }

    public void a() {
    }

    public void c() {
    }

    public void d() {
    }
}
