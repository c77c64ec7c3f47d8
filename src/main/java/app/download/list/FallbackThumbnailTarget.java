/*
 * A Glide target that fills a file row's thumbnail view with a bitmap rounded to a 12-pixel corner
 * radius. A successful load is drawn straight away. If Glide fails, a mini-kind video thumbnail is
 * built from file.filePath. If that also yields nothing, the view gets the primary colour as its
 * background instead of an image.
 */
package app.download.list;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import android.provider.MediaStore;

import com.midanix.videodownloaderforpinterest.R;
import com.midanix.videodownloaderforpinterest.utils.PinterestFile;

/**
 * Like VideoThumbnailTarget, but the fallback always reads from file.filePath whatever the SDK
 * level.
 */
public class FallbackThumbnailTarget extends CustomTarget<Bitmap> {

    public final FileAdapter adapter;
    public final FileAdapter.FileViewHolder viewHolder;
    public final PinterestFile file;

    public FallbackThumbnailTarget(FileAdapter adapter, FileAdapter.FileViewHolder viewHolder, PinterestFile file) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.file = file;
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    @Override
    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        // A transparent background means nothing is painted in the corners that the rounding cuts
        // off.
        viewHolder.thumbnail.setBackgroundColor(adapter.context.getResources().getColor(R.color.colorTransparent));
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(adapter.context.getResources(), bitmap);
        // RoundedBitmapDrawable takes the radius in pixels, so the rounding looks smaller on
        // denser screens.
        roundedBitmapDrawable.setCornerRadius(12.0F);
        viewHolder.thumbnail.setImageDrawable(roundedBitmapDrawable);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // createVideoThumbnail returns null when no frame can be taken from the file, and a null
        // result selects the colour branch below.
        Bitmap originalThumbnail = ThumbnailUtils.createVideoThumbnail(file.filePath, MediaStore.Images.Thumbnails.MINI_KIND);
        if (originalThumbnail != null) {
            viewHolder.thumbnail.setBackgroundColor(adapter.context.getResources().getColor(R.color.colorTransparent));
            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(adapter.context.getResources(), originalThumbnail);
            roundedBitmapDrawable.setCornerRadius(12.0F);
            viewHolder.thumbnail.setImageDrawable(roundedBitmapDrawable);
        }else {
            // With no bitmap at all, the primary colour fills the view's background as a
            // placeholder.
            viewHolder.thumbnail.setBackgroundColor(adapter.context.getResources().getColor(R.color.colorPrimary));
        }
    }
}
