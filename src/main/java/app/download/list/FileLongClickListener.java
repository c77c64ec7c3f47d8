/*
 * Long-press handler for a saved-file row. It shows a dialog with six options plus a cancel
 * button, and acts on the tapped index. Index 0 opens the file the same way OpenFileClickListener
 * does. Indexes 1 and 2 call adapter.shareToApp with true and with false, 3 shares, 4 renames and
 * 5 asks to delete. Any exception while building or showing the dialog is only logged.
 */
package app.download.list;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.midanix.videodownloaderforpinterest.R;
import com.midanix.videodownloaderforpinterest.activity.FullScreenShow;
import com.midanix.videodownloaderforpinterest.activity.VideoPlayerActivityNew;
import com.midanix.videodownloaderforpinterest.app.MyApplication;
import com.midanix.videodownloaderforpinterest.utils.PinterestFile;

import java.util.ArrayList;

import org.json.JSONArray;

public class FileLongClickListener implements View.OnLongClickListener {

    public final FileAdapter adapter;
    public final PinterestFile file;
    public final FileAdapter.FileViewHolder viewHolder;

    public FileLongClickListener(FileAdapter adapter, PinterestFile file, FileAdapter.FileViewHolder viewHolder) {
        this.adapter = adapter;
        this.file = file;
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean onLongClick(View v) {
        try {
            // The order of these add calls sets the position numbers checked in onClick below.
            // Reordering or inserting an entry means changing both places together.
            ArrayList<CharSequence> optionList = new ArrayList<>();
            optionList.add(adapter.context.getString(R.string.play));
            optionList.add(adapter.context.getString(R.string.repost_fb));
            optionList.add(adapter.context.getString(R.string.repost_ig));
            optionList.add(adapter.context.getString(R.string.share));
            optionList.add(adapter.context.getString(R.string.rename));
            optionList.add(adapter.context.getString(R.string.delete));
            // setItems takes an array, so the list is copied into an array sized to its six
            // entries.
            CharSequence[] openOptions = optionList.toArray(new CharSequence[optionList.size()]);
            AlertDialog.Builder menuBuilder = new AlertDialog.Builder(adapter.context);

            menuBuilder.setItems(openOptions, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int position) {
                    // Position 0 repeats the open logic of OpenFileClickListener, including the
                    // empty fileUri when file.others cannot be read.
                    if (position == 0) {
                        try {
                            String fileName = file.filePath;
                            if (file.isVideo) {
                                String videoURL = file.url;
                                String url = "";
                                try {
                                    JSONArray jsonArray = new JSONArray(file.others);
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
                                    // Images are launched from MyApplication.currentActivity, not
                                    // from the adapter's context. If it is null, the Intent
                                    // constructor throws, the inner catch logs it, and nothing
                                    // opens.
                                    Intent intent = new Intent(MyApplication.currentActivity, FullScreenShow.class);
                                    intent.putExtra("pinterestFile", file);
                                    MyApplication.currentActivity.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (position == 1) {
                        // Positions 1 and 2 differ only in the boolean passed, which follows the
                        // order of the repost_fb and repost_ig labels.
                        adapter.shareToApp(file, true);
                    } else if (position == 2) {
                        adapter.shareToApp(file, false);
                    } else if (position == 3) {
                        FileAdapter.shareFile(adapter, file);
                    } else if (position == 4) {
                        adapter.showRenameDialog(file, viewHolder);
                    } else if (position == 5) {
                        // getAdapterPosition is read when the option is tapped, so it reflects
                        // list changes made while the dialog was open. It is
                        // RecyclerView.NO_POSITION (-1) if the row has been removed.
                        FileAdapter.showDeleteDialog(adapter, adapter.context, viewHolder.getAdapterPosition(), file);
                    }
                }
            });
            menuBuilder.setCancelable(true);
            menuBuilder.setNegativeButton(
                    adapter.context.getString(R.string.dialog_action_cancel),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // cancel closes the dialog and fires its cancel listener, if one is
                            // set.
                            dialog.cancel();
                        }
                    });
            AlertDialog alertDialog = menuBuilder.create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returning false leaves the long click unconsumed, so the view's own long-press handling
        // can still run after the dialog is shown.
        return false;
    }
}
