/*
 * onCreateView inflates the layout, loadAlbums reads the media store into folder groups, a button
 * is built for each folder, and the first folder is shown in the grid. A grid tap calls select.
 * select appends to the parallel lists selectedIds and selectedItems, raises the photo's badge
 * count and adds a thumbnail to the selected strip. Reaching selectionLimit hands off to callback,
 * which must be set before a close tap or a completing pick. trimSelection removes the latest
 * picks when the limit is lowered. The adapter decodes each cell's thumbnail on the calling thread
 * in getView.
 */
package gallery;

import android.app.Fragment;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import callback.GalleryCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import photo.lab.appnew.picture.editor.fx.pixel.shattering.effect.yellow.free.app.R;

/**
 * Lists the device's photos by folder. A tap on a photo adds it to the selection; once the
 * selection holds selectionLimit photos, the callback takes it.
 */
public class GalleryFragment extends Fragment {
    /**
     * Static, so changing it affects only fragments created afterwards.
     */
    public static int defaultLimit = 9;

    public GalleryCallback callback;
    public boolean isOpen;
    public boolean collageMode;
    public boolean cropMode;
    public int selectionLimit = defaultLimit;
    /**
     * Kept the same length and order as selectedItems by both select and trimSelection; the same
     * id may occur more than once.
     */
    public final ArrayList<Long> selectedIds = new ArrayList<>();
    public final ArrayList<Album> selectedItems = new ArrayList<>();
    public final ArrayList<AlbumGroup> albumGroups = new ArrayList<>();
    public final AlbumAdapter albumAdapter = new AlbumAdapter();
    public GridView albumGrid;
    public ViewGroup selectedContainer;
    public TextView selectedCountText;
    public TextView selectedCountLabel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gallery_fragment, container, false);
        albumGrid = (GridView) view.findViewById(R.id.gallery_grid);
        selectedContainer = (ViewGroup) view.findViewById(R.id.gallery_selected);
        selectedCountText = (TextView) view.findViewById(R.id.gallery_selected_count);
        selectedCountLabel = (TextView) view.findViewById(R.id.gallery_selected_label);
        view.findViewById(R.id.gallery_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback hides this fragment; it must be assigned before the view can be
                // tapped.
                callback.onClose();
            }
        });
        albumGrid.setAdapter(albumAdapter);
        albumGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View cell, int position, long id) {
                // The position indexes the group currently bound to the adapter, not albumGroups
                // as a whole.
                select(albumAdapter.items.get(position), cell);
            }
        });
        // Must run before the loop below, which builds folder buttons from albumGroups.
        loadAlbums();
        LinearLayout folders = (LinearLayout) view.findViewById(R.id.gallery_folders);
        for (final AlbumGroup group : albumGroups) {
            TextView folder = new TextView(getActivity());
            // Shows the folder name and its photo count, for example "Camera (12)".
            folder.setText(group.name + " (" + group.albums.size() + ")");
            folder.setPadding(24, 16, 24, 16);
            folder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showGroup(group);
                }
            });
            folders.addView(folder);
        }
        if (!albumGroups.isEmpty()) {
            // The first folder in cursor order is shown; with no images the grid stays empty.
            showGroup(albumGroups.get(0));
        }
        return view;
    }

    /** Reads id, folder and orientation of every image in the media store, grouped by folder. */
    public final void loadAlbums() {
        // Clearing first keeps a repeated call from duplicating folders.
        albumGroups.clear();
        // A LinkedHashMap keeps folders in the order the cursor first meets them.
        LinkedHashMap<String, AlbumGroup> groups = new LinkedHashMap<>();
        // With no selection and no sort order, every image comes back in the provider's default
        // order; the projection order fixes the column indices 0, 1 and 2 used below.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id", "bucket_display_name", "orientation"}, null, null, null);
        if (cursor == null) {
            // A null cursor leaves albumGroups empty.
            return;
        }
        while (cursor.moveToNext()) {
            // String.valueOf turns a null folder name into the text "null", so such photos share
            // one group.
            String name = String.valueOf(cursor.getString(1));
            AlbumGroup group = groups.get(name);
            if (group == null) {
                group = new AlbumGroup(name);
                groups.put(name, group);
            }
            group.albums.add(new Album(cursor.getLong(0), cursor.getInt(2)));
        }
        cursor.close();
        albumGroups.addAll(groups.values());
    }

    public final void showGroup(AlbumGroup group) {
        // The adapter shares the group's own list rather than a copy.
        albumAdapter.items = group.albums;
        albumAdapter.notifyDataSetChanged();
    }

    public final void select(Album album, View cell) {
        selectedIds.add(album.id);
        selectedItems.add(album);
        // The count lives on the Album object, so tapping the same photo twice shows 2 on its
        // badge.
        album.selectedCount++;
        TextView badge = (TextView) cell.findViewById(R.id.textViewSelectedItemCount);
        badge.setText(album.selectedCount + "");
        badge.setVisibility(View.VISIBLE);
        ImageView thumb = new ImageView(getActivity());
        // Each thumbnail in the selected strip is 120 px wide and fills the strip's height.
        thumb.setLayoutParams(new LinearLayout.LayoutParams(120, ViewGroup.LayoutParams.MATCH_PARENT));
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Reuses the cell's already decoded drawable instead of decoding the photo again.
        thumb.setImageDrawable(((ImageView) cell.findViewById(R.id.gallery_thumb)).getDrawable());
        selectedContainer.addView(thumb);
        updateCounts();
        // With the default limit of 9, the ninth tap completes the selection.
        if (selectedIds.size() >= selectionLimit) {
            callback.onSelectionComplete();
        }
    }

    public final void updateCounts() {
        selectedCountText.setText(selectedIds.size() + "");
        selectedCountLabel.setText("(" + selectedIds.size() + ")");
    }

    /** x is the folder's index in albumGroups, y the photo's index in it; null for an unknown id. */
    public final Point findPosition(Long id) {
        for (int x = 0; x < albumGroups.size(); x++) {
            ArrayList<Album> albums = albumGroups.get(x).albums;
            for (int y = 0; y < albums.size(); y++) {
                // The comparison unboxes id, so it compares numeric values, not object identity.
                if (albums.get(y).id == id) {
                    return new Point(x, y);
                }
            }
        }
        return null;
    }

    public final void setSelectionLimit(int limit) {
        selectionLimit = limit;
    }

    /** Undoes the latest picks until the selection fits selectionLimit. */
    public final void trimSelection() {
        // Removes from the end of both lists together. For example, lowering the limit from 9 to 4
        // with 6 picks drops the 6th pick and then the 5th.
        while (selectedIds.size() > selectionLimit) {
            int last = selectedIds.size() - 1;
            selectedIds.remove(last);
            // remove(int) returns the dropped Album, so its badge count can be lowered.
            selectedItems.remove(last).selectedCount--;
        }
        // The strip of thumbnails is trimmed on its own; the null check covers calls made before
        // onCreateView.
        while (selectedContainer != null && selectedContainer.getChildCount() > selectionLimit) {
            selectedContainer.removeViewAt(selectedContainer.getChildCount() - 1);
        }
        // Redraws the grid so the lowered badge counts show.
        albumAdapter.notifyDataSetChanged();
        // The count views exist only after onCreateView.
        if (selectedCountText != null) {
            updateCounts();
        }
    }

    /** The photo decoded at about 200 px, or null when it cannot be read. */
    public final Bitmap thumbnail(long id) {
        try {
            ParcelFileDescriptor descriptor = getActivity().getContentResolver().openFileDescriptor(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(Long.toString(id)).build(), "r");
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions and does not allocate pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor(), null, options);
            // For example, a 4000x3000 photo gives 4000 / 200 = 20. The decoder rounds this down
            // to a power of two, 16, for about 250x187. Photos under 400 px on their long side
            // decode at full size.
            options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 200);
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor(), null, options);
            descriptor.close();
            return bitmap;
        } catch (Exception e) {
            // Any failure, including a failed open, gives null, and the cell then shows no image.
            return null;
        }
    }

    public final class AlbumAdapter extends BaseAdapter {
        public ArrayList<Album> items = new ArrayList<>();

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return items.get(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled cell when the grid offers one and inflates a new one otherwise.
            View cell = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_item, parent, false);
            Album album = items.get(position);
            ((ImageView) cell.findViewById(R.id.gallery_thumb)).setImageBitmap(thumbnail(album.id));
            TextView badge = (TextView) cell.findViewById(R.id.textViewSelectedItemCount);
            badge.setText(album.selectedCount + "");
            // INVISIBLE rather than GONE keeps the badge's space in the cell layout.
            badge.setVisibility(album.selectedCount > 0 ? View.VISIBLE : View.INVISIBLE);
            return cell;
        }
    }
}
