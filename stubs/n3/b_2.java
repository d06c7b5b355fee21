// Stand-in for the ad SDK's banner view: no ad service is reached, so it stays empty.
package n3;

import android.content.Context;
import android.widget.FrameLayout;

import m3.f_2;

import t3.l2_2;

public class b_2 extends FrameLayout {
    public String adUnitId;
    public f_2[] adSizes;
    public final Loader g = new Loader();
    public boolean paused;
    public boolean destroyed;

    public b_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSizes(f_2... adSizes) {
        this.adSizes = adSizes;
    }

    /** destroy */
    public void a() {
        destroyed = true;
    }

    /** pause */
    public void c() {
        paused = true;
    }

    /** resume */
    public void d() {
        paused = false;
    }

    public static class Loader {
        public l2_2 lastRequest;

        /** Takes the request; no ad is served here. */
        public void b(l2_2 request) {
            lastRequest = request;
        }
    }
}
