package app.download.list;

import android.content.DialogInterface;

/**
 * Button handler that only cancels its own dialog; the adapter passed to the constructor is not
 * kept.
 */
public class DialogCancelListener implements DialogInterface.OnClickListener {
    public DialogCancelListener(FileAdapter fileAdapter) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
