package ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.b_2;

import photo.lab.appnew.picture.editor.fx.pixel.shattering.effect.yellow.free.app.R;

/**
 * Asks for a rating; its Rate button opens this package's store page.
 */
public final class RateDialog {
    public static void show(final Activity activity, int color) {
        b_2.a_2 builder = new b_2.a_2(activity, R.style.Theme_MovieMaker_AlertDialog);
        AlertController.b_2 params = builder.a;
        params.f = "Enjoying the app? Please rate us on Google Play!";
        params.k = true;
        params.g = "Rate";
        params.h = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(activity, "You don't have Google Play installed OR Internet connection", Toast.LENGTH_LONG).show();
                }
            }
        };
        params.i = "Later";
        params.j = new DismissClickListener();
        b_2 dialog = builder.a();
        dialog.show();
        dialog.i(-1).setTextColor(color);
        dialog.i(-1).setTypeface(dialog.i(-1).getTypeface(), Typeface.BOLD);
        dialog.i(-2).setTextColor(color);
        dialog.i(-2).setTypeface(dialog.i(-2).getTypeface(), Typeface.BOLD);
    }
}
