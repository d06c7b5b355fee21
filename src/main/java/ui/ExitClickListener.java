package ui;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The exit dialog's Yes: leaves the app by finishing every activity of its task.
 */
public final class ExitClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public ExitClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finishAffinity();
    }
}
