package app.download;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * Applies a loop count to a GifDrawable before showing it. Any other drawable is shown unchanged.
 */
public class GifLoopTarget extends ImageViewTarget<Drawable> {
    /**
     * -1 loops forever, 0 uses the count stored in the GIF, and positive values loop that many
     * times.
     */
    public int loopCount = -1;

    /**
     * The count is not checked here. An invalid value only throws later, in setResource(), and only for a
     * GifDrawable resource.
     */
    public GifLoopTarget(ImageView imageViewTarget, int loopCount) {
        super(imageViewTarget);
        this.loopCount = loopCount;
    }

    @Override
    protected void setResource(@Nullable Drawable resource) {

        if (resource instanceof GifDrawable) {
            GifDrawable gifDrawable = (GifDrawable) resource;
            gifDrawable.setLoopCount(loopCount);
        }

        view.setImageDrawable(resource);
    }

}
