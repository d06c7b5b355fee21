// Stand-in for the ad SDK's AdManagerAdRequest and its builder.
package n3;

import m3.e_2;

public class a_2 extends e_2 {
    public a_2(a_3 builder) {
    }

    public static class a_3 {
    }
}
