package ui;

import android.content.DialogInterface;

/**
 * The exit dialog's No: only closes the dialog.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
