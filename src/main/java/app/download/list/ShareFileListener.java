package app.download.list;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.midanix.videodownloaderforpinterest.R;
import com.midanix.videodownloaderforpinterest.utils.PinterestFile;

import java.io.File;

public class ShareFileListener extends AdListener {
    public final FileAdapter adapter;
    public final PinterestFile file;
    /**
     * Content Uri string used as the shared stream on API 29 (Q) and newer.
     */
    public final String contentUri;

    public ShareFileListener(FileAdapter fileAdapter, PinterestFile pinterestFile, String contentUri) {
        this.adapter = fileAdapter;
        this.file = pinterestFile;
        this.contentUri = contentUri;
    }

    // Shares the file as an image or a video, depending on its extension
    @Override
    public void onAdClosed() {
        FileAdapter fileAdapter;
        // endsWith is case sensitive, so "photo.JPG" matches no branch and nothing is shared.
        if (this.file.filePath.endsWith(".jpg") || this.file.filePath.endsWith(".gif")) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.STREAM", Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? Uri.fromFile(new File(this.file.filePath)) : Uri.parse(this.contentUri));
            intent.setType("image/*");
            // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the stream.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                Context context = this.adapter.context;
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
                // Returning here on success skips the toast at the end.
                return;
            } catch (ActivityNotFoundException e) {
                // fileAdapter is set only on these failure paths, which then fall through to the
                // toast.
                fileAdapter = this.adapter;
            }
        } else if (!this.file.filePath.endsWith(".mp4")) {
            // Any other file type ends here quietly, with no share and no toast.
            return;
        } else {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.STREAM", Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? Uri.fromFile(new File(this.file.filePath)) : Uri.parse(this.contentUri));
            intent.setType("video/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                Context context = this.adapter.context;
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
                return;
            } catch (ActivityNotFoundException e) {
                fileAdapter = this.adapter;
            }
        }
        // Reached only when no app can handle the share intent.
        Toast.makeText(fileAdapter.context, R.string.not_found, Toast.LENGTH_LONG).show();
    }
}
