// Stand-in for AppCompat's AlertController: only its parameter holder is used.
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {
    /** The dialog's parameters: f message, k cancelable, g/h positive text and listener, i/j negative ones. */
    public static class b_2 {
        public CharSequence f;
        public boolean k;
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
    }
}
