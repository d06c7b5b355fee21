// Stand-in for the ad SDK's background executor.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class o30 {
    public static final Executor b = Executors.newSingleThreadExecutor();
}
