/*
 * Robolectric tests for the gallery picker opened from the launcher screen. Setup adds three
 * photos in two folders: Camera holds one, Beach holds two, and the first Beach photo has
 * orientation 90. The tests check the folder listing, and that a pick starts the shape editor with
 * the photo's id and orientation and finishes the launcher. They also check that close then reopen
 * resets all selection state, and that a recreated launcher gets back a hidden fragment.
 */
package photo.lab.appnew.picture.editor.fx.pixel.shattering.effect.yellow.free.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import gallery.GalleryFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    LauncherMainActivity main;
    Uri beach;

    @Before
    public void setUp() throws Exception {
        Fixtures.mediaStore();
        Fixtures.addPhoto("Camera", "a", 40, 30, 0);
        beach = Fixtures.addPhoto("Beach", "b", 30, 40, 90);
        Fixtures.addPhoto("Beach", "c", 30, 30, 0);
        main = Robolectric.buildActivity(LauncherMainActivity.class).setup().get();
    }

    /**
     * Opens the gallery through its button and idles the main looper so posted work, such as the
     * fragment transaction, runs before the fragment is returned.
     */
    GalleryFragment open() {
        main.findViewById(R.id.linear_btn_gallery).performClick();
        Fixtures.idle();
        return main.galleryFragment;
    }

    void tap(GalleryFragment gallery, int position) {
        GridView grid = gallery.albumGrid;
        // Goes through the grid's item-click listener, as a tap would, with the child view and
        // item id at that position.
        grid.performItemClick(grid.getChildAt(position), position, grid.getItemIdAtPosition(position));
    }

    @Test
    public void listsFoldersAndPickOpensShapeEditor() {
        GalleryFragment gallery = open();
        assertTrue(gallery.isVisible());
        assertEquals(2, gallery.albumGroups.size());
        LinearLayout folders = gallery.getView().findViewById(R.id.gallery_folders);
        assertEquals("Camera (1)", ((TextView) folders.getChildAt(0)).getText().toString());
        // Folder labels show the name and photo count, Camera first, then Beach.
        assertEquals("Beach (2)", ((TextView) folders.getChildAt(1)).getText().toString());

        folders.getChildAt(1).performClick();
        Fixtures.idle();
        assertEquals(2, gallery.albumGrid.getChildCount());
        // One tap completes the pick here and starts the shape editor.
        tap(gallery, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ShapeActivity.class.getName(), intent.getComponent().getClassName());
        assertArrayEquals(new long[]{ContentUris.parseId(beach)}, intent.getLongArrayExtra("photo_id_list"));
        // The media row's orientation, 90, is passed in a parallel array beside the id.
        assertArrayEquals(new int[]{90}, intent.getIntArrayExtra("photo_orientation_list"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void reopeningClearsSelectionAndCloseHides() {
        GalleryFragment gallery = open();
        // With a limit of 2, one tap only selects, so the selection state can be checked before
        // any editor starts.
        gallery.setSelectionLimit(2);
        tap(gallery, 0);
        assertEquals(1, gallery.selectedIds.size());
        assertEquals("(1)", gallery.selectedCountLabel.getText().toString());
        TextView badge = gallery.albumGrid.getChildAt(0).findViewById(R.id.textViewSelectedItemCount);
        assertEquals(View.VISIBLE, badge.getVisibility());

        gallery.getView().findViewById(R.id.gallery_close).performClick();
        assertTrue(gallery.isHidden());
        assertFalse(gallery.isOpen);

        // Reopening reuses the same fragment. It clears ids, chips, counters, badges and the
        // album's selected count, and sets the limit back to 1. The earlier tap started no
        // activity.
        assertSame(gallery, open());
        assertFalse(gallery.isHidden());
        assertTrue(gallery.selectedIds.isEmpty());
        assertEquals(0, gallery.selectedContainer.getChildCount());
        assertEquals("0", gallery.selectedCountText.getText().toString());
        assertEquals(View.INVISIBLE, badge.getVisibility());
        assertEquals(0, gallery.albumGroups.get(0).albums.get(0).selectedCount);
        assertEquals(1, gallery.selectionLimit);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void recreatedLauncherHidesRestoredGallery() {
        ActivityController<LauncherMainActivity> controller = Robolectric.buildActivity(LauncherMainActivity.class).setup();
        main = controller.get();
        open();
        LauncherMainActivity recreated = controller.recreate().get();
        GalleryFragment restored = recreated.galleryFragment;
        // The restored fragment comes back hidden, and its callback points at the new activity.
        assertTrue(restored.isHidden());
        assertSame(recreated, restored.callback.activity);
    }
}
