// Stand-in for the ad SDK's AdRequest: it carries the request data.
package m3;

import t3.l2_2;

public class e_2 {
    public final l2_2 a = new l2_2();
}
