// Stand-in for AppCompat's AlertDialog, handing on to the framework's android.app.AlertDialog.
package androidx.appcompat.app;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Button;

public class b_2 extends AlertDialog {
    public b_2(Context context, int theme) {
        super(context, theme);
    }

    /** The button for DialogInterface.BUTTON_POSITIVE (-1) or BUTTON_NEGATIVE (-2). */
    public Button i(int which) {
        return getButton(which);
    }

    /** The builder: its parameters are {@code a}; {@code a()} creates the dialog. */
    public static class a_2 {
        public final AlertController.b_2 a = new AlertController.b_2();
        public final Context context;
        public final int theme;

        public a_2(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }

        public b_2 a() {
            b_2 dialog = new b_2(context, theme);
            dialog.setMessage(a.f);
            dialog.setCancelable(a.k);
            if (a.g != null) {
                dialog.setButton(BUTTON_POSITIVE, a.g, a.h);
            }
            if (a.i != null) {
                dialog.setButton(BUTTON_NEGATIVE, a.i, a.j);
            }
            return dialog;
        }
    }
}
