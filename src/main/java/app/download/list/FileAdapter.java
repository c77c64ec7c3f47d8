/*
 * Feeds one RecyclerView from a single mixed list, items, holding header strings, DownloadItem
 * wrappers around Fetch downloads, saved PinterestFile records and loaded native ads.
 * getItemViewType picks the row kind from each element's class. Download events enter through
 * addDownload and updateDownload, which keep running downloads just below the downloading header
 * and pass completed ones to a group query. Saved-file rows get open, rename, share and delete
 * actions through small listener classes, which call back into the static helpers here. Those
 * helpers change the file, the shared database and items together. The interstitialAd field is
 * shared by the delete and share flows, and emptyView is hidden or shown as rows appear or the
 * last real row goes.
 */
package app.download.list;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.ck2;
import com.google.android.gms.internal.ads.gj2;
import com.google.android.gms.internal.ads.gk2;
import com.google.android.gms.internal.ads.lj2;
import com.google.android.gms.internal.ads.nm2;
import com.google.android.gms.internal.ads.o5;
import com.google.android.gms.internal.ads.qm2;
import com.google.android.gms.internal.ads.rk2;
import com.google.android.gms.internal.ads.wa;

import app.callback.DownloadActionCallback;
import app.download.AdCounterPrefs;
import app.download.DownloadHelper;
import app.urldownload.FilesFragment;

import c.j.a.db.SavedRecordingsHelper;

import com.bumptech.glide.Glide;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.midanix.videodownloaderforpinterest.R;
import com.midanix.videodownloaderforpinterest.adapter.FileMoreClickListener;
import com.midanix.videodownloaderforpinterest.app.MyApplication;
import com.midanix.videodownloaderforpinterest.utils.PinterestFile;
import com.tonyodev.fetch2.Download;

import java.io.File;
import java.util.List;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * The downloads list: section headers (String), running downloads (DownloadItem), saved files
 * (PinterestFile) and native ads, in one list.
 */
public class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row kinds returned by getItemViewType. Any element that is not a download, file or native ad
     * is bound as a header, and it must be a String because onBindViewHolder casts it.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_DOWNLOAD = 1;
    public static final int TYPE_FILE = 2;
    public static final int TYPE_AD = 3;

    public Context context;
    /**
     * Rows in display order. Positions given to notify calls, and positions held by listeners such
     * as the one passed to deleteFile, index into this list, so every insert or remove shifts the
     * positions after it.
     */
    public ArrayList<Object> items = new ArrayList<>();
    /**
     * Held as the marker interface, but the row listeners cast it to DownloadActionListener, so
     * the object passed in must implement that as well.
     */
    public DownloadActionCallback callback;
    public SavedRecordingsHelper database;
    /**
     * Stays null until loadInterstitialAd runs or DeleteFileConfirmListener replaces it. shareFile
     * shows it only when isLoaded() is true.
     */
    public InterstitialAd interstitialAd;
    public LinearLayoutManager layoutManager;
    public LinearLayout emptyView;

    public FileAdapter(Context context, RecyclerView recyclerView, LinearLayout emptyView, LinearLayoutManager layoutManager, DownloadActionCallback callback) {
        this.context = context;
        this.emptyView = emptyView;
        this.layoutManager = layoutManager;
        this.callback = callback;
        // The database helper is created by the first adapter and reused by every later one.
        // deleteFile and the rename dialog write saved-file records through it.
        if (MyApplication.dbHelper == null) {
            MyApplication.dbHelper = new SavedRecordingsHelper(context);
        }
        this.database = MyApplication.dbHelper;
        // Same rule as DeleteFileConfirmListener: the ad is preloaded once the delete counter is down to 0
        if (AdCounterPrefs.getShowAdsForDelete(context) <= 0) {
            loadInterstitialAd();
        }
    }

    /**
     * Row wrapper for one Fetch download. id is copied from the download so indexOfDownload can
     * match rows, and download is replaced on each update. bytesPerSecond is set only by
     * updateDownload, so it stays 0 for rows created through addDownload.
     */
    public static class DownloadItem {
        public int id;
        public Download download;
        public long bytesPerSecond;
    }

    public static class DownloadViewHolder extends RecyclerView.ViewHolder {
        public ImageView actionButton;
        public ImageView moreButton;
        public ImageView thumbnail;
        public TextView title;
        public ProgressBar progressBar;
        public TextView status;

        public DownloadViewHolder(View itemView) {
            super(itemView);
            actionButton = itemView.findViewById(R.id.actionButton);
            moreButton = itemView.findViewById(R.id.moreButton);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            title = itemView.findViewById(R.id.title);
            progressBar = itemView.findViewById(R.id.progressBar);
            status = itemView.findViewById(R.id.status);
        }
    }

    public static class FileViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView moreButton;
        public TextView title;
        public TextView details;

        public FileViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            moreButton = itemView.findViewById(R.id.moreButton);
            title = itemView.findViewById(R.id.title);
            details = itemView.findViewById(R.id.details);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type is decided by class alone, so the order of these checks does not matter.
        Object item = items.get(position);
        if (item instanceof DownloadItem) {
            return TYPE_DOWNLOAD;
        } else if (item instanceof PinterestFile) {
            return TYPE_FILE;
        } else if (item instanceof UnifiedNativeAd) {
            return TYPE_AD;
        }
        return TYPE_HEADER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_DOWNLOAD) {
            return new DownloadViewHolder(inflater.inflate(R.layout.list_item_download, parent, false));
        } else if (viewType == TYPE_FILE) {
            return new FileViewHolder(inflater.inflate(R.layout.list_item_file, parent, false));
        } else if (viewType == TYPE_AD) {
            // Native ad rows use a TemplateView built in code rather than inflated, and
            // onBindViewHolder casts itemView back to TemplateView.
            return new RecyclerView.ViewHolder(new TemplateView(context)) {
            };
        }
        // Binding casts this row's itemView to TextView, so the root of list_item_header must be a
        // TextView.
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.list_item_header, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // A progress tick (payload = the DownloadItem) only refreshes the row's state, not its thumbnail
        if (!payloads.isEmpty() && holder instanceof DownloadViewHolder) {
            // updateDownload passes the DownloadItem itself as the payload. The payload contents
            // are ignored and the item is read again from items at this position.
            bindDownloadState((DownloadViewHolder) holder, (DownloadItem) items.get(position));
        } else {
            // With no payload, or for any holder that is not a download row, the full bind runs.
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        // Computed on every bind. sizes[0] and sizes[1] are used as Glide's override width and
        // height.
        int[] sizes = DownloadHelper.getImageSizes(context);
        if (holder instanceof DownloadViewHolder) {
            DownloadViewHolder downloadHolder = (DownloadViewHolder) holder;
            DownloadItem downloadItem = (DownloadItem) item;
            downloadHolder.title.setText(Uri.parse(downloadItem.download.getFile()).getLastPathSegment());
            // Cleared first so that a reused holder does not keep showing the previous item's
            // thumbnail while the new one loads.
            downloadHolder.thumbnail.setImageDrawable(null);
            // The cover URL comes from the download's extras under videoCoverSrc, with an empty
            // string when the key is absent.
            Glide.with(context).asBitmap().load(downloadItem.download.getExtras().getString("videoCoverSrc", "")).override(sizes[0], sizes[1])
                    .into(new ThumbnailLoadTarget(this, downloadHolder, downloadItem));
            downloadHolder.moreButton.setOnClickListener(new PopupMenuOpenListener(this, downloadHolder, downloadItem));
            downloadHolder.itemView.setOnLongClickListener(new DeleteLongClickListener(this, downloadItem));
            bindDownloadState(downloadHolder, downloadItem);
        } else if (holder instanceof FileViewHolder) {
            FileViewHolder fileHolder = (FileViewHolder) holder;
            PinterestFile file = (PinterestFile) item;
            fileHolder.title.setText(new File(file.filePath).getName());
            // Shows the title when it is non-null and not empty, otherwise the description.
            fileHolder.details.setText(file.title != null && !file.title.equalsIgnoreCase("") ? file.title : file.description);
            fileHolder.thumbnail.setImageDrawable(null);
            if (file.isVideo) {
                Glide.with(context).asBitmap().load(file.videoCoverSrc).override(sizes[0], sizes[1])
                        .into(new VideoThumbnailTarget(this, fileHolder, file, file.filePath));
            } else {
                // Below API 29 the image loads from its file path. From API 29 it loads from the
                // content URI stored in others, which getContentUri returns as an empty string
                // when none is stored.
                Object source = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? new File(file.filePath) : Uri.parse(getContentUri(file));
                Glide.with(context).asBitmap().load(source).override(sizes[0], sizes[1])
                        .into(new FallbackThumbnailTarget(this, fileHolder, file));
            }
            fileHolder.itemView.setOnClickListener(new OpenFileClickListener(this, file));
            fileHolder.itemView.setOnLongClickListener(new FileLongClickListener(this, file, fileHolder));
            fileHolder.moreButton.setOnClickListener(new FileMoreClickListener(this, fileHolder, file));
        } else if (item instanceof UnifiedNativeAd) {
            ((TemplateView) holder.itemView).setNativeAd((UnifiedNativeAd) item);
        } else {
            ((TextView) holder.itemView).setText((String) item);
        }
    }

    /**
     * Progress, speed and the action button of a download row, by Fetch status ordinal: 1 queued,
     * 2 downloading, 3 paused, 5 cancelled, 6 failed, 9 added.
     */
    public void bindDownloadState(DownloadViewHolder holder, DownloadItem item) {
        Download download = item.download;
        int status = download.getStatus().ordinal();
        int progress = download.getProgress();
        // A progress of -1 is shown as 0%.
        if (progress == -1) {
            progress = 0;
        }
        holder.progressBar.setProgress(progress);
        // Speed is appended only while downloading (ordinal 2) and only for a positive rate. For
        // example, progress 42 gives 42% followed by two spaces and the text from formatSpeed; any
        // other state gives just 42%.
        String speed = status == 2 && item.bytesPerSecond > 0 ? "  " + DownloadHelper.formatSpeed(context, item.bytesPerSecond) : "";
        holder.status.setText(progress + "%" + speed);
        // The button's enabled state and visibility and the row click are reset on every bind
        // because holders are reused. Only the cancelled and failed cases set a new row click
        // below.
        holder.actionButton.setEnabled(true);
        holder.actionButton.setVisibility(View.VISIBLE);
        holder.itemView.setOnClickListener(null);
        switch (status) {
            case 1:
                holder.actionButton.setImageResource(android.R.drawable.ic_media_pause);
                holder.actionButton.setOnClickListener(new PauseQueuedClickListener(this, holder, item));
                break;
            case 2:
                holder.actionButton.setImageResource(android.R.drawable.ic_media_pause);
                holder.actionButton.setOnClickListener(new PauseDownloadingClickListener(this, holder, item));
                break;
            case 3:
                holder.actionButton.setImageResource(R.drawable.ic_added_download);
                holder.actionButton.setOnClickListener(new ResumePausedClickListener(this, holder, item));
                break;
            case 9:
                holder.actionButton.setImageResource(R.drawable.ic_added_download);
                holder.actionButton.setOnClickListener(new ResumeAddedClickListener(this, holder, item));
                break;
            case 5:
                // The button offers to parse the post again; a tap on the row retries at once
                holder.actionButton.setImageResource(R.drawable.ic_retry_download);
                holder.actionButton.setOnClickListener(new ParseClickListener(this, holder, item));
                holder.itemView.setOnClickListener(new ReenableRetryListener(this, holder, item));
                break;
            case 6:
                holder.actionButton.setImageResource(R.drawable.ic_retry_download);
                // The failed row's button listener also receives the download's extras.
                holder.actionButton.setOnClickListener(new ParseErrorClickListener(this, holder, download.getExtras(), item));
                holder.itemView.setOnClickListener(new RetryClickListener(this, holder, item));
                break;
            default:
                // Any other ordinal hides the action button.
                holder.actionButton.setVisibility(View.GONE);
        }
    }

    /**
     * Linear search for the DownloadItem row with a matching id. It returns -1 when there is none,
     * which callers read as no row yet.
     */
    public int indexOfDownload(int id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof DownloadItem && ((DownloadItem) items.get(i)).id == id) {
                return i;
            }
        }
        return -1;
    }

    public void addDownload(Download download) {
        int index = indexOfDownload(download.getId());
        // A known id only swaps in the new Download and refreshes that row, so a repeated call
        // does not duplicate the row.
        if (index >= 0) {
            ((DownloadItem) items.get(index)).download = download;
            notifyItemChanged(index);
            return;
        }
        String header = context.getString(R.string.downloading_);
        // The header is matched by equals on the localized string and added at the top once. Each
        // new download goes directly below it, so the newest appears first; for example, [header,
        // A] becomes [header, B, A].
        if (!items.contains(header)) {
            items.add(0, header);
        }
        DownloadItem downloadItem = new DownloadItem();
        downloadItem.id = download.getId();
        downloadItem.download = download;
        items.add(items.indexOf(header) + 1, downloadItem);
        // Refreshes the whole list because a header may have been inserted as well.
        notifyDataSetChanged();
        emptyView.setVisibility(View.GONE);
    }

    /**
     * A completed download leaves the list and comes back as a saved file under "completed"; a
     * removed or deleted one leaves the list. Any other status refreshes its row.
     */
    public void updateDownload(Download download, long eta, long bytesPerSecond, String uri) {
        int index = indexOfDownload(download.getId());
        int status = download.getStatus().ordinal();
        // Ordinal 4 (completed): the running row is removed if present. A query for the
        // FilesFragment.groupId group then hands its result, together with uri, to
        // InsertCompletedCallback.
        if (status == 4) {
            if (index >= 0) {
                items.remove(index);
                notifyItemRemoved(index);
            }
            MyApplication.getFetchInstance().getDownloadsInGroup(FilesFragment.groupId, new InsertCompletedCallback(this, uri, download));
        } else if (status == 7 || status == 8) {
            if (index >= 0) {
                items.remove(index);
                notifyItemRemoved(index);
                MyApplication.getFetchInstance().getDownloadsInGroup(FilesFragment.groupId, new EmptyListObserver(this));
            }
        } else if (index >= 0) {
            DownloadItem downloadItem = (DownloadItem) items.get(index);
            downloadItem.download = download;
            downloadItem.bytesPerSecond = bytesPerSecond;
            // The item is passed as the payload, so the partial bind refreshes progress and
            // buttons without reloading the thumbnail.
            notifyItemChanged(index, downloadItem);
        } else {
            // A download not yet in the list, in any other state, is added as a new row. The
            // bytesPerSecond from this call is not stored for it.
            addDownload(download);
        }
    }

    /**
     * Builds a native ad loader for the admob_native unit and requests one ad. The position is
     * fixed at call time and used as it stands when the ad arrives. Any exception while building
     * or requesting is only printed.
     */
    public void loadNativeAdAt(final int position) {
        try {
            String adUnitId = context.getString(R.string.admob_native);
            rk2 adLoaderBuilder = (rk2) new ck2(gk2.j.b, context, adUnitId, new wa()).b(context, false);
            adLoaderBuilder.y3(new o5(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                    insertNativeAd(nativeAd, position);
                }
            }));
            adLoaderBuilder.n6(new gj2(new AdListener()));
            AdLoader adLoader = new AdLoader(context, adLoaderBuilder.k4());
            adLoader.loader.W0(lj2.a(adLoader.context, new nm2(new qm2())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * items.add throws IndexOutOfBoundsException when position is greater than the current size.
     */
    public void insertNativeAd(UnifiedNativeAd nativeAd, int position) {
        items.add(position, nativeAd);
        notifyItemInserted(position);
    }

    /**
     * Replaces interstitialAd with a new instance for the interstitial_full_screen unit and starts
     * loading it. No listener is set here; shareFile attaches its own listener before showing the
     * ad.
     */
    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.interstitial_full_screen));
        interstitialAd.loadAd(new AdRequest(new AdRequest.Builder()));
    }

    /**
     * Element 0 of the file's JSON text others: the media store URI, "" when there is none.
     */
    public static String getContentUri(PinterestFile file) {
        // others is parsed as JSON array text. A parse failure, an empty array or a null value all
        // give an empty string, which callers read as no content URI.
        try {
            return new JSONArray(file.others).get(0).toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static Uri getShareUri(PinterestFile file) {
        // Uses the same version split as image thumbnails: a file URI below API 29, the stored
        // content URI from API 29.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ? Uri.fromFile(new File(file.filePath)) : Uri.parse(getContentUri(file));
    }

    /**
     * Copies the description, then sends the file to the Facebook (isFacebook) or Instagram app.
     */
    public void shareToApp(PinterestFile file, boolean isFacebook) {
        try {
            // The description is copied, with a toast, only when it is non-empty. A failure in
            // this step is printed and the share still goes ahead.
            if (file.description != null && !file.description.equalsIgnoreCase("")) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText("desc", file.description));
                }
                Toast.makeText(context, context.getString(R.string.copied), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(file.isVideo ? "video/*" : "image/*");
        intent.putExtra(Intent.EXTRA_STREAM, getShareUri(file));
        // Grants the receiving app read access to the stream URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Limits the intent to one app package chosen by isFacebook. If that app is not installed,
        // startActivity throws ActivityNotFoundException and a toast is shown instead.
        intent.setPackage(isFacebook ? "com.facebook.katana" : "com.instagram.android");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.no_app_found, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Renames the file (the media store entry from API 29) and stores the new path.
     */
    public void showRenameDialog(final PinterestFile file, final FileViewHolder holder) {
        final File oldFile = new File(file.filePath);
        final String name = oldFile.getName();
        // The extension runs from the last dot and is kept only when that dot is not the first
        // character. For example, clip.mp4 gives .mp4 and the field shows clip, while .nomedia
        // gives an empty extension and the whole name is shown.
        final String ext = name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : "";
        final EditText editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setText(name.substring(0, name.length() - ext.length()));
        new AlertDialog.Builder(context).setTitle(R.string.rename).setView(editText)
                .setPositiveButton(R.string.rename, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String newName = editText.getText().toString().trim();
                        // A blank name returns without renaming.
                        if (newName.equalsIgnoreCase("")) {
                            return;
                        }
                        // The new file stays in the same folder with the old extension appended,
                        // so the user edits only the base name.
                        File newFile = new File(oldFile.getParent(), newName + ext);
                        String newPath = newFile.getPath();
                        try {
                            String contentUri = getContentUri(file);
                            // From API 29 with a stored content URI, only the media store display
                            // name changes and the new path is read back from that URI. Otherwise
                            // the file is renamed on disk, and a failed rename returns before the
                            // database is touched.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !contentUri.equalsIgnoreCase("")) {
                                ContentValues values = new ContentValues();
                                values.put(MediaStore.MediaColumns.DISPLAY_NAME, newFile.getName());
                                context.getContentResolver().update(Uri.parse(contentUri), values, null, null);
                                newPath = DownloadHelper.getPathFromUri(Uri.parse(contentUri));
                            } else if (!oldFile.renameTo(newFile)) {
                                return;
                            }
                            // The database record is updated first, then the in-memory path, then
                            // the row at the file's current index in items.
                            database.updateRecording(file, file.username, newPath);
                            file.filePath = newPath;
                            notifyItemChanged(items.indexOf(file));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * A loaded interstitial is shown first and the share runs when it closes; otherwise the share
     * runs at once.
     */
    public static void shareFile(FileAdapter adapter, PinterestFile file) {
        // The content URI is read here and passed to ShareFileListener. That listener serves both
        // as the ad listener and, through onAdClosed, as the direct share path.
        ShareFileListener shareListener = new ShareFileListener(adapter, file, getContentUri(file));
        if (adapter.interstitialAd != null && adapter.interstitialAd.isLoaded()) {
            adapter.interstitialAd.setAdListener(shareListener);
            adapter.interstitialAd.show();
        } else {
            // With no loaded ad, onAdClosed is called directly so the share still happens.
            shareListener.onAdClosed();
        }
    }

    /**
     * position must still be the file's index in items when the user confirms, because deleteFile
     * removes exactly that index.
     */
    public static void showDeleteDialog(FileAdapter adapter, Context context, int position, PinterestFile file) {
        new AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.delete_title, new File(file.filePath).getName()))
                .setPositiveButton(R.string.delete, new DeleteFileConfirmListener(adapter, context, position, file))
                .setNegativeButton(R.string.cancel, new DialogCancelListener(adapter)).show();
    }

    /**
     * Deletes the file (its media store entry from API 29) and its row; an emptied list shows the
     * empty view.
     */
    public static void deleteFile(FileAdapter adapter, Context context, int position, PinterestFile file) {
        String contentUri = getContentUri(file);
        // Uses the same split as rename: from API 29 with a stored content URI the media store
        // entry is deleted, otherwise the file on disk. The record and the row are removed
        // whatever either delete returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !contentUri.equalsIgnoreCase("")) {
            context.getContentResolver().delete(Uri.parse(contentUri), null, null);
        } else {
            new File(file.filePath).delete();
        }
        // Removes the saved record whose id column equals file.id.
        adapter.database.getWritableDatabase().delete(SavedRecordingsHelper.Table_Name, SavedRecordingsHelper._ID + "=?", new String[]{file.id});
        adapter.items.remove(position);
        adapter.notifyItemRemoved(position);
        // Returns as soon as any file or download row remains. Otherwise the leftover headers and
        // ads are cleared and the empty view is shown; for example, [header, ad, file] after
        // deleting the file leaves [header, ad], which becomes empty.
        for (Object item : adapter.items) {
            if (item instanceof PinterestFile || item instanceof DownloadItem) {
                return;
            }
        }
        adapter.items.clear();
        adapter.notifyDataSetChanged();
        adapter.emptyView.setVisibility(View.VISIBLE);
    }
}
