/*
 * Loads further pages of saved_recordings as the user scrolls down the files list. The listener
 * keeps no state of its own: the visible counts, paging flags, page index and adapter all live on
 * the FilesFragment, which loadFirstPage resets before adding a new instance. A load is marked
 * busy at once and then runs half a second later through a Handler. It appends rows and possibly
 * an ad slot, then clears the busy flag.
 */
package app.urldownload;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import app.download.list.FileAdapter;

import com.midanix.videodownloaderforpinterest.utils.PinterestFile;

import java.util.ArrayList;

public class PaginationScrollListener extends RecyclerView.OnScrollListener {


    public final FilesFragment fragment;

    public PaginationScrollListener(FilesFragment filesFragment) {
        this.fragment = filesFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        // Only downward scrolls can trigger a load.
        if (dy > 0) {
            fragment.firstVisibleItem = fragment.layoutManager.findFirstVisibleItemPosition();
            fragment.totalItemCount = fragment.layoutManager.getItemCount();
            fragment.visibleItemCount = fragment.layoutManager.getChildCount();
            // A load starts when the last item is visible: first visible 5 plus 6 visible reaches
            // 11 items, and 11 >= 11 triggers the load.
            if (!fragment.isLoading && !fragment.isLastPage && fragment.firstVisibleItem + fragment.visibleItemCount >= fragment.totalItemCount) {
                Log.v("TagsActivity", "Last Item Wow !, load more now");
                // The busy flag and the page index change before the delay, so scroll events
                // during the 500 ms wait neither start a second load nor read the same page.
                fragment.isLoading = true;
                fragment.currentPage++;

                // Handler() binds to the calling thread's looper, and onScrolled runs on the main
                // thread, so the query and the adapter updates run there too.
                new Handler().postDelayed(new Runnable() {
                    public void run() {

                        FilesFragment owner = fragment;
                        FileAdapter fileAdapter = owner.adapter;

                        int page = owner.currentPage;
                        int pageSize = owner.pageSize;

                        SQLiteOpenHelper database = fileAdapter.database;
                        // The offset counts whole pages: page 1 with size 10 reads rows 11 to 20
                        // of the newest-first order.
                        int offset = page * pageSize;
                        Log.i("DBHelper", "currentPage = " + page + " page size = " + pageSize + " offset = " + offset);

                        ArrayList<PinterestFile> list = new ArrayList<>();
                        Cursor cursor = database.getReadableDatabase()
                                .rawQuery("SELECT * FROM saved_recordings ORDER BY time_added DESC  LIMIT " + pageSize
                                        + " OFFSET " + offset, null);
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

                        if (list.size() > 0) {
                            int size = fileAdapter.items.size();
                            fileAdapter.items.addAll(list);
                            // The new rows start at the old size, so only that range is announced
                            // instead of redrawing the whole list.
                            fileAdapter.notifyItemRangeInserted(size, list.size());
                            // Ads are requested only for pages 1 to 6, each one two items before
                            // the end of the list.
                            if (page < 7) {
                                fileAdapter.loadNativeAdAt(fileAdapter.items.size() - 2);
                            }
                        }
                        // A short page means there is nothing more to load.
                        owner.isLastPage = list.size() < pageSize;
                        // Cleared last, after isLastPage, so the next scroll sees both values from
                        // this load.
                        fragment.isLoading = false;

                    }
                }, 500);
            }
        }
    }


}
