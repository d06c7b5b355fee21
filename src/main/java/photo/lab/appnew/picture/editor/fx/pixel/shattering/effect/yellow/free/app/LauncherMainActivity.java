/*
 * The app's full-screen home screen. It wires buttons to the gallery, the saved creations, the
 * privacy page, and dialogs for more apps, rating and sharing. A native ad is loaded when Utility
 * allows it; otherwise the large ad area is collapsed. The gallery is a GalleryFragment kept under
 * the tag "myFragmentTag" in gallery_fragment_container. onCreate hides a restored copy of it, and
 * showGalleryFragment later shows or creates it and resets its selection state. Back presses never
 * close the screen directly; they open an exit confirmation dialog.
 */
package photo.lab.appnew.picture.editor.fx.pixel.shattering.effect.yellow.free.app;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import ads.NativeAdLoader;

import base.BaseActivity;

import callback.GalleryCallback;

import com.telvivo.creationlibrary.MyPhotos;
import com.telvivo.startscreen.Utility;
import com.google.android.gms.ads.nativead.NativeAdView;

import core.ContextHelper;

import gallery.Album;
import gallery.GalleryFragment;

import ui.DismissClickListener;
import ui.ExitClickListener;
import ui.RateDialog;

import java.util.ArrayList;

public class LauncherMainActivity extends BaseActivity {
    /**
     * The gallery fragment last restored in onCreate or shown by showGalleryFragment; it is null
     * until one of those finds or creates it.
     */
    public GalleryFragment galleryFragment;

    /**
     * Positive button of the more-apps dialog; it opens a Play Store search through a market: URI.
     */
    class PlayStoreClickListener implements DialogInterface.OnClickListener {
        PlayStoreClickListener() {
        }

        @Override
        @SuppressLint("InlinedApi")
        public void onClick(DialogInterface dialogInterface, int which) {
            try {
                LauncherMainActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:Example+Studio")));
            } catch (ActivityNotFoundException unused) {
                // ActivityNotFoundException is thrown when no installed app handles market: URIs,
                // so the user gets a long toast instead of a crash.
                Toast.makeText(LauncherMainActivity.this, "You don't have Google Play installed OR Internet connection", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Cancel does nothing itself; an AlertDialog button click already dismisses the dialog.
     */
    class MoreAppsCancelListener implements DialogInterface.OnClickListener {
        MoreAppsCancelListener() {
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
        }
    }

    /**
     * Positive button of the share dialog; it sends plain text naming the app and giving its store
     * page address, built from this app's package name.
     */
    class ShareClickListener implements DialogInterface.OnClickListener {
        ShareClickListener() {
        }

        @Override
        @SuppressLint("InlinedApi")
        public void onClick(DialogInterface dialogInterface, int which) {
            try {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", "Get free : " + LauncherMainActivity.this.getString(R.string.app_name) + " at here : https://play.google.com/store/apps/details?id=" + LauncherMainActivity.this.getPackageName());
                intent.setType("text/plain");
                // The intent goes out without a chooser; any failure, including having no app to
                // receive it, is swallowed by the empty catch.
                LauncherMainActivity.this.startActivity(intent);
            } catch (Exception unused) {
            }
        }
    }

    class ShareCancelListener implements DialogInterface.OnClickListener {
        ShareCancelListener() {
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
        }
    }

    /**
     * Does not call super, so back never finishes the activity here; the Yes button is handled by
     * ExitClickListener, which is given this activity, and No by DismissClickListener.
     */
    @Override
    public final void onBackPressed() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_MovieMaker_AlertDialog);
            builder.setMessage("Are you sure want to exit this application?");
            builder.setCancelable(true);
            builder.setPositiveButton("Yes", new ExitClickListener(this));
            builder.setNegativeButton("No", new DismissClickListener());
            AlertDialog dialog = builder.create();
            dialog.show();
            // The buttons are styled only after show(), because getButton returns null until the
            // dialog has built its views.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(dialog.getButton(DialogInterface.BUTTON_POSITIVE).getTypeface(), Typeface.BOLD);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTypeface(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getTypeface(), Typeface.BOLD);
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title feature above must be requested before setContentView; this flag also hides
        // the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.main_layout_new);
        // A non-null bundle means the activity is being recreated, and the fragment manager may
        // have restored the gallery fragment. It is hidden at once, so the home screen shows
        // first. A recreated instance does not keep the callback set on the old one, so the
        // callback is attached again.
        if (bundle != null) {
            FragmentManager fragmentManager = supportFragmentManager();
            if ((galleryFragment = (GalleryFragment) fragmentManager.findFragmentByTag("myFragmentTag")) != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.hide(galleryFragment);
                transaction.commitNow();
                GalleryFragment fragment = galleryFragment;
                fragment.callback = new GalleryCallback(this, fragment);
            }
        }
        // Every ad step sits in one try block, so a missing view or ad failure is swallowed and
        // the button wiring below still runs. The template view is inflated even when ads are off.
        try {
            View nativeAdsLarge = findViewById(R.id.NativeAdsLarge);
            View nativeAds = findViewById(R.id.nativeAds);
            NativeAdView nativeAdView = (NativeAdView) getLayoutInflater().inflate(R.layout.nativeads_template_view, (ViewGroup) null);
            if (Utility.canShowAds(this)) {
                com.google.android.gms.ads.MobileAds.initialize(this, new AdInitListener());
                NativeAdLoader.load(nativeAds, this, nativeAdView);
            } else {
                // Setting the height to 0 collapses the large ad area when ads must not be shown.
                nativeAdsLarge.getLayoutParams().height = 0;
            }
        } catch (Exception unused) {
        }
        // Opens the privacy page and finishes this screen; PrivacyPolicy starts a new
        // LauncherMainActivity when the user goes back.
        findViewById(R.id.linear_privacypolicy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LauncherMainActivity launcherMainActivity = LauncherMainActivity.this;
                launcherMainActivity.startActivity(new Intent(launcherMainActivity, PrivacyPolicy.class));
                launcherMainActivity.finish();
            }
        });
        // Asks before leaving for the store; the dialog is styled the same way as the exit dialog.
        findViewById(R.id.moreAppImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LauncherMainActivity launcherMainActivity = LauncherMainActivity.this;
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(launcherMainActivity, R.style.Theme_MovieMaker_AlertDialog);
                    builder.setMessage("View Our More Application in Google Play !");
                    builder.setCancelable(true);
                    builder.setPositiveButton("Go to Playstore", new PlayStoreClickListener());
                    builder.setNegativeButton("Cancel", new MoreAppsCancelListener());
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(launcherMainActivity.getResources().getColor(R.color.colorPrimary));
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(dialog.getButton(DialogInterface.BUTTON_POSITIVE).getTypeface(), Typeface.BOLD);
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(launcherMainActivity.getResources().getColor(R.color.colorPrimary));
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTypeface(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getTypeface(), Typeface.BOLD);
                } catch (Exception unused) {
                }
            }
        });
        findViewById(R.id.rateUspImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    LauncherMainActivity launcherMainActivity = LauncherMainActivity.this;
                    // The rate dialog is tinted with the app theme color, read through
                    // ContextHelper.
                    RateDialog.show(launcherMainActivity, ContextHelper.getColor(launcherMainActivity, R.color.apptheme_lab_color));
                } catch (Exception unused) {
                }
            }
        });
        // Asks before sharing; ShareClickListener does the sending.
        findViewById(R.id.shareAppImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LauncherMainActivity launcherMainActivity = LauncherMainActivity.this;
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(launcherMainActivity, R.style.Theme_MovieMaker_AlertDialog);
                    builder.setMessage("Share Application to Friend & Family");
                    builder.setCancelable(true);
                    builder.setPositiveButton("Share", new ShareClickListener());
                    builder.setNegativeButton("Cancel", new ShareCancelListener());
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(launcherMainActivity.getResources().getColor(R.color.colorPrimary));
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(dialog.getButton(DialogInterface.BUTTON_POSITIVE).getTypeface(), Typeface.BOLD);
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(launcherMainActivity.getResources().getColor(R.color.colorPrimary));
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTypeface(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getTypeface(), Typeface.BOLD);
                } catch (Exception unused) {
                }
            }
        });
        findViewById(R.id.linear_btn_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Any exception while showing the gallery is swallowed, so a tap that fails
                    // does nothing.
                    LauncherMainActivity.this.showGalleryFragment();
                } catch (Exception unused) {
                }
            }
        });
        findViewById(R.id.linear_btn_creation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LauncherMainActivity launcherMainActivity = LauncherMainActivity.this;
                // Opens MyPhotos and finishes this screen. The log line prints getFreeMemory()
                // divided by 1,048,576 (2^20).
                Intent intent = new Intent(launcherMainActivity.getApplicationContext(), MyPhotos.class);
                Log.e("Utility", "free memory own method = " + Utility.getFreeMemory() / 1.048576E06);
                launcherMainActivity.startActivity(intent);
                launcherMainActivity.finish();
            }
        });
    }

    /**
     * Shows the gallery over the home screen and leaves it in a fresh single-pick state. A missing
     * fragment is added with commitNow, so it is attached before its callback is set. Its
     * container is then brought to the front so it draws above the home views. An existing
     * fragment is shown instead. Either way, all previous selections are undone, their per-album
     * counts are decremented, and the counters are reset.
     */
    public final void showGalleryFragment() {
        GalleryFragment fragment;
        FragmentManager fragmentManager = supportFragmentManager();
        GalleryFragment existingFragment = (GalleryFragment) fragmentManager.findFragmentByTag("myFragmentTag");
        if (existingFragment == null) {
            fragment = new GalleryFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.gallery_fragment_container, fragment, "myFragmentTag");
            transaction.commitNow();
            fragment.callback = new GalleryCallback(this, fragment);
            findViewById(R.id.gallery_fragment_container).bringToFront();
        } else {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            fragment = existingFragment;
            FragmentManager attachedManager = existingFragment.getFragmentManager();
            // Throws if the found fragment belongs to another FragmentManager, since showing it
            // through this manager's transaction is not allowed.
            if (attachedManager != null && attachedManager != fragmentManager) {
                throw new IllegalStateException("Cannot show Fragment attached to a different FragmentManager. Fragment "
                        + fragment.toString() + " is already attached to a FragmentManager.");
            }
            transaction.show(fragment);
            transaction.commitNow();
        }
        this.galleryFragment = fragment;
        fragment.isOpen = true;
        ArrayList selectedIds = fragment.selectedIds;
        if (selectedIds != null) {
            int size = selectedIds.size();
            // Walks selectedIds from the end and removes each entry, so the earlier indices stay
            // valid. For example, size 3 removes indexes 2, 1 and 0, then stops when size reaches
            // -1. An empty list exits at once.
            while (true) {
                size--;
                if (size < 0) {
                    break;
                }
                // findPosition gives x as the album group index and y as the album index inside
                // that group; ids it cannot place return null and are skipped.
                Point position = fragment.findPosition(fragment.selectedIds.remove(size));
                if (position != null) {
                    Album album = fragment.albumGroups.get(position.x).albums.get(position.y);
                    album.selectedCount--;
                    int count = fragment.albumGroups.get(position.x).albums.get(position.y).selectedCount;
                    // Child views are indexed from the first visible position
                    if (fragment.albumGroups.get(position.x).albums == fragment.albumAdapter.items && fragment.albumGrid.getFirstVisiblePosition() <= position.y && position.y <= fragment.albumGrid.getLastVisiblePosition() && fragment.albumGrid.getChildAt(position.y - fragment.albumGrid.getFirstVisiblePosition()) != null) {
                        TextView textView = (TextView) fragment.albumGrid.getChildAt(position.y - fragment.albumGrid.getFirstVisiblePosition()).findViewById(R.id.textViewSelectedItemCount);
                        textView.setText(count + "");
                        // A zero badge is hidden but keeps its space.
                        if (count <= 0 && textView.getVisibility() == View.VISIBLE) {
                            textView.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        }
        // After the ids are undone, the selected items, their thumbnail views and both counters
        // are cleared; each field may be null and is skipped if so.
        ArrayList selectedItems = fragment.selectedItems;
        if (selectedItems != null) {
            selectedItems.clear();
        }
        ViewGroup selectedContainer = fragment.selectedContainer;
        if (selectedContainer != null) {
            selectedContainer.removeAllViews();
        }
        TextView selectedCountText = fragment.selectedCountText;
        if (selectedCountText != null) {
            selectedCountText.setText("0");
        }
        TextView selectedCountLabel = fragment.selectedCountLabel;
        if (selectedCountLabel != null) {
            selectedCountLabel.setText("(0)");
        }
        this.galleryFragment.collageMode = false;
        // With collage mode off and a limit of 9, trimSelection runs if either the id list or the
        // thumbnail container holds more than selectionLimit entries.
        fragment.setSelectionLimit(9);
        selectedIds = fragment.selectedIds;
        if (selectedIds == null || selectedIds.size() <= fragment.selectionLimit) {
            selectedContainer = fragment.selectedContainer;
            if (selectedContainer != null && selectedContainer.getChildCount() > fragment.selectionLimit) {
                fragment.trimSelection();
            }
        } else {
            fragment.trimSelection();
        }
        // Crop mode is turned off and the limit is set to 1, which is the value the gallery keeps.
        this.galleryFragment.cropMode = false;
        fragment.setSelectionLimit(1);
    }
}
