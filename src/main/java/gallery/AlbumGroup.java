package gallery;

import java.util.ArrayList;

/**
 * One folder of the media store and its photos.
 */
public final class AlbumGroup {
    public final String name;
    public final ArrayList<Album> albums = new ArrayList<>();

    public AlbumGroup(String name) {
        this.name = name;
    }
}
