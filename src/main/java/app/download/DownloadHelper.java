/*
 * Static helpers for the download flow, all using MyApplication.currentActivity as their context.
 * startDownload turns the first selected item into a Fetch request, with a timestamp-based file
 * name and the item's fields packed into the request extras. onDownloadComplete later reads those
 * extras back into a PinterestFile and makes a thumbnail. On API 29 and up it moves the file into
 * the media store through copyToMediaStore and getPathFromUri, then saves a database record, scans
 * the file and posts a notification. The remaining methods are small UI utilities: night mode,
 * speed text, thumbnail sizes and hiding the keyboard.
 */
package app.download;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.NetworkType;
import com.tonyodev.fetch2.Priority;
import com.tonyodev.fetch2core.Func;

import app.urldownload.FilesFragment;
import c.j.a.db.SavedRecordingsHelper;

import com.midanix.videodownloaderforpinterest.R;
import com.midanix.videodownloaderforpinterest.activity.MainActivity;
import com.midanix.videodownloaderforpinterest.app.MyApplication;
import com.midanix.videodownloaderforpinterest.utils.PinterestFile;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2core.Extras;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

public class DownloadHelper
{

    /**
     * Each completion notification takes its id from incrementAndGet, so ids start at 1 and a new
     * notification never replaces an earlier one; the atomic counter keeps this true across
     * threads.
     */
    public static AtomicInteger notificationCounter = new AtomicInteger(0);

    /**
     * An empty nightMode means no explicit choice: it follows the system on API 28 and up, uses
     * auto-battery on 21 to 27, and stays NO below that, and nothing is saved. Any other value
     * gives YES for "dark" (any case) and NO otherwise, and the raw string is stored under
     * isNightModeEnabled. A null nightMode throws at equalsIgnoreCase; the catch prints it and the
     * mode is left unchanged.
     */
    public static void setNightMode(Context context ,String nightMode)
    {
        try
        {
            int mode = AppCompatDelegate.MODE_NIGHT_NO;
            if (nightMode.equalsIgnoreCase(""))
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    mode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM; // follow system
                else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    mode = AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY; // auto battery
            }
            else
            {
                if (nightMode.equalsIgnoreCase("dark"))
                    mode = AppCompatDelegate.MODE_NIGHT_YES; // night
                else
                    mode = AppCompatDelegate.MODE_NIGHT_NO; // day

                // Only this branch needs a context, because only it writes preferences; if the
                // fallback is also null, the exception skips setDefaultNightMode.
                if (context == null)
                    context = MyApplication.currentActivity;

                SharedPreferences mSharedPreferences = context.getSharedPreferences("AwesomeWallpapers", Context.MODE_PRIVATE);
                SharedPreferences.Editor mEditor = mSharedPreferences.edit();
                mEditor.putString("isNightModeEnabled", nightMode);
                mEditor.apply();
            }
            // The mode is applied last, so a failure while saving leaves the current mode
            // untouched.
            AppCompatDelegate.setDefaultNightMode(mode);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Inserts a pending media store entry in Pictures/PinterestDownloads for images or
     * Movies/PinterestDownloads for videos, streams the file's bytes into it, publishes it and
     * then deletes the source. Returns "path --- uri": the media store DATA path and content URI
     * on success, or the download path and its file URI on failure. onDownloadComplete splits this
     * string on " --- ". RELATIVE_PATH and VOLUME_EXTERNAL_PRIMARY need API 29, which is the only
     * case in which onDownloadComplete calls it.
     */
    public static String copyToMediaStore(Download download, PinterestFile pinterestFile) {
        File file = new File(download.getFile());

        Uri uri;
        ContentValues contentValues = new ContentValues();

        if (!pinterestFile.isVideo) {
            String separator = "/";
            String folder = Environment.DIRECTORY_PICTURES + separator + "PinterestDownloads" + separator;
            uri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, folder);
            contentValues.put(MediaStore.Images.Media.TITLE, file.getName());
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
        } else {
            String separator = "/";
            String folder = Environment.DIRECTORY_MOVIES + separator + "PinterestDownloads" + separator;
            uri = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            contentValues.put(MediaStore.Video.Media.RELATIVE_PATH, folder);
            contentValues.put(MediaStore.Video.Media.TITLE, file.getName());
            contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
            contentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/*");
        }

        // DATE_ADDED is in seconds and DATE_TAKEN in milliseconds, hence the division on the first
        // only. The Images column constants name the same columns as the Video ones, so they serve
        // both kinds.
        contentValues.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        contentValues.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        // While IS_PENDING is 1, other apps don't see the item, so no half-written file appears in
        // a gallery.
        contentValues.put(MediaStore.Video.Media.IS_PENDING, 1);
        ContentResolver resolver = MyApplication.currentActivity.getContentResolver();
        Uri itemUri = resolver.insert(uri, contentValues);
        // The source is read from the app's private Movies/PinterestDownloads folder, the same
        // place startDownload writes to on API 29 and up, not from download.getFile() itself; both
        // resolve to the same file only while those two paths agree.
        File path = MyApplication.currentActivity.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        File sourceLocation = new File(path, "/PinterestDownloads/");
        File f = new File(sourceLocation, file.getName());
        try (ParcelFileDescriptor pfd = MyApplication.currentActivity.getContentResolver().
                    openFileDescriptor(itemUri, "w");
             FileOutputStream out = new FileOutputStream(pfd.getFileDescriptor());
             FileInputStream in = new FileInputStream(f)) {
            // The copy runs in 8192-byte chunks until read returns -1 at end of file. The
            // try-with-resources closes the input, the output and the descriptor, even when the
            // copy fails.
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed copy drops the empty entry and keeps the download where it is.
            if (itemUri != null)
                resolver.delete(itemUri, null, null);
            return download.getFile() + " --- " + Uri.fromFile(file);
        }

        // The update sends only IS_PENDING, so the columns set at insert stay as they are;
        // clearing the flag makes the item visible.
        contentValues.clear();
        contentValues.put(MediaStore.Video.Media.IS_PENDING, 0);
        MyApplication.currentActivity.getContentResolver().update(itemUri, contentValues, null, null);

        // The private file is deleted only after a successful copy and publish. The result of the
        // delete is only logged.
        File origin = new File(download.getFile());
        if (origin.exists()) {
            boolean deleted = origin.delete();
            if (deleted)
                Log.e("Fetch", "file path -- file Deleted : " + download.getFile());
            else
                Log.e("Fetch", "file path -- file not Deleted : " + download.getFile());
        }
        return getPathFromUri(itemUri) + " --- " + itemUri;
    }

    /**
     * Only the first element of the list is enqueued; an empty list throws, and the catch shows
     * the toast. The name is "image_" or "video_" plus the epoch milliseconds plus a stored
     * counter. For example, time 1700000000000 and counter 5 give image_1700000000005.jpg. The
     * counter rises by one per call, so two calls in the same millisecond still get different
     * names.
     */
    public static void startDownload(List<PinterestFile> selectedFilesList) {
        try {

            String path;
            // The counter lives under "fileName" in the app's preferences and starts at 0.
            int fileNumber = MyApplication.currentActivity.getSharedPreferences("AwesomeWallpapers", Context.MODE_PRIVATE).getInt("fileName", 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                File moviesDir = MyApplication.currentActivity.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
                File file = new File(moviesDir, "/PinterestDownloads/");

                // mkdirs also returns false when the folder already exists, so this log appears on
                // every later run and is not an error in itself.
                boolean res = file.mkdirs();
                if (!res)
                    Log.e("Fetch", "Directory not created");

                // A non-video whose ext is ".gif" (any case) gets .gif, any other non-video gets
                // .jpg, and a video gets .mp4. No other ext value changes the name.
                if (!selectedFilesList.get(0).isVideo) {
                    if (selectedFilesList.get(0).ext.equalsIgnoreCase(".gif"))
                        path = file.getPath() + File.separator + "image_" + (new Date().getTime() + fileNumber) + ".gif";
                    else
                        path = file.getPath() + File.separator + "image_" + (new Date().getTime() + fileNumber) + ".jpg";
                } else {
                    path = file.getPath() + File.separator + "video_" + (new Date().getTime() + fileNumber) + ".mp4";
                }
            } else {
                // Below API 29 the file goes straight into the public Movies/PinterestDownloads
                // folder, images included, and onDownloadComplete does not copy it to the media
                // store.
                if (!selectedFilesList.get(0).isVideo) {

                    if (selectedFilesList.get(0).ext.equalsIgnoreCase(".gif"))
                        path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/PinterestDownloads/" + "image_" + (new Date().getTime() + fileNumber) + ".gif";
                    else
                        path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/PinterestDownloads/" + "image_" + (new Date().getTime() + fileNumber) + ".jpg";

                } else {
                    path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/PinterestDownloads/" + "video_" + (new Date().getTime() + fileNumber) + ".mp4";
                }
            }

            Request request = new Request(selectedFilesList.get(0).url, path);
            request.setPriority(Priority.HIGH);
            request.setNetworkType(NetworkType.ALL);

            // The group comes from FilesFragment's static field as it stands at call time.
            int groupId = FilesFragment.groupId;

            request.groupId = groupId;

            // The extras carry every field of the item, so onDownloadComplete can rebuild a
            // PinterestFile from the Download alone. These keys must match the ones read there,
            // such as "desc", "userid" and "pinterestPostURL". isVideo travels as the text "true"
            // or "false" and is read back with Boolean.parseBoolean.
            HashMap<String, String> map = new HashMap<>();
            map.put("id", selectedFilesList.get(0).id);
            map.put("url", selectedFilesList.get(0).url);
            map.put("SDUrl", selectedFilesList.get(0).sdUrl);
            map.put("HDUrl", selectedFilesList.get(0).hdUrl);
            map.put("ext", selectedFilesList.get(0).ext);
            map.put("videoCoverSrc", selectedFilesList.get(0).videoCoverSrc);
            map.put("desc", selectedFilesList.get(0).description);
            map.put("username", selectedFilesList.get(0).username);
            map.put("title", selectedFilesList.get(0).title);
            map.put("userid", selectedFilesList.get(0).userId);
            map.put("userProfilePic", selectedFilesList.get(0).userProfilePicture);
            map.put("isVideo", "" + selectedFilesList.get(0).isVideo);
            map.put("pinterestPostURL", selectedFilesList.get(0).link);
            map.put("filepath", selectedFilesList.get(0).filePath);
            map.put("fileSize", selectedFilesList.get(0).fileSize);
            map.put("duration", selectedFilesList.get(0).duration);

            Extras extras = new Extras(map);
            request.setExtras(extras);

            // Both callbacks ignore their argument, so an error reported through the error
            // callback shows no toast; only exceptions thrown in this method reach the catch.
            MyApplication.getFetchInstance().enqueue(request, new Func<Request>() {
                @Override
                public void call(Request result) {

                }
            }, new Func<Error>() {
                @Override
                public void call(Error error) {

                }
            });

            // The counter is saved only after enqueue returns; if anything above throws, the catch
            // skips this and the counter does not advance.
            SharedPreferences mSharedPreferences = MyApplication.currentActivity.getSharedPreferences("AwesomeWallpapers", Context.MODE_PRIVATE);
            SharedPreferences.Editor mEditor = mSharedPreferences.edit();
            mEditor.putInt("fileName", (fileNumber + 1));
            mEditor.apply();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(MyApplication.currentActivity, "Not valid video URL, Please try another one.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Rebuilds the item from the extras, takes the real size and path from disk, and builds a
     * thumbnail. It then publishes the file to the media store on API 29 and up, saves and scans
     * it, and notifies. Each stage has its own try, so a failure in saving still lets the
     * notification go out. Returns the path that was saved.
     */
    public static String onDownloadComplete(Download download) {
        PinterestFile file = new PinterestFile();
        String url = download.getUrl();
        String path = download.getFile();
        Extras mExtras = download.getExtras();
        Bitmap thumbBm = null;
        String tempId = "";

        // url falls back to the Download's own URL. Other string fields default to "", while
        // fileSize and duration default to "0".
        file.url = mExtras.getString("url", url);
        file.id = mExtras.getString("id", "");
        file.sdUrl = mExtras.getString("SDUrl", "");
        file.hdUrl = mExtras.getString("HDUrl", "");
        file.ext = mExtras.getString("ext", "");
        file.videoCoverSrc = mExtras.getString("videoCoverSrc", "");
        file.description = mExtras.getString("desc", "");
        file.username = mExtras.getString("username", "");
        file.title = mExtras.getString("title", "");
        file.userId = mExtras.getString("userid", "");
        file.userProfilePicture = mExtras.getString("userProfilePic", "");
        file.isVideo = Boolean.parseBoolean(mExtras.getString("isVideo", "false"));
        file.link = mExtras.getString("pinterestPostURL", "");
        file.filePath = mExtras.getString("filepath", "");

        file.fileSize = mExtras.getString("fileSize", "0");
        file.duration = mExtras.getString("duration", "0");

        try {
            // The stored size and path are replaced with those of the file on disk; File.length
            // gives 0 for a missing file rather than throwing.
            file.fileSize = (new File(path)).length() + "";
            file.filePath = path;
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        try {

            // thumbnail: the decoded image, or a frame of the video
            if (!file.isVideo) {
                // decodeBitmap returns null on any failure, which only leaves the notification
                // without a large icon.
                thumbBm = decodeBitmap(download.getFile());

            } else {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(MyApplication.currentActivity, Uri.fromFile(new File(path)));
                    String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    // getFrameAtTime takes microseconds, so 1 asks for a frame at the very start.
                    thumbBm = retriever.getFrameAtTime(1);
                    // The duration is milliseconds as text; null or empty becomes "0". A
                    // non-numeric value makes parseLong throw, and the inner catch keeps the
                    // duration taken from the extras.
                    if (time == null || time.equalsIgnoreCase(""))
                        time = "0";

                    file.duration = "" + Long.parseLong(time);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // release runs after the inner try whether or not it failed.
                retriever.release();
            }

            // On API 29 and up the path saved in the database is the media store path, not the
            // download path, since that file was deleted after the copy; a failed copy keeps it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                String pathAndUri = copyToMediaStore(download, file);

                // separated[0] is the path from the media store (empty if the query failed) and
                // separated[1] is the content URI text, which is stored as tempId with the record.
                // A failed copy gives the download's own path and its file URI instead.
                String[] separated = pathAndUri.split(" --- ");
                path = separated[0];
                tempId = separated[1];

                Log.e("Fetch", "file path 2 " + path);
            }

            // The helper is created lazily with the current activity and closed after each save,
            // so every completion reopens it.
            if (MyApplication.dbHelper == null) {
                try {
                    MyApplication.dbHelper = new SavedRecordingsHelper(MyApplication.currentActivity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            MyApplication.dbHelper.saveRecording(file.id, file.url, file.ext, file.videoCoverSrc, file.description, file.username, file.isVideo, file.link, path, file.fileSize, file.duration , file.userId,file.userProfilePicture,file.title,tempId);
            MyApplication.dbHelper.close();

            // On API 29 and up this scans the media store path that was just published; below that
            // it scans the downloaded file in place.
            MediaScannerConnection.scanFile(MyApplication.currentActivity, new String[]{path}, null, null);

        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean isVideo = file.isVideo;

        try {
            Intent intentUpdate = new Intent(MyApplication.currentActivity, MainActivity.class);
            intentUpdate.putExtra("fromNotification", true);
            // Request code 0 with the same intent each time, so all these notifications share one
            // PendingIntent that opens MainActivity with fromNotification set.
            PendingIntent piUpdate = PendingIntent.getActivity(MyApplication.currentActivity, 0, intentUpdate, 0);

            String content = MyApplication.currentActivity.getString(R.string.download_click);
            if (isVideo)
                content = MyApplication.currentActivity.getString(R.string.download_click_video);

            // Despite its name, this holds the channel's display name from resources. The real
            // channel id is the fixed "download_complete_listener", and the channel is created
            // only if it doesn't exist yet.
            String channelId = MyApplication.currentActivity.getResources().getString(R.string.complete_channel_name);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                NotificationManager notificationManager = (NotificationManager) MyApplication.currentActivity.getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager != null) {
                    NotificationChannel notificationChannel = notificationManager.getNotificationChannel("download_complete_listener");
                    if (notificationChannel == null) {
                        notificationChannel = new NotificationChannel("download_complete_listener", channelId, NotificationManager.IMPORTANCE_HIGH);
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                }
            }
            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(MyApplication.currentActivity, "download_complete_listener");
            notificationBuilder.setSmallIcon(R.drawable.ic_stat_success);

            if (thumbBm != null)
                notificationBuilder.setLargeIcon(thumbBm);

            notificationBuilder.setContentTitle(MyApplication.currentActivity.getString(R.string.download_completed));
            notificationBuilder.setContentText(content);
            // 16: cancel the notification when it is tapped
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setSound(notificationSound);
            notificationBuilder.setChannelId("download_complete_listener");
            notificationBuilder.setContentIntent(piUpdate);
            notificationBuilder.setColor(ContextCompat.getColor(MyApplication.currentActivity, R.color.colorPrimary));
            // Vibration alternates 100 ms off and on, and the light blinks 300 ms on, 300 ms off.
            // From API 26 the channel's settings govern sound, vibration and lights instead of
            // these builder values.
            notificationBuilder.setVibrate(new long[]{100, 100, 100, 100, 100});
            notificationBuilder.setLights(ContextCompat.getColor(MyApplication.currentActivity, R.color.colorPrimary), 300, 300);
            NotificationManager notificationManager = (NotificationManager) MyApplication.currentActivity.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null)
                notificationManager.notify(notificationCounter.incrementAndGet(), notificationBuilder.build());
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // The returned path is the media store path on API 29 and up (unless the copy failed),
        // otherwise the download path.
        return path;
    }

    /**
     * Decodes the full image with no downscaling, in ARGB_8888 at 4 bytes per pixel, so a
     * 1000x1000 image takes about 4 MB. Returns null if the file can't be opened or decoded.
     */
    public static Bitmap decodeBitmap(String path) {
        Bitmap bitmap = null;
        try {
            File imgFile = new File(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            FileInputStream fis = new FileInputStream(imgFile);
            bitmap = BitmapFactory.decodeStream(fis, null, options);
            fis.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Uses decimal units (1000, not 1024) and a negative input gives "". For example, 2,500,000
     * B/s gives mb 2.5 and the MB string with "2.5"; 1500 gives kb 1.5; 999 stays in bytes.
     * Locale.US fixes '.' as the separator, and ".##" keeps at most two decimals, rounded
     * half-even.
     */
    public static String formatSpeed(Context context, long bytesPerSecond) {
        if (bytesPerSecond < 0) {
            return "";
        }

        double kb = (double) bytesPerSecond / 1000;
        double mb = kb / 1000;
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.US);
        DecimalFormat decimalFormat = new DecimalFormat(".##", otherSymbols);
        String value;
        if (mb >= 1) {
            value = context.getString(R.string.download_speed_mb, decimalFormat.format(mb));
        } else if (kb >= 1) {
            value = context.getString(R.string.download_speed_kb, decimalFormat.format(kb));
        } else {
            value = context.getString(R.string.download_speed_bytes, bytesPerSecond);
        }
        return value;
    }

    /**
     * Reads the DATA column of the first row. A null cursor falls back to the URI's path part,
     * while an exception, such as an empty cursor, gives "".
     */
    public static String getPathFromUri(Uri contentUri) {
        if (contentUri == null)
            return "";

        try {
            Cursor cursor = MyApplication.currentActivity.getContentResolver().query(contentUri, null, null, null, null);
            if (cursor == null) {
                return contentUri.getPath();
            } else {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                String path = cursor.getString(idx);
                cursor.close();
                return path;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * widthPixels is in pixels, so the results are a quarter and a third of the display width in
     * pixels; for example, 1080 gives {270, 360}. The context must be an Activity or the cast
     * throws.
     */
    public static int[] getImageSizes(Context context) {
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        float dpWidth = displayMetrics.widthPixels;

        int[] arr = new int[2];
        arr[0] = (int) (dpWidth / 4.0f);
        arr[1] = (int) (dpWidth / 3.0f);
        return arr;
    }

    /**
     * Uses the application context, returns early when no input method is active, and hides the
     * keyboard by the view's window token with flags 0; a null view throws.
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) MyApplication.appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (!imm.isActive()) {
                return;
            }
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
