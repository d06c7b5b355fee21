/*
 * Builds and shows a rating prompt. Its Rate button opens the store page of the running package,
 * and shows a toast when no activity can handle that link. After show(), both buttons are
 * recoloured and made bold.
 */
package ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.widget.Toast;

import photo.lab.appnew.picture.editor.fx.pixel.shattering.effect.yellow.free.app.R;

/**
 * Asks for a rating; its Rate button opens this package's store page.
 */
public final class RateDialog {
    /**
     * The activity serves as the dialog's context and also starts the store link; color is applied
     * to both button labels.
     */
    public static void show(final Activity activity, int color) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Theme_MovieMaker_AlertDialog);
        builder.setMessage("Enjoying the app? Please rate us on Google Play!");
        builder.setCancelable(true);
        builder.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                try {
                    // The package name is read when the button is tapped, so any application id
                    // opens its own page.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(activity, "You don't have Google Play installed OR Internet connection", Toast.LENGTH_LONG).show();
                }
            }
        });
        builder.setNegativeButton("Later", new DismissClickListener());
        AlertDialog dialog = builder.create();
        // getButton returns the buttons only after show() has built the dialog's views, so all
        // styling comes after this call.
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color);
        // Keeps each button's current typeface and only adds bold.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(dialog.getButton(DialogInterface.BUTTON_POSITIVE).getTypeface(), Typeface.BOLD);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(color);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTypeface(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getTypeface(), Typeface.BOLD);
    }
}
