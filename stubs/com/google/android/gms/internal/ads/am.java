// Stand-in for the ad SDK's gate flag: off here, so a banner request is handed over inline.
package com.google.android.gms.internal.ads;

public class am {
    public static final am f = new am(Boolean.FALSE);
    public final Object value;

    public am(Object value) {
        this.value = value;
    }

    public Object e() {
        return value;
    }
}
