// Stand-in for the ad SDK's flag registry: each flag reads as its default value.
package t3;

import com.google.android.gms.internal.ads.fk;

public class r_2 {
    public static final r_2 d = new r_2();
    public final Flags c = new Flags();

    public static class Flags {
        public Object a(fk flag) {
            return flag.defaultValue;
        }
    }
}
