/*
 * Shows the files saved in the app's external files subdirectory named by
 * R.string.savephotodirectory as a grid of Glide-loaded thumbnails. loadPhotoFiles builds a fresh
 * PhotoAdapter from the directory listing; it runs in onCreate and again in onResume, so the grid
 * reflects files deleted elsewhere. Tapping a thumbnail stores a TransitionCallback in
 * ScreenTransition.callback and calls ScreenTransition.start; LargeImageActivity opens with that
 * file's path only when the callback's proceed() runs. Native ads appear only when
 * Utility.canShowAds allows, otherwise their container collapses to zero height.
 */
package com.telvivo.creationlibrary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;


import com.bumptech.glide.Glide;
import com.telvivo.startscreen.Utility;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAdView;

import flow.ScreenTransition;
import flow.TransitionCallback;
import photo.lab.appnew.picture.editor.fx.pixel.shattering.effect.yellow.free.app.AdInitListener;
import ads.NativeAdLoader;

import base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import photo.lab.appnew.picture.editor.fx.pixel.shattering.effect.yellow.free.app.LauncherMainActivity;
import photo.lab.appnew.picture.editor.fx.pixel.shattering.effect.yellow.free.app.R;

public class MyPhotos extends BaseActivity
{
    public GridView gridView;
    /**
     * Replaced on every loadPhotoFiles call, so it always holds the paths from the latest
     * directory listing.
     */
    public PhotoAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myphotos);
        // Any ad setup exception is swallowed so the grid still loads.
        try{
            View nativeads = findViewById(R.id.NativeAdsLarge);
            View frameLayout =  findViewById(R.id.nativeAds);
            @SuppressLint({"MissingInflatedId", "LocalSuppress"}) NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_banner, null);
            if (Utility.canShowAds(this)) {
                MobileAds.initialize(this, new AdInitListener());
                NativeAdLoader.load(frameLayout, MyPhotos.this, adView);
            }else {
                nativeads.getLayoutParams().height = 0;
            }
        }catch (Exception e){
        }
        gridView = (GridView) findViewById(R.id.gridView);
        loadPhotoFiles();
    }

    /**
     * Creating a new adapter on each call keeps repeated loads, such as onCreate followed by
     * onResume, from duplicating paths.
     */
    public final void loadPhotoFiles()
    {
        adapter = new PhotoAdapter(this);
        gridView.setAdapter(adapter);
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File ImagesFile = cw.getExternalFilesDir(getString(R.string.savephotodirectory));
        try
        {
            // listFiles returns null when the directory is missing or unreadable; requireNonNull
            // then throws, the catch logs it, and the grid stays empty.
            File[] files = new File(ImagesFile + "/").listFiles();
            // listFiles guarantees no order, so thumbnail order follows whatever the file system
            // returns.
            for (File file : Objects.requireNonNull(files))
            {
                adapter.paths.add(file.getAbsolutePath());
                Log.e("@@@@@@@@@@@@","File ---"+file.getAbsolutePath().toString());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(MyPhotos.this, LauncherMainActivity.class));
        finish();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item calls the base onBackPressed, bypassing the override above that starts
        // LauncherMainActivity.
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here drops any file that LargeImageActivity deleted while this screen was in
        // the background.
        loadPhotoFiles();
    }

    public final class PhotoAdapter extends BaseAdapter
    {
        /**
         * Absolute file paths; a path's index is its grid position and the position each click
         * listener captures.
         */
        public final ArrayList<String> paths = new ArrayList<String>();
        public final LayoutInflater inflater;

        public PhotoAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return paths.size();
        }

        public Object getItem(int position) {
            // Always null; the click listener reads paths directly instead of going through
            // getItem.
            return null;
        }

        public long getItemId(int position) {
            return position;
        }

        @Override
        @SuppressLint("ViewHolder")
        public View getView(int position, View convertView, ViewGroup parent) {
                // convertView is ignored, so every call inflates a new tile and attaches a new
                // listener.
                View view = inflater.inflate(R.layout.grid_item2, parent, false);
                ImageView imageView = (ImageView) view.findViewById(R.id.img_id);
                imageView.setOnClickListener(new PhotoClickListener(position));
                Glide.with(MyPhotos.this).load(paths.get(position)).into(imageView);
            return view;
        }

        private MyPhotos getOuterActivity() {
            return MyPhotos.this;
        }

        public final class PhotoClickListener implements View.OnClickListener
        {
            /**
             * Index into the outer adapter's paths, read when proceed() runs rather than when the
             * tile is tapped.
             */
            public final int position;

            public PhotoClickListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                // The launch of LargeImageActivity is stored in ScreenTransition.callback, not
                // started here. It happens only when proceed() runs.
                ScreenTransition.callback = new TransitionCallback() {
                    @Override
                    public void proceed() {
                        Intent i = new Intent(MyPhotos.PhotoAdapter.this.getOuterActivity(), LargeImageActivity.class);
                        i.putExtra("iimage",  ((String) paths.get(position)));
                        MyPhotos.PhotoAdapter.this.getOuterActivity().startActivity(i);
                    }
                };
                // Only starts the transition; the activity launch waits for the stored callback's
                // proceed().
                ScreenTransition.start(MyPhotos.this);
            }
        }
    }

}
