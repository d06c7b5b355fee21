// Stand-in for AndroidX's FragmentTransaction: a list of operations (1 add, 4 hide, 5 show).
package androidx.fragment.app;

import java.util.ArrayList;

public class g0_2 {
    public final ArrayList<a_2> ops = new ArrayList<>();

    public static final class a_2 {
        public final int cmd;
        public final Fragment fragment;
        public int containerId;
        public String tag;

        public a_2(int cmd, Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }
    }

    public void b(a_2 op) {
        ops.add(op);
    }
}
