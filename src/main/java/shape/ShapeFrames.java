package shape;

/**
 * The shape masks (drawable ids) and their thumbnails, by strip position.
 */
public final class ShapeFrames {
    public static int[] shapes;
    public static int[] thumbnails;
}
