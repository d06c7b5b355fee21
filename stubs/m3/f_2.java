// Stand-in for the ad SDK's AdSize.
package m3;

public class f_2 {
    /** The standard 320x50 banner. */
    public static final f_2 k = new f_2(320, 50);
    public final int width;
    public final int height;
    /** Set for an anchored adaptive size. */
    public boolean d;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
