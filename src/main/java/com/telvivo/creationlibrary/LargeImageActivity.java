/*
 * Shows one saved image full screen and lets the user delete or share it, with the file path
 * arriving in the "iimage" intent extra. onCreate stores that path in imagePath, loads it with
 * Glide and attaches the delete and share listeners, which both read the path later. Delete asks
 * for confirmation, removes the file, starts a MediaScanner for the path, then closes the screen.
 * Share resolves a media store content URI through getMediaUri and sends it through a chooser. A
 * native ad is loaded when Utility.canShowAds allows it; otherwise its container collapses to zero
 * height.
 */
package com.telvivo.creationlibrary;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.telvivo.startscreen.Utility;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAdView;

import photo.lab.appnew.picture.editor.fx.pixel.shattering.effect.yellow.free.app.AdInitListener;
import ads.NativeAdLoader;

import base.BaseActivity;

import java.io.File;

import photo.lab.appnew.picture.editor.fx.pixel.shattering.effect.yellow.free.app.LauncherMainActivity;
import photo.lab.appnew.picture.editor.fx.pixel.shattering.effect.yellow.free.app.R;

public class LargeImageActivity extends BaseActivity {
    /**
     * Set once in onCreate from the "iimage" extra; both click listeners read it when clicked, so
     * they depend on onCreate having run.
     */
    public String imagePath;

    public final class DeleteClickListener implements View.OnClickListener {
        public DeleteClickListener() {
        }

        private LargeImageActivity getOuterActivity() {
            return LargeImageActivity.this;
        }

        @Override
        @SuppressLint("ShowToast")
        public void onClick(View view) {
            final BaseActivity activity = LargeImageActivity.this;
            // Any exception while building, showing or styling the dialog is swallowed, so the tap
            // then does nothing visible.
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Theme_MovieMaker_AlertDialog);
                builder.setMessage("Are you sure want to Delete Photo?");
                builder.setCancelable(true);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    @SuppressLint({"InlinedApi"})
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The scan, toast and finish run only if the file was removed.
                        if (!new File(DeleteClickListener.this.getOuterActivity().imagePath).delete()) {
                            Toast.makeText(DeleteClickListener.this.getOuterActivity(), "File not deleted", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // rescans the deleted path so the media store drops it
                        new MediaScanner(DeleteClickListener.this.getOuterActivity().getApplicationContext(), new File(DeleteClickListener.this.getOuterActivity().imagePath));
                        Toast.makeText(DeleteClickListener.this.getOuterActivity(), "File deleted successfully", Toast.LENGTH_SHORT).show();
                        DeleteClickListener.this.getOuterActivity().finish();
                    }
                });
                // AlertDialog dismisses itself after any button press, so the "No" button needs no
                // action of its own.
                builder.setNegativeButton("No", new NoOpClickListener());
                AlertDialog dialog = builder.create();
                dialog.show();
                // The dialog's buttons exist only after show(), which is why the colour and bold
                // styling follow dialog.show() rather than preceding it.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(dialog.getButton(DialogInterface.BUTTON_POSITIVE).getTypeface(), Typeface.BOLD);
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTypeface(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getTypeface(), Typeface.BOLD);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Wraps one media scan: the constructor connects, the connected callback scans filePath, and
     * the completion callback disconnects, so each instance lives only for a single scan.
     */
    public final class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
        public final String filePath;
        public final MediaScannerConnection scanner;

        public MediaScanner(Context context, File file) {
            this.filePath = file.getAbsolutePath();
            this.scanner = new MediaScannerConnection(context, this);
            // connect() returns at once; the scan itself starts later in onMediaScannerConnected.
            this.scanner.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            // A null MIME type leaves the scanner to infer the type from the file extension.
            this.scanner.scanFile(this.filePath, null);
        }

        @Override
        public void onScanCompleted(String str, Uri uri) {
            // Disconnecting here releases the scanner service once its single scan has finished.
            this.scanner.disconnect();
        }
    }

    public final class ShareClickListener implements View.OnClickListener {
        public ShareClickListener() {
        }

        @Override
        public void onClick(View view) {
            LargeImageActivity activity = LargeImageActivity.this;
            try {
                File file = new File(activity.imagePath);
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                Context applicationContext = activity.getApplicationContext();
                // May return null when the file is neither in the media store nor on disk; the
                // intent is still sent with that null stream.
                Uri mediaUri = LargeImageActivity.getMediaUri(applicationContext, file);
                intent.setType("image/*");
                // The shared text carries the app name and a store link built from this package's
                // name.
                intent.putExtra("android.intent.extra.TEXT", " Created By : " + activity.getResources().getString(R.string.app_name) + "\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
                intent.putExtra("android.intent.extra.STREAM", mediaUri);
                // The send intent is offered through a chooser with this title.
                Intent chooser = Intent.createChooser(intent, "Share image using");
                activity.startActivity(chooser);
            } catch (Exception e) {
                Log.i("Exception", String.valueOf(e.getMessage()));
            }
        }
    }

    /**
     * Finds the images media store row whose _data column equals the file's absolute path and
     * returns the images URI with that row's _id appended, e.g. id 42 gives the external images
     * URI plus "/42". With no matching row it inserts a new row for the path if the file exists,
     * returning the insert's URI, and returns null if the file is missing.
     */
    public static Uri getMediaUri(Context context, File file) {
        String absolutePath = file.getAbsolutePath();
        Cursor query = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{absolutePath}, null);
        if (query != null && query.moveToFirst()) {
            int i = query.getInt(query.getColumnIndex("_id"));
            // The cursor is closed before returning on the found path, just as the branch below
            // closes it when no row matched.
            query.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + i);
        }
        if (query != null) {
            query.close();
        }
        if (!file.exists()) {
            return null;
        } else {
            ContentValues contentValues = new ContentValues();
            contentValues.put("_data", absolutePath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Window features must be requested before any content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
        setContentView(R.layout.act_delete_share);
        View nativeAdsLarge = findViewById(R.id.NativeAdsLarge);
        View nativeAdsContainer = findViewById(R.id.nativeAds);
        // Inflated without a parent; NativeAdLoader receives it together with the container to
        // fill.
        NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.nativeads_template_view, null);
        try {
            // Ad setup errors are swallowed, so the image still loads when ads fail.
            if (Utility.canShowAds(this)) {
                MobileAds.initialize(this, new AdInitListener());
                NativeAdLoader.load(nativeAdsContainer, this, adView);
            } else {
                nativeAdsLarge.getLayoutParams().height = 0;
            }
        } catch (Exception e) {
        }
        // Expects the launching intent to carry the "iimage" extra, as MyPhotos sets it.
        this.imagePath = getIntent().getExtras().getString("iimage");
        Glide.with(this).load(this.imagePath).into((ImageView) findViewById(R.id.img_large));
        ((ImageView) findViewById(R.id.img_delete)).setOnClickListener(new DeleteClickListener());
        ((ImageView) findViewById(R.id.img_share)).setOnClickListener(new ShareClickListener());
    }

    /**
     * Back always starts LauncherMainActivity and finishes this screen rather than returning to
     * the previous one.
     */
    public void onBackPressed() {
        startActivity(new Intent(this, LauncherMainActivity.class));
        finish();
    }

    /**
     * This and the lifecycle overrides below only delegate to the base class.
     */
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The toolbar home item calls the base onBackPressed, bypassing the override above, so no
     * launcher is started before finishing.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        super.onBackPressed();
        finish();
        return true;
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }
}
