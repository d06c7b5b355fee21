// Stand-in for the ad SDK's thread check.
package m4;

import android.os.Looper;

public class l_2 {
    /** Throws with the given message off the main thread. */
    public static void b(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
