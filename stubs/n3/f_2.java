// Stand-in for the ad SDK's background ad-load task.
package n3;

import m3.e_2;

public class f_2 implements Runnable {
    public final b_2 adView;
    public final e_2 request;

    public f_2(b_2 adView, int kind, e_2 request) {
        this.adView = adView;
        this.request = request;
    }

    @Override
    public void run() {
        adView.g.b(request.a);
    }
}
