/*
 * Drives one pin lookup from a shared link to a list of PinterestFile objects. startFetch shows a
 * cancelable progress dialog, takes a partial wake lock and starts ResolveUrlTask on a new thread.
 * That task calls fetchPins, which downloads the page with Jsoup; parseHtmlPins extracts the
 * embedded initial-state JSON, and parseJsonPins turns it into at most one PinterestFile.
 * handleResult ends the flow by passing a non-empty list to the subclass's onPinsReady, closing
 * the dialog and releasing the wake lock. startFetch sets the dialog and wake lock fields, and
 * handleResult cleans them up.
 */
package app.download;

import android.content.Context;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.helper.Validate;

import com.midanix.videodownloaderforpinterest.R;
import com.midanix.videodownloaderforpinterest.utils.PinterestFile;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArrayMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PinFetcher {
    /**
     * Null until startFetch runs; handleResult dismisses it in each of its branches.
     */
    public AlertDialog progressDialog;
    public Context context;
    /**
     * Keeps the CPU running during the network work; the timed acquire lets it expire after 20
     * minutes (20 * 60 * 1000 ms) if handleResult never releases it.
     */
    public PowerManager.WakeLock wakeLock;

    /**
     * Builds and shows a dialog, so it belongs on the UI thread; all network work happens on the
     * thread started at the end.
     */
    public void startFetch(Context context, final String url) {
        this.context = context;

        // The dialog content is built in code: an indeterminate spinner followed by the "checking
        // url" text in one horizontal row.
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setPadding(30, 30, 30, 30);
        ll.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        ll.setLayoutParams(params);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setPadding(30, 0, 30, 0);
        progressBar.setLayoutParams(params);

        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params1.gravity = Gravity.CENTER;

        TextView tvText = new TextView(context);
        tvText.setText(R.string.checking_url);
        tvText.setTextColor(context.getResources().getColor(R.color.text_color_black));
        tvText.setTextSize(16);
        tvText.setLayoutParams(params1);

        ll.addView(progressBar);
        ll.addView(tvText);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // cancelable
        builder.setCancelable(true);
        builder.setView(ll);

        // Because the dialog is cancelable, back can close it while the worker keeps running;
        // handleResult checks isShowing before dismissing.
        progressDialog = builder.create();
        progressDialog.show();
        // Width and height are forced to WRAP_CONTENT so the dialog fits the spinner row;
        // getWindow can return null, hence the guard.
        if (progressDialog.getWindow() != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(progressDialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            progressDialog.getWindow().setAttributes(layoutParams);
        }
        PowerManager powerManager = (PowerManager) this.context.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            // The tag is the runtime class name, so each subclass gets its own tag.
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            wakeLock.acquire(20 * 60 * 1000L);
        }
        // ResolveUrlTask expands short links, checks the download history and then fetches,
        // calling handleResult from its own thread.
        new Thread(new ResolveUrlTask(this, url, context)).start();
    }

    /**
     * Blocks on the network. It returns null on any failure, such as a bad url, a timeout or a
     * non-HTML response, and otherwise whatever parseHtmlPins returns, which can itself be null or
     * empty.
     */
    public static List fetchPins(PinFetcher fetcher, String url) {
        ArrayMap<String, String> headers = new ArrayMap<>();
        // The request presents a desktop browser User-Agent, with the Pinterest site as both
        // origin and referer.
        headers.put("Accept", "*/*");
        headers.put("Origin", "https://www.pinterest.com");
        headers.put("Referer", "https://www.pinterest.com");
        headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/80.0.3987.87 Safari/537.36");

        try {
            Connection connection = Jsoup.connect(url);
            Validate.notNull(headers, "Header map must not be null");
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                connection.header(entry.getKey(), entry.getValue());
            }
            // Sets a 15-second timeout; maxBodySize(0) removes Jsoup's body size cap, so a large
            // page is not cut off before the script tag.
            connection.timeout(15000);
            connection.maxBodySize(0);

            return fetcher.parseHtmlPins(connection.get().html(), url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public abstract void onPinsReady(List<PinterestFile> pins);

    public static String cleanUrl(String messyUrl) {
        StringWriter stringWriter;
        String cleanUrl;
        try {
            int len = messyUrl.length();
            stringWriter = new StringWriter(len * 2);
            int i = 0;
            // Copies the text one char at a time and keeps a high surrogate together with the low
            // surrogate after it, so the copy has the same characters as the input.
            while (i < len) {
                char c = messyUrl.charAt(i);
                stringWriter.write(c);
                i++;
                if (Character.isHighSurrogate(c) && i < len) {
                    char next = messyUrl.charAt(i);
                    if (Character.isLowSurrogate(next)) {
                        stringWriter.write(next);
                        i++;
                    }
                }
            }
            cleanUrl = stringWriter.toString();
        } catch (Exception e) {
            cleanUrl = messyUrl;
            e.printStackTrace();
        }
        // Example: ".../pin/123/sent/?invite_code=x&amp;y=1" first becomes
        // ".../pin/123/sent/?invite_code=x&y=1".
        if (cleanUrl.contains("&amp;")) {
            cleanUrl = cleanUrl.replace("&amp;", "&");
        }
        // Continuing the example, ".../pin/123/sent/?invite_code=x&y=1" is cut to ".../pin/123/",
        // ending just after the pin id.
        if (cleanUrl.contains("sent/?invite_code")) {
            cleanUrl = cleanUrl.substring(0, cleanUrl.indexOf("sent/?invite_code"));
        }
        return cleanUrl;
    }

    /**
     * Finds the first initial-state JSON script tag; the non-greedy group stops at the first
     * "}</script>". Because "." does not match line breaks, JSON that spans several lines is not
     * found. Returns null when the tag is missing, and otherwise the one-item or empty list from
     * parseJsonPins.
     */
    public final List<PinterestFile> parseHtmlPins(String html, String sourceUrl) {
        String jsonStr;
        try {
            List pins = null;
            jsonStr = null;
            try {
                Matcher matcher = Pattern.compile("<script id=\"initial-state\" type=\"application/json\">\\{(.*?)\\}</script>").matcher(html);
                if (matcher.find()) {
                    jsonStr = matcher.group(1);
                } else {
                    jsonStr = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonStr != null && !jsonStr.equalsIgnoreCase("")) {
                // The pattern dropped the outer braces, so they are added back to make the text
                // parse as a JSON object.
                pins = parseJsonPins("{" + jsonStr + "}");
            }

            return pins;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads resourceResponses[0].response.data and builds one PinterestFile from it. Each field
     * tries its main key, falls back to page_metadata.metatags entries, and keeps a default when
     * every lookup fails. A JSONException that escapes those blocks leaves the list empty; this
     * happens when the data path is missing, the last title fallback fails, or the video thumbnail
     * is missing.
     */
    public final List parseJsonPins(String data) {
        List<PinterestFile> pins = new ArrayList();
        try {
            JSONObject nodeResponse = new JSONObject(data);
            JSONObject dataResource = nodeResponse.getJSONArray("resourceResponses").getJSONObject(0).getJSONObject("response").getJSONObject("data");
            String imageUrl = "";
            try {
                // The image url tries images.orig.url first, then the og:image meta tag when that
                // is blank or missing; it stays "" if both fail.
                imageUrl = dataResource.getJSONObject("images").getJSONObject("orig").getString("url");
                if (imageUrl == null || imageUrl.trim().equalsIgnoreCase("")) {
                    imageUrl = dataResource.getJSONObject("page_metadata").getJSONObject("metatags").getString("og:image");
                }
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    imageUrl = dataResource.getJSONObject("page_metadata").getJSONObject("metatags").getString("og:image");
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            boolean isVideo = false;
            String thumb = "";
            String desc = "";
            try {
                // Description order is description, then closeup_unified_description, then
                // og:description. A missing key jumps straight to og:description.
                desc = dataResource.getString("description");
                if (desc == null || desc.trim().equalsIgnoreCase("")) {
                    desc = dataResource.getString("closeup_unified_description");
                    if (desc == null || desc.trim().equalsIgnoreCase("")) {
                        desc = dataResource.getJSONObject("page_metadata").getJSONObject("metatags").getString("og:description");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    desc = dataResource.getJSONObject("page_metadata").getJSONObject("metatags").getString("og:description");
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            String title = "";
            try {
                // Title order is grid_title, then the first visual_annotation entry when blank. If
                // either lookup throws, seo_breadcrumbs[0].name is tried next, then the title meta
                // tag, and a failure there ends the whole parse.
                title = dataResource.getString("grid_title");
                if (title == null || title.trim().equalsIgnoreCase("")) {
                    title = dataResource.getJSONObject("pin_join").getJSONArray("visual_annotation").getString(0);
                }
            } catch (JSONException e) {
                try {
                    title = dataResource.getJSONObject("pin_join").getJSONArray("seo_breadcrumbs").getJSONObject(0).getString("name");
                } catch (Exception e2) {
                    e.printStackTrace();
                    title = dataResource.getJSONObject("page_metadata").getJSONObject("metatags").getString("title");
                }
            }
            String link = "";
            try {
                // Adding the host prefix means link is never blank, so the og:url lookup only runs
                // when url_with_text is missing.
                link = "https://www.pinterest.com" + dataResource.getString("url_with_text");
                if (link == null || link.trim().equalsIgnoreCase("")) {
                    link = dataResource.getJSONObject("page_metadata").getJSONObject("metatags").getString("og:url");
                }
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    link = dataResource.getJSONObject("page_metadata").getJSONObject("metatags").getString("og:url");
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            // Starts as the image url, so a still pin uses its image as the download url.
            String videoUrl = imageUrl;
            try {
                // A pin counts as a video only if videos.video_list.V_720P.url exists; any failure
                // resets isVideo and leaves the image url in place.
                if (dataResource.has("videos") && dataResource.getJSONObject("videos") != null) {
                    isVideo = true;
                    videoUrl = dataResource.getJSONObject("videos").getJSONObject("video_list").getJSONObject("V_720P").getString("url");
                }
            } catch (Exception e) {
                e.printStackTrace();
                isVideo = false;
            }
            // The extension is ".mp4" for a video, ".gif" when the url contains ".gif", and ".jpg"
            // otherwise. For example, ".../a.gif" gives ".gif" and ".../a.png" gives ".jpg".
            String fileExtension = ".gif";
            if (isVideo) {
                thumb = dataResource.getJSONObject("videos").getJSONObject("video_list").getJSONObject("V_720P").getString("thumbnail");
                fileExtension = ".mp4";
            } else {
                if (!videoUrl.contains(".gif")) {
                    fileExtension = ".jpg";
                }
                thumb = videoUrl;
            }
            // Stays "0" when the data has no id.
            String id = "0";
            try {
                id = dataResource.getString("id");
            } catch (Exception e) {
                e.printStackTrace();
            }
            String sName = "";
            // The uploader name tries full_name, then username when blank, and first_name when a
            // lookup throws.
            try {
                sName = dataResource.getJSONObject("closeup_attribution").getString("full_name");
                if (sName == null || sName.trim().equalsIgnoreCase("")) {
                    sName = dataResource.getJSONObject("closeup_attribution").getString("username");
                }
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    sName = dataResource.getJSONObject("closeup_attribution").getString("first_name");
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            String sId = "";
            try {
                sId = dataResource.getJSONObject("closeup_attribution").getString("id");
            } catch (Exception e) {
                e.printStackTrace();
            }
            String sPic = "";
            // The profile picture tries image_medium_url, then image_small_url when blank; it
            // stays "" on failure.
            try {
                sPic = dataResource.getJSONObject("closeup_attribution").getString("image_medium_url");
                if (sPic == null || sPic.trim().equalsIgnoreCase("")) {
                    sPic = dataResource.getJSONObject("closeup_attribution").getString("image_small_url");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            PinterestFile pinterestFile = new PinterestFile();
            pinterestFile.id = id;
            pinterestFile.url = videoUrl;
            pinterestFile.ext = fileExtension;
            pinterestFile.videoCoverSrc = thumb;
            pinterestFile.description = desc;
            pinterestFile.title = title;
            pinterestFile.filePath = "";
            pinterestFile.downloadDate = "";
            pinterestFile.username = sName;
            pinterestFile.userProfilePicture = sPic;
            pinterestFile.userId = sId;
            pinterestFile.isVideo = isVideo;
            pinterestFile.link = link;
            pins.add(pinterestFile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return pins;
    }

    /**
     * Called from the worker threads and from the Cancel button handler, and onPinsReady runs on
     * whichever thread calls it. A null or empty list only closes the dialog; a non-empty list
     * goes to onPinsReady first. The wake lock is released unless an exception escapes earlier, in
     * which case the outer catch only closes the dialog.
     */
    public void handleResult(List<PinterestFile> pins) {
        try {
            if (pins == null || pins.size() <= 0) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } else {
                try {
                    // Errors from onPinsReady are caught so the dialog still closes and the wake
                    // lock is still released.
                    onPinsReady(pins);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            // The lock may be null when PowerManager was unavailable, or no longer held once its
            // timeout has passed.
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
        } catch (Exception e) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            e.printStackTrace();
        }
    }
}
