/*
 * A Runnable that shows a cancelable alert saying a permission was denied, with the given message
 * as its body. Cancel only dismisses the dialog. Settings opens the system app-details screen for
 * this package with request code 11, and the activity's onActivityResult receives that code. Any
 * exception thrown while building or showing the dialog is printed and swallowed.
 */
package app.ui.handlers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.midanix.videodownloaderforpinterest.R;
import com.midanix.videodownloaderforpinterest.activity.MainActivity;

public class PermissionDeniedDialogTask implements Runnable {

    public final MainActivity mainActivity;
    public final Activity activity;
    public final String message;

    public PermissionDeniedDialogTask(MainActivity mainActivity, Activity activity, String message) {
        this.mainActivity = mainActivity;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            // The title string comes from mainActivity, but the dialog is built on activity, and
            // activity also starts the settings screen.
            new AlertDialog.Builder(activity).setTitle(mainActivity.getString(R.string.permission_is_denied)).setMessage(message).setCancelable(true).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            }).setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // The Uri has the package scheme and this app's package name, so the settings
                    // screen opens on this app.
                    activity.startActivityForResult(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", PermissionDeniedDialogTask.this.activity.getPackageName(), null)), 11);
                }
            }).setIcon(R.drawable.ic_round).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
