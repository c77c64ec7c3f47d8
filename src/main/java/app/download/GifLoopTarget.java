package app.download;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import c.e.a.l.w.g.c_2;
import c.e.a.p.h.e;

/**
 * Applies a loop count to a c_2 drawable before showing it. Any other drawable is shown unchanged.
 */
public class GifLoopTarget extends e {
    /**
     * -1 loops forever, 0 uses the count stored in the GIF, and positive values loop that many
     * times.
     */
    public int loopCount = -1;

    /**
     * The count is not checked here. An invalid value only throws later, in a(), and only for a
     * c_2 resource.
     */
    public GifLoopTarget(ImageView imageViewTarget, int loopCount) {
        super(imageViewTarget);
        this.loopCount = loopCount;
    }

    @Override
    public void a(Object _resource) {

        Drawable resource = (Drawable) _resource;
        if (resource instanceof c_2) {
            c_2 gifDrawable = (c_2) resource;
            int count = loopCount;
            int foreverCount = -1;
            // This condition reduces to count < -1; for example, -2 throws and -1 passes.
            if (count <= 0 && count != -1 && count != 0) {
                throw new IllegalArgumentException("Loop count must be greater than 0, or equal to GlideDrawable.LOOP_FOREVER, or equal to GlideDrawable.LOOP_INTRINSIC");
            }
            // 0 means use the loop count stored in the GIF itself
            if (count == 0) {
                int intrinsicCount = gifDrawable.c_4.a.a.h();
                // A stored count of 0 becomes -1 (forever); a stored 3 stays 3.
                gifDrawable.i = intrinsicCount != 0 ? intrinsicCount : foreverCount;
            } else {
                gifDrawable.i = count;
            }
        }

        ((ImageView) c_4).setImageDrawable(resource);
    }

}
