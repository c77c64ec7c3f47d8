/*
 * A Glide target that puts a video thumbnail, rounded to a 12-pixel corner radius, into a file
 * row. A successful load is drawn straight away. On failure, it builds a mini-kind thumbnail
 * itself from a path chosen by SDK level. If none can be made, the view's background is set to the
 * primary colour instead.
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
import android.os.Build;
import android.provider.MediaStore;

import com.midanix.videodownloaderforpinterest.R;
import com.midanix.videodownloaderforpinterest.utils.PinterestFile;

public class VideoThumbnailTarget extends CustomTarget<Bitmap> {

    public final FileAdapter adapter;
    public final FileAdapter.FileViewHolder viewHolder;
    public final PinterestFile file;
    /**
     * The fallback thumbnail source from Android Q onward. Below Q this value is not read.
     */
    public final String path;

    public VideoThumbnailTarget(FileAdapter adapter, FileAdapter.FileViewHolder viewHolder, PinterestFile file, String path) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.file = file;
        this.path = path;
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    @Override
    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        // A transparent background leaves the corners cut off by the rounding unfilled.
        viewHolder.thumbnail.setBackgroundColor(adapter.context.getResources().getColor(R.color.colorTransparent));
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(adapter.context.getResources(), bitmap);
        roundedBitmapDrawable.setCornerRadius(12.0F);
        viewHolder.thumbnail.setImageDrawable(roundedBitmapDrawable);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // Starts as null, so an exception inside the try leads to the colour fallback below.
        Bitmap originalThumbnail = null;
        try {
            String filePath;
            // Below Android Q the thumbnail is read from file.filePath. From Q on it is read from
            // the path passed in.
            filePath = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? file.filePath : path;
            // MINI_KIND requests a reduced-size thumbnail. A null result, like an exception, ends
            // in the colour branch.
            originalThumbnail = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Images.Thumbnails.MINI_KIND);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (originalThumbnail != null) {
            viewHolder.thumbnail.setBackgroundColor(adapter.context.getResources().getColor(R.color.colorTransparent));
            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(adapter.context.getResources(), originalThumbnail);
            roundedBitmapDrawable.setCornerRadius(12.0F);
            viewHolder.thumbnail.setImageDrawable(roundedBitmapDrawable);
        }else {
            // The primary colour serves as the placeholder when no frame could be taken from
            // either path.
            viewHolder.thumbnail.setBackgroundColor(adapter.context.getResources().getColor(R.color.colorPrimary));
        }
    }
}
