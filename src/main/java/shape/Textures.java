package shape;

/**
 * The textures (drawable ids) and their thumbnails, by strip position.
 */
public final class Textures {
    public static int[] textures;
    public static int[] thumbnails;
}
