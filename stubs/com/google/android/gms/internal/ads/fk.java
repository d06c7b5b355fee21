// Stand-in for the ad SDK's flag type.
package com.google.android.gms.internal.ads;

public class fk {
    public final Object defaultValue;

    public fk(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
