/*
 * Screen that lists saved files from the saved_recordings table and live downloads from the
 * download manager, with native ads among them. loadFirstPage resets the paging fields, builds a
 * fresh FileAdapter and installs a PaginationScrollListener that loads later pages using the
 * fields set here. It then reads the first page newest-first, starts a native ad request and asks
 * for the downloads in groupId, which DownloadsObserver places above the saved rows. onCreateView
 * runs it once, and onResume runs it again only when Flags.pendingRefresh is set.
 */
package app.urldownload;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.ClientLogger;
import com.google.android.gms.internal.ads.ck2;
import com.google.android.gms.internal.ads.gj2;
import com.google.android.gms.internal.ads.gk2;
import com.google.android.gms.internal.ads.lj2;
import com.google.android.gms.internal.ads.nm2;
import com.google.android.gms.internal.ads.o5;
import com.google.android.gms.internal.ads.qm2;
import com.google.android.gms.internal.ads.rk2;
import com.google.android.gms.internal.ads.uj2;
import com.google.android.gms.internal.ads.wa;

import app.download.Flags;
import app.download.list.FileAdapter;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzaei;
import com.midanix.videodownloaderforpinterest.R;
import com.midanix.videodownloaderforpinterest.app.MyApplication;
import com.midanix.videodownloaderforpinterest.utils.PinterestFile;

import java.util.ArrayList;
import java.util.Locale;

public class FilesFragment  extends Fragment {

    /**
     * Shared with PaginationScrollListener, which reads the visible positions and the item count
     * from it.
     */
    public LinearLayoutManager layoutManager;

    public RecyclerView recyclerView;
    public FileAdapter adapter;
    public LinearLayout emptyView;

    public static final int DEFAULT_OFFSET = 0;
    /**
     * Index of the last page loaded; the scroll listener increments it and reads rows from
     * currentPage * pageSize, so page 2 with size 10 starts at offset 20.
     */
    public int currentPage = DEFAULT_OFFSET;
    /**
     * Rows per query, used as the LIMIT for the first page and for every later page.
     */
    public int pageSize = 10;

    /**
     * Adapter position handed to NativeAdLoadedListener for the ad requested in loadFirstPage.
     */
    public int adPosition = 2;

    /**
     * Download group whose members are fetched at the end of loadFirstPage.
     */
    public static int groupId = -1246295935;


    /**
     * isLoading blocks a new page request while one is pending; isLastPage stops requests after a
     * short page.
     */
    public boolean isLoading = false;
    public boolean isLastPage = false;
    /**
     * Written by PaginationScrollListener on each downward scroll and used only for its
     * end-of-list test.
     */
    public int totalItemCount;
    public int firstVisibleItem;
    public int visibleItemCount;

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // The views and the layout manager are set before loadFirstPage, which passes them to the
        // new adapter and also uses them directly.
        View v = layoutInflater.inflate(R.layout.m_view_files, container, false);
        this.recyclerView = v.findViewById(R.id.recyclerView);
        this.emptyView = v.findViewById(R.id.ll_no_items);
        this.layoutManager = new LinearLayoutManager(MyApplication.currentActivity, LinearLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        loadFirstPage();
        return v;
    }

    /**
     * Rebuilds the adapter from scratch, with a new scroll listener in place of the old one, and
     * asks once for the live downloads.
     */
    public final void loadFirstPage(){

        // Back to page 0, so the next scroll-triggered load moves to page 1 and reads from offset
        // pageSize.
        currentPage = DEFAULT_OFFSET;

        this.isLastPage = false;

        // A new adapter drops every header, row and ad of the previous one, which is why the first
        // page is read again below.
        adapter = new FileAdapter(MyApplication.currentActivity, recyclerView, emptyView, layoutManager,
                new DownloadActionListener(this));


        recyclerView.setAdapter(adapter);

        isLoading = false;

        // Clearing first keeps repeated calls from onResume from stacking listeners, each of which
        // would load its own next page.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new PaginationScrollListener(this));

        FileAdapter fileAdapter = adapter;
        int pagesize = pageSize;

        SQLiteOpenHelper database = fileAdapter.database;
        ArrayList<PinterestFile> list = new ArrayList<>();
        SQLiteDatabase readableDatabase = database.getReadableDatabase();
        // First page only: up to pageSize rows, newest time_added first.
        String sql = "SELECT * FROM saved_recordings ORDER BY time_added DESC  LIMIT " + pagesize + " OFFSET 0 ";
        Cursor cursor = readableDatabase.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            PinterestFile file = new PinterestFile();
            file.id = cursor.getString(cursor.getColumnIndex("_id"));
            file.url = cursor.getString(cursor.getColumnIndex("url"));
            file.downloadedItemId = cursor.getString(cursor.getColumnIndex("downloaded_item_id"));
            file.ext = cursor.getString(cursor.getColumnIndex("ext"));
            file.videoCoverSrc = cursor.getString(cursor.getColumnIndex("video_cover_src"));
            file.description = cursor.getString(cursor.getColumnIndex("desc"));
            file.username = cursor.getString(cursor.getColumnIndex("username"));
            file.title = cursor.getString(cursor.getColumnIndex("post_title"));
            file.userProfilePicture = cursor.getString(cursor.getColumnIndex("user_profile_picture"));
            file.userId = cursor.getString(cursor.getColumnIndex("user_id"));
            // is_video is read back with getInt, so only a stored 1 counts as a video.
            file.isVideo = cursor.getInt(cursor.getColumnIndex("is_video")) == 1;
            file.link = cursor.getString(cursor.getColumnIndex("pinterestPostURL"));
            file.filePath = cursor.getString(cursor.getColumnIndex("file_path"));
            file.fileSize = cursor.getString(cursor.getColumnIndex("size"));
            file.duration = cursor.getString(cursor.getColumnIndex("media_duration"));
            file.others = cursor.getString(cursor.getColumnIndex("others"));
            file.timeAdded = cursor.getLong(cursor.getColumnIndex("time_added"));
            list.add(file);
        }
        cursor.close();

        boolean lastPage;
        if (list.size() > 0) {
            // The completed header is added only once and the rows follow it, so it sits above the
            // saved files.
            if (!fileAdapter.items.contains(fileAdapter.context.getString(R.string.completed))) {
                fileAdapter.items.add(fileAdapter.context.getString(R.string.completed));
            }
            fileAdapter.items.addAll(list);
            fileAdapter.notifyDataSetChanged();
            // An ad slot is requested at the end only when the list is long enough: the header
            // plus 10 rows gives 11 items and loadNativeAdAt(11).
            if (fileAdapter.items.size() >= 7) {
                fileAdapter.loadNativeAdAt(fileAdapter.items.size());
            }
            // A full page of 10 rows leaves paging open, while 4 rows marks the last page; an
            // empty first page leaves isLastPage false.
            lastPage = list.size() < pagesize;
        } else {
            lastPage = false;
        }
        isLastPage = lastPage;

        // The list is switched on only when items exist; otherwise both views keep their current
        // visibility.
        if (adapter.items.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

        // Arabic layouts get a different ad choices placement.
        int adChoicesPlacement = !Locale.getDefault().getLanguage().equalsIgnoreCase("ar") ? 1 : 0;

        AppCompatActivity activity = MyApplication.currentActivity;

        // Each wrapped listener and the options go to adLoaderBuilder in a separate try, so a
        // RemoteException on one step is only logged and the later steps still run.
        String adUnitId = getString(R.string.admob_native);
        Preconditions.checkNotNull(activity, "context cannot be null");
        uj2 adClient = gk2.j.b;
        wa adapterCreator = new wa();
        rk2 adLoaderBuilder = (rk2) new ck2(adClient, activity, adUnitId, adapterCreator).b(activity, false);
        // The loaded listener carries adPosition, so a loaded ad is inserted at position 2 of
        // whichever adapter is current when the ad arrives.
        NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(this, adPosition);
        try {
            adLoaderBuilder.y3(new o5(loadedListener));
        } catch (RemoteException e) {
            ClientLogger.warning("Failed to add google native ad listener", e);
        }
        NativeAdListenerAdapter adListener = new NativeAdListenerAdapter(this);
        try {
            adLoaderBuilder.n6(new gj2(adListener));
        } catch (RemoteException e) {
            ClientLogger.warning("Failed to set AdListener.", e);
        }
        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        optionsBuilder.setAdChoicesPlacement(adChoicesPlacement);
        NativeAdOptions nativeAdOptions = optionsBuilder.build();
        try {
            adLoaderBuilder.f1(new zzaei(nativeAdOptions));
        } catch (RemoteException e) {
            ClientLogger.warning("Failed to specify native ad options", e);
        }
        AdLoader adLoader = null;
        try {
            adLoader = new AdLoader(activity, adLoaderBuilder.k4());
        } catch (RemoteException e) {
            ClientLogger.error("Failed to build AdLoader.", e);
        }

        // Request with the test device registered.
        qm2 requestBuilder = new qm2();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        nm2 adRequest = new nm2(requestBuilder);
        try {
            // adLoader stays null if building it failed, and then no ad is requested.
            if (adLoader != null)
                adLoader.loader.W0(lj2.a(adLoader.context, adRequest));
        } catch (RemoteException e) {
            ClientLogger.error("Failed to load ad.", e);
        }

        try {
            // The downloads arrive later through DownloadsObserver; any exception here is only
            // printed, so the saved rows still show.
            MyApplication.getFetchInstance().getDownloadsInGroup(groupId, new DownloadsObserver(this));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public FilesFragment() {
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so one request causes exactly one rebuild.
        if (Flags.pendingRefresh) {
            Flags.pendingRefresh = false;
            loadFirstPage();
        }
    }

    public void onPause() {
        super.onPause();
    }

    public void onDestroy() {
        super.onDestroy();
    }


}
