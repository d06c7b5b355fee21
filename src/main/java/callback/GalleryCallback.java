/*
 * Connects GalleryFragment to the launcher activity. When the selection is complete, the picks are
 * packed into two parallel arrays and handed to ShapeActivity. When the gallery is closed, the
 * fragment is hidden and its open flag is cleared.
 */
package callback;

import android.app.FragmentTransaction;
import android.content.Intent;

import gallery.Album;
import gallery.GalleryFragment;

import photo.lab.appnew.picture.editor.fx.pixel.shattering.effect.yellow.free.app.LauncherMainActivity;
import photo.lab.appnew.picture.editor.fx.pixel.shattering.effect.yellow.free.app.ShapeActivity;

/**
 * Takes the gallery's finished selection to the shape editor, and hides the gallery when it is
 * closed.
 */
public final class GalleryCallback {
    public final LauncherMainActivity activity;
    public final GalleryFragment fragment;

    public GalleryCallback(LauncherMainActivity activity, GalleryFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    /** Opens ShapeActivity with the picked photos; its Back starts a new launcher. */
    public void onSelectionComplete() {
        // Index i of both arrays is the i-th pick in tap order; a photo tapped twice appears
        // twice.
        long[] ids = new long[fragment.selectedItems.size()];
        int[] orientations = new int[ids.length];
        for (int i = 0; i < ids.length; i++) {
            Album album = fragment.selectedItems.get(i);
            ids[i] = album.id;
            orientations[i] = album.orientation;
        }
        Intent intent = new Intent(activity, ShapeActivity.class);
        intent.putExtra("photo_id_list", ids);
        intent.putExtra("photo_orientation_list", orientations);
        activity.startActivity(intent);
        // Finishing removes the launcher from the task once the shape editor is started.
        activity.finish();
    }

    public void onClose() {
        FragmentTransaction transaction = activity.supportFragmentManager().beginTransaction();
        transaction.hide(fragment);
        // commitNow applies the hide at once, before isOpen is cleared, rather than on a later
        // frame.
        transaction.commitNow();
        fragment.isOpen = false;
    }
}
