package app.download.list;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;

import com.midanix.videodownloaderforpinterest.R;

/**
 * Image-load target for a row thumbnail; a loaded bitmap is drawn with 12-pixel rounded corners.
 */
public class ThumbnailLoadTarget extends c.e.a.p.h.c_2 {
    public final FileAdapter adapter;
    public final FileAdapter.DownloadViewHolder holder;
    public final FileAdapter.DownloadItem item;

    public ThumbnailLoadTarget(FileAdapter fileAdapter, FileAdapter.DownloadViewHolder downloadViewHolder, FileAdapter.DownloadItem downloadItem) {
        this.adapter = fileAdapter;
        this.holder = downloadViewHolder;
        this.item = downloadItem;
    }

    @Override
    public void r(Drawable drawable) {
    }

    // Falls back to a thumbnail taken from the video file itself
    @Override
    public void p(Drawable drawable) {
        // Kind 1 is MINI_KIND, which reads a frame from the local video path.
        Bitmap createVideoThumbnail = ThumbnailUtils.createVideoThumbnail(this.item.download.D(), 1);
        if (createVideoThumbnail != null) {
            this.holder.thumbnail.setBackgroundColor(this.adapter.context.getResources().getColor(R.color.colorTransparent));
            m.j.d.l.b rounded = m.j.b.e.q(this.adapter.context.getResources(), createVideoThumbnail);
            rounded.b(12.0f);
            this.holder.thumbnail.setImageDrawable(rounded);
        } else {
            // With no frame available, the primary color stands in as a placeholder background.
            this.holder.thumbnail.setBackgroundColor(this.adapter.context.getResources().getColor(R.color.colorPrimary));
        }
    }

    @Override
    public void n(Object obj, c.e.a.p.i.b transition) {
        Bitmap bitmap = (Bitmap) obj;
        // A transparent background keeps the placeholder color from showing at the rounded
        // corners.
        this.holder.thumbnail.setBackgroundColor(this.adapter.context.getResources().getColor(R.color.colorTransparent));
        m.j.d.l.b rounded = m.j.b.e.q(this.adapter.context.getResources(), bitmap);
        rounded.b(12.0f);
        this.holder.thumbnail.setImageDrawable(rounded);
    }
}
