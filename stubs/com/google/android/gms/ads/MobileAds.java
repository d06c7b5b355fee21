// Stand-in for the ad SDK's MobileAds: there is no ad service here, so start-up completes at once.
package com.google.android.gms.ads;

import android.content.Context;

import r3.c_2;

public class MobileAds {
    public static void initialize(Context context, c_2 listener) {
        a(context, listener);
    }

    public static void a(Context context, c_2 listener) {
        if (listener != null) {
            listener.a();
        }
    }
}
