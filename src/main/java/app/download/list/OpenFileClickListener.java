/*
 * Tap handler for a saved-file row. A video opens in VideoPlayerActivityNew with three extras: its
 * remote URL, the first element of the JSON array in file.others, and its local path. An image
 * opens in FullScreenShow with the whole PinterestFile as an extra. Every failure is logged and
 * nothing else happens.
 */
package app.download.list;

import android.content.Intent;
import android.view.View;

import com.midanix.videodownloaderforpinterest.activity.FullScreenShow;
import com.midanix.videodownloaderforpinterest.activity.VideoPlayerActivityNew;
import com.midanix.videodownloaderforpinterest.app.MyApplication;
import com.midanix.videodownloaderforpinterest.utils.PinterestFile;

import org.json.JSONArray;

public class OpenFileClickListener implements View.OnClickListener {

    public final FileAdapter adapter;
    public final PinterestFile file;

    public OpenFileClickListener(FileAdapter adapter, PinterestFile file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        try {
            String fileName = file.filePath;
            if (file.isVideo) {
                String videoURL = file.url;
                String url = "";
                // If file.others is missing, malformed or empty, fileUri is sent as an empty string.
                try {
                    JSONArray jsonArray = new JSONArray(file.others);
                    // Only element 0 is used. An empty array makes get(0) throw, which is caught
                    // the same way as a parse error.
                    url = jsonArray.get(0).toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(adapter.context, VideoPlayerActivityNew.class);
                intent.putExtra("videoUrl", videoURL);
                intent.putExtra("fileUri", url);
                intent.putExtra("videofilename", fileName);
                adapter.context.startActivity(intent);
            } else {
                try {
                    // Images start from MyApplication.currentActivity rather than the adapter's
                    // context. A null current activity makes the Intent constructor throw, which
                    // is only logged.
                    Intent intent = new Intent(MyApplication.currentActivity, FullScreenShow.class);
                    // This putExtra overload only compiles because PinterestFile is Serializable
                    // or Parcelable, so the whole object travels in the intent.
                    intent.putExtra("pinterestFile", file);
                    MyApplication.currentActivity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
