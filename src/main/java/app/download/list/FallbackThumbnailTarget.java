package app.download.list;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.midanix.videodownloaderforpinterest.R;
import com.midanix.videodownloaderforpinterest.utils.PinterestFile;

/**
 * Like VideoThumbnailTarget, but the fallback always reads from file.fileName whatever the SDK
 * level.
 */
public class FallbackThumbnailTarget extends c.e.a.p.h.c_2 {

    public final FileAdapter adapter;
    public final FileAdapter.FileViewHolder viewHolder;
    public final PinterestFile file;

    public FallbackThumbnailTarget(FileAdapter adapter, FileAdapter.FileViewHolder viewHolder, PinterestFile file) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.file = file;
    }

    @Override
    public void r(Drawable placeholder) {
    }

    @Override
    public void n(Object resource, c.e.a.p.i.b transition) {
        Bitmap bitmap = (Bitmap) resource;
        viewHolder.thumbnail.setBackgroundColor(adapter.context.getResources().getColor(R.color.colorTransparent));
        m.j.d.l.b roundedBitmapDrawable = m.j.b.e.q(adapter.context.getResources(), bitmap);
        roundedBitmapDrawable.b(12.0F);
        viewHolder.thumbnail.setImageDrawable(roundedBitmapDrawable);
    }

    @Override
    public void p(Drawable errorDrawable) {
        // No try block here, so an exception thrown by createVideoThumbnail escapes this callback.
        Bitmap originalThumbnail = ThumbnailUtils.createVideoThumbnail(file.fileName, MediaStore.Images.Thumbnails.MINI_KIND);
        if (originalThumbnail != null) {
            viewHolder.thumbnail.setBackgroundColor(adapter.context.getResources().getColor(R.color.colorTransparent));
            m.j.d.l.b roundedBitmapDrawable = m.j.b.e.q(adapter.context.getResources(), originalThumbnail);
            roundedBitmapDrawable.b(12.0F);
            viewHolder.thumbnail.setImageDrawable(roundedBitmapDrawable);
        }else {
            viewHolder.thumbnail.setBackgroundColor(adapter.context.getResources().getColor(R.color.colorPrimary));
        }
    }
}
