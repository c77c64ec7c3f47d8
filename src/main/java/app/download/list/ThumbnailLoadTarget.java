/*
 * Glide target that shows a row's thumbnail as a rounded bitmap with 12-pixel corners on a
 * transparent background. When Glide fails, a frame is taken from the local video file instead. If
 * that also yields nothing, the view gets the primary color as its background. onLoadCleared does
 * nothing, so whatever image was last set stays in the view.
 */
package app.download.list;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.midanix.videodownloaderforpinterest.R;

public class ThumbnailLoadTarget extends CustomTarget<Bitmap> {
    public final FileAdapter adapter;
    public final FileAdapter.DownloadViewHolder holder;
    public final FileAdapter.DownloadItem item;

    public ThumbnailLoadTarget(FileAdapter fileAdapter, FileAdapter.DownloadViewHolder downloadViewHolder, FileAdapter.DownloadItem downloadItem) {
        this.adapter = fileAdapter;
        this.holder = downloadViewHolder;
        this.item = downloadItem;
    }

    @Override
    public void onLoadCleared(@Nullable Drawable drawable) {
    }

    // Falls back to a thumbnail taken from the video file itself
    @Override
    public void onLoadFailed(@Nullable Drawable drawable) {
        // MINI_KIND reads a frame from the local video path.
        Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(this.item.download.getFile(), MediaStore.Images.Thumbnails.MINI_KIND);
        // createVideoThumbnail returns null when it cannot decode a frame, for example for an
        // image path or an unreadable file.
        if (thumbnail != null) {
            // Transparent background so the rounded corners show the row behind them rather than a
            // colored square.
            this.holder.thumbnail.setBackgroundColor(this.adapter.context.getResources().getColor(R.color.colorTransparent));
            RoundedBitmapDrawable rounded = RoundedBitmapDrawableFactory.create(this.adapter.context.getResources(), thumbnail);
            rounded.setCornerRadius(12.0f);
            this.holder.thumbnail.setImageDrawable(rounded);
        } else {
            // Only the background changes here; a row with no thumbnail is marked by the primary
            // color.
            this.holder.thumbnail.setBackgroundColor(this.adapter.context.getResources().getColor(R.color.colorPrimary));
        }
    }

    @Override
    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        // Same rounding and background as the fallback path, so images from Glide and from the
        // video frame look alike.
        this.holder.thumbnail.setBackgroundColor(this.adapter.context.getResources().getColor(R.color.colorTransparent));
        RoundedBitmapDrawable rounded = RoundedBitmapDrawableFactory.create(this.adapter.context.getResources(), bitmap);
        rounded.setCornerRadius(12.0f);
        this.holder.thumbnail.setImageDrawable(rounded);
    }
}
