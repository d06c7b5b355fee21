package gallery;

/**
 * One photo of the media store, with how many times it is picked in the current selection.
 */
public final class Album {
    public final long id;
    public final int orientation;
    public int selectedCount;

    public Album(long id, int orientation) {
        this.id = id;
        this.orientation = orientation;
    }
}
