// Stand-in for the ad SDK's MobileAds singleton: holds the request configuration under its lock.
package t3;

import m3.o;

public class u2_2 {
    public static final u2_2 instance = new u2_2();
    public final Object e = new Object();
    public o g;

    public static u2_2 c() {
        return instance;
    }
}
