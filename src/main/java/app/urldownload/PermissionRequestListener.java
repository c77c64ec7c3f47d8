/*
 * Dialog button handler that asks the system, through the fragment, for write storage permission
 * with request code 123, the code onRequestPermissionsResult checks.
 */
package app.urldownload;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.annotation.TargetApi;
import android.content.DialogInterface;

public class PermissionRequestListener implements DialogInterface.OnClickListener {
    public final  UrlDownloadFragment fragment;

    public PermissionRequestListener(final UrlDownloadFragment urlDownloadFragment) {
        this.fragment = urlDownloadFragment;
    }

    @TargetApi(16)
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        fragment.requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE}, 123);
    }
}
