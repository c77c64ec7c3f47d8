/*
 * Runnable that shows a dialog saying storage permission was denied, with the message passed in.
 * Cancel only closes the dialog. Settings opens this app's page in system settings, started for a
 * result with request code 11. The fragment posts it with runOnUiThread, because the dialog has to
 * be built and shown on the UI thread.
 */
package app.urldownload;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.midanix.videodownloaderforpinterest.R;

public class PermissionDeniedDialog implements Runnable {
    public final UrlDownloadFragment fragment;
    public final String message;
    public final Activity activity;

    public PermissionDeniedDialog(final UrlDownloadFragment fragment, final Activity activity, final String message) {
        this.fragment = fragment;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        // Any exception thrown while building or showing the dialog is printed and swallowed, so
        // the code that posted this runnable is never affected.
        try {
            new AlertDialog.Builder(activity)
                .setTitle(fragment.getString(R.string.permission_is_denied))
                .setMessage(message)
                .setCancelable(true)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        final Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package URI names this app, so the settings screen opens on this
                        // app's own entry.
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivityForResult(intent, 11);
                    }
                })
                .setIcon(R.drawable.ic_round)
                .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
