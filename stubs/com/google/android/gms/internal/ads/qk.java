// Stand-in for the ad SDK's flag set: O8 is the background-load flag, off here.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class qk {
    public static final fk O8 = new fk(Boolean.FALSE);

    /** Loads the flags for this context; the stand-in keeps the defaults. */
    public static void a(Context context) {
    }
}
