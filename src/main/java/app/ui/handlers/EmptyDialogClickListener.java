package app.ui.handlers;

import android.content.DialogInterface;

/**
 * Dialog button listener that does nothing, so clicking just lets the dialog close.
 */
public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Shared stateless instance, so callers need not allocate one per dialog.
     */
    public static final EmptyDialogClickListener INSTANCE = new EmptyDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
