// Stand-in for AndroidX's BackStackRecord: runs its operations on the framework's FragmentManager.
package androidx.fragment.app;

import android.app.FragmentTransaction;

public class a_2 extends g0_2 {
    public final y_2 p;

    public a_2(y_2 manager) {
        this.p = manager;
    }

    public void f(int containerId, Fragment fragment, String tag, int cmd) {
        g0_2.a_2 op = new g0_2.a_2(cmd, fragment);
        op.containerId = containerId;
        op.tag = tag;
        b(op);
    }

    public void j(Fragment fragment) {
        b(new g0_2.a_2(4, fragment));
    }

    public void d() {
        FragmentTransaction transaction = p.manager.beginTransaction();
        for (g0_2.a_2 op : ops) {
            if (op.cmd == 1) {
                op.fragment.x_2 = p;
                transaction.add(op.containerId, op.fragment, op.tag);
            } else if (op.cmd == 4) {
                transaction.hide(op.fragment);
            } else if (op.cmd == 5) {
                transaction.show(op.fragment);
            }
        }
        transaction.commitNow();
    }
}
