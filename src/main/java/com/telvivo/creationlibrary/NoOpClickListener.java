/*
 * Dialog button listener that does nothing, so the pressed dialog simply dismisses.
 */
package com.telvivo.creationlibrary;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
