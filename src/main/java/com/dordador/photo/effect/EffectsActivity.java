/*
 * Builds an effect-picking screen on top of the GPUImage library. onCreate reads the shared bitmap
 * from ShapeBitmaps.photo into a GPU preview, renders a bordered 100x100 filtered thumbnail as the
 * background of each of the 25 effect buttons, and wires each button to a listener that builds the
 * matching filter through FilterTools.createFilter and passes it to applyFilter. applyFilter owns
 * the selection state, currentFilter and filterAdjuster, which the intensity SeekBar listener
 * reads on every change. While the compare button is held, an unfiltered ImageView is shown. The
 * done button captures the preview, writes it back to ShapeBitmaps.photo and finishes with
 * RESULT_OK.
 */
package com.dordador.photo.effect;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import shape.ShapeBitmaps;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import filter.EffectFilter;

import photo.lab.appnew.picture.editor.fx.pixel.shattering.effect.yellow.free.app.R;

/**
 * Screen that previews a set of filters on the shared bitmap, lets the user pick one and tune its
 * intensity, and writes the captured result back to ShapeBitmaps.photo.
 */
public class EffectsActivity extends Activity {
    /**
     * Offscreen renderer that, within this class, is used only in onCreate to produce button
     * thumbnails. It is a separate object from gpuImageView, so changing its filter never changes
     * the on-screen preview.
     */
    public GPUImage gpuImage;
    /**
     * On-screen preview. Its image is sourceBitmap, its filter is whatever applyFilter last
     * accepted, and its capture is the result the done button returns.
     */
    public GPUImageView gpuImageView;

    /**
     * Stays INVISIBLE except while a finger is down on the compare button.
     */
    public ImageView originalImageView;

    /**
     * The bitmap read from ShapeBitmaps.photo at creation. It is shown unfiltered during compare and is
     * the input for gpuImageView.
     */
    public Bitmap sourceBitmap;

    /**
     * Scratch slot reused for every bordered thumbnail during onCreate. Afterwards it holds the
     * last one built, for effectButton25, and nothing later in this class reads it.
     */
    public Bitmap resultBitmap;

    public ImageButton doneButton;
    public ImageButton compareButton;

    /**
     * Each button is paired in onCreate with one FilterTools.createFilter index. Its thumbnail
     * background and its click listener use the same index, so a change to one must be mirrored in
     * the other.
     */
    public Button effectButton1, effectButton2, effectButton3, effectButton4, effectButton5, effectButton6, effectButton7, effectButton8,
            effectButton9, effectButton10, effectButton11, effectButton12, effectButton13, effectButton14, effectButton15, effectButton16,
            effectButton17, effectButton18, effectButton19, effectButton20, effectButton21, effectButton22, effectButton23, effectButton24, effectButton25;

    public RelativeLayout footerLayout;
    public Animation slideUpAnimation;
    /**
     * Filter last set on gpuImageView by applyFilter. It is null until the first effect is chosen,
     * and that null is what lets the first choice always pass the check in applyFilter.
     */
    public EffectFilter currentFilter;
    /**
     * Rebuilt by applyFilter for each accepted filter. Its adjuster field is null when the filter
     * has nothing to tune, and both the SeekBar listener and applyFilter check for that before
     * calling apply.
     */
    public FilterTools.FilterAdjuster filterAdjuster;
    /**
     * Intensity slider. Its progress is reset to 50 on every accepted filter change, so each new
     * filter starts from the same value.
     */
    public SeekBar intensitySeekBar;

    /**
     * Setup order matters here: views are looked up only after setContentView, the shared bitmap
     * is read before the preview and thumbnails use it, and listeners are attached last, after
     * every button already has its thumbnail background.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both window calls come before setContentView, because requestWindowFeature fails once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_effects);

        footerLayout = findViewById(R.id.footer);
        footerLayout.setVisibility(View.INVISIBLE);

        gpuImageView = findViewById(R.id.gpuimage);
        doneButton = findViewById(R.id.done);
        intensitySeekBar = findViewById(R.id.seek);
        // Starts at 50, the same value applyFilter resets to. Until a filter is chosen there is no
        // adjuster for the value to drive.
        intensitySeekBar.setProgress(50);

        TextView headerTextView = findViewById(R.id.headertext);
        compareButton = findViewById(R.id.compare);
        originalImageView = findViewById(R.id.image1);

        effectButton1 = findViewById(R.id.e1);
        effectButton2 = findViewById(R.id.e2);
        effectButton3 = findViewById(R.id.e3);
        effectButton4 = findViewById(R.id.e4);
        effectButton5 = findViewById(R.id.e5);
        effectButton6 = findViewById(R.id.e6);
        effectButton7 = findViewById(R.id.e7);
        effectButton8 = findViewById(R.id.e8);
        effectButton9 = findViewById(R.id.e9);
        effectButton10 = findViewById(R.id.e10);
        effectButton11 = findViewById(R.id.e11);
        effectButton12 = findViewById(R.id.e12);
        effectButton13 = findViewById(R.id.e13);
        effectButton14 = findViewById(R.id.e14);
        effectButton15 = findViewById(R.id.e15);
        effectButton16 = findViewById(R.id.e16);
        effectButton17 = findViewById(R.id.e17);
        effectButton18 = findViewById(R.id.e18);
        effectButton19 = findViewById(R.id.e19);
        effectButton20 = findViewById(R.id.e20);
        effectButton21 = findViewById(R.id.e21);
        effectButton22 = findViewById(R.id.e22);
        effectButton23 = findViewById(R.id.e23);
        effectButton24 = findViewById(R.id.e24);
        effectButton25 = findViewById(R.id.e25);

        // AnimationUtils.loadAnimation parses the resource as animation XML, so
        // R.drawable.bottom_up must hold animation markup even though it is referenced as a
        // drawable.
        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.drawable.bottom_up);
        footerLayout.setVisibility(View.VISIBLE);
        footerLayout.startAnimation(slideUpAnimation);

        // The caller must store a bitmap in ShapeBitmaps.photo before starting this
        // activity. A null value throws at the ratio calculation below.
        sourceBitmap = ShapeBitmaps.photo;

        // The cast to float keeps integer division from truncating the ratio. For example, a
        // 1200x800 bitmap gives 1200 / 800.0 = 1.5 instead of 1.
        gpuImageView.setRatio(sourceBitmap.getWidth() / (float) sourceBitmap.getHeight());
        gpuImageView.setImage(sourceBitmap);

        // This is the same bitmap object the preview starts from, so compare shows the exact input
        // the filters work on.
        originalImageView.setImageBitmap(sourceBitmap);
        originalImageView.setVisibility(View.INVISIBLE);

        // extractThumbnail scales and centre-crops to exactly 100x100, so every button thumbnail
        // is square whatever the photo's aspect ratio. It is built once and fed to all 25 filter
        // passes below.
        Bitmap thumbnail = ThumbnailUtils.extractThumbnail(sourceBitmap, 100, 100);

        // Uses the application context, not the activity, and renders without a view, so the
        // thumbnails are made without touching gpuImageView.
        gpuImage = new GPUImage(getApplicationContext());

        // Every block below repeats the same five steps: create the filter for an index, set it on
        // gpuImage, render the thumbnail through it, add the border, and set the result as a
        // button background. The index matches the one the button's listener uses; for example,
        // effectButton1 and FirstEffectClickListener both pass 4.
        EffectFilter gpuImageFilter = FilterTools.createFilter(this, 4);
        gpuImage.setFilter(gpuImageFilter);
        resultBitmap = gpuImage.getBitmapWithFilterApplied(thumbnail);
        // addWhiteBorder adds 3 pixels on each side, so the 100x100 thumbnail becomes 106x106
        // before it is wrapped in a drawable.
        resultBitmap = addWhiteBorder(resultBitmap);// add border with color
        Drawable d = new BitmapDrawable(getResources(), resultBitmap);
        // View.setBackground(Drawable) requires API level 16 or newer.
        effectButton1.setBackground(d);

        gpuImageFilter = FilterTools.createFilter(this, 13);
        gpuImage.setFilter(gpuImageFilter);
        resultBitmap = gpuImage.getBitmapWithFilterApplied(thumbnail);
        resultBitmap = addWhiteBorder(resultBitmap);// add border with color
        Drawable d2 = new BitmapDrawable(getResources(), resultBitmap);
        effectButton2.setBackground(d2);

        gpuImageFilter = FilterTools.createFilter(this, 14);
        gpuImage.setFilter(gpuImageFilter);
        resultBitmap = gpuImage.getBitmapWithFilterApplied(thumbnail);
        resultBitmap = addWhiteBorder(resultBitmap);// add border with color
        Drawable d3 = new BitmapDrawable(getResources(), resultBitmap);
        effectButton3.setBackground(d3);

        gpuImageFilter = FilterTools.createFilter(this, 2);
        gpuImage.setFilter(gpuImageFilter);
        resultBitmap = gpuImage.getBitmapWithFilterApplied(thumbnail);
        resultBitmap = addWhiteBorder(resultBitmap);// add border with color
        Drawable d4 = new BitmapDrawable(getResources(), resultBitmap);
        effectButton4.setBackground(d4);

        gpuImageFilter = FilterTools.createFilter(this, 10);
        gpuImage.setFilter(gpuImageFilter);
        resultBitmap = gpuImage.getBitmapWithFilterApplied(thumbnail);
        resultBitmap = addWhiteBorder(resultBitmap);// add border with color
        Drawable d5 = new BitmapDrawable(getResources(), resultBitmap);
        effectButton5.setBackground(d5);

        gpuImageFilter = FilterTools.createFilter(this, 9);
        gpuImage.setFilter(gpuImageFilter);
        resultBitmap = gpuImage.getBitmapWithFilterApplied(thumbnail);
        resultBitmap = addWhiteBorder(resultBitmap);// add border with color
        Drawable d6 = new BitmapDrawable(getResources(), resultBitmap);
        effectButton6.setBackground(d6);

        gpuImageFilter = FilterTools.createFilter(this, 8);
        gpuImage.setFilter(gpuImageFilter);
        resultBitmap = gpuImage.getBitmapWithFilterApplied(thumbnail);
        resultBitmap = addWhiteBorder(resultBitmap);// add border with color
        Drawable d7 = new BitmapDrawable(getResources(), resultBitmap);
        effectButton7.setBackground(d7);

        gpuImageFilter = FilterTools.createFilter(this, 17);
        gpuImage.setFilter(gpuImageFilter);
        resultBitmap = gpuImage.getBitmapWithFilterApplied(thumbnail);
        resultBitmap = addWhiteBorder(resultBitmap);// add border with color
        Drawable d8 = new BitmapDrawable(getResources(), resultBitmap);
        effectButton8.setBackground(d8);

        gpuImageFilter = FilterTools.createFilter(this, 20);
        gpuImage.setFilter(gpuImageFilter);
        resultBitmap = gpuImage.getBitmapWithFilterApplied(thumbnail);
        resultBitmap = addWhiteBorder(resultBitmap);// add border with color
        Drawable d9 = new BitmapDrawable(getResources(), resultBitmap);
        effectButton9.setBackground(d9);

        gpuImageFilter = FilterTools.createFilter(this, 18);
        gpuImage.setFilter(gpuImageFilter);
        resultBitmap = gpuImage.getBitmapWithFilterApplied(thumbnail);
        resultBitmap = addWhiteBorder(resultBitmap);// add border with color
        Drawable d10 = new BitmapDrawable(getResources(), resultBitmap);
        effectButton10.setBackground(d10);

        gpuImageFilter = FilterTools.createFilter(this, 21);
        gpuImage.setFilter(gpuImageFilter);
        resultBitmap = gpuImage.getBitmapWithFilterApplied(thumbnail);
        resultBitmap = addWhiteBorder(resultBitmap);// add border with color
        Drawable d11 = new BitmapDrawable(getResources(), resultBitmap);
        effectButton11.setBackground(d11);

        gpuImageFilter = FilterTools.createFilter(this, 22);
        gpuImage.setFilter(gpuImageFilter);
        resultBitmap = gpuImage.getBitmapWithFilterApplied(thumbnail);
        resultBitmap = addWhiteBorder(resultBitmap);// add border with color
        Drawable d12 = new BitmapDrawable(getResources(), resultBitmap);
        effectButton12.setBackground(d12);

        gpuImageFilter = FilterTools.createFilter(this, 23);
        gpuImage.setFilter(gpuImageFilter);
        resultBitmap = gpuImage.getBitmapWithFilterApplied(thumbnail);
        resultBitmap = addWhiteBorder(resultBitmap);// add border with color
        Drawable d13 = new BitmapDrawable(getResources(), resultBitmap);
        effectButton13.setBackground(d13);

        // The indices are not in ascending order across the buttons. The only rule is that each
        // button's thumbnail index and listener index agree, here 48 for effectButton14.
        gpuImageFilter = FilterTools.createFilter(this, 48);
        gpuImage.setFilter(gpuImageFilter);
        resultBitmap = gpuImage.getBitmapWithFilterApplied(thumbnail);
        resultBitmap = addWhiteBorder(resultBitmap);// add border with color
        Drawable d14 = new BitmapDrawable(getResources(), resultBitmap);
        effectButton14.setBackground(d14);

        gpuImageFilter = FilterTools.createFilter(this, 49);
        gpuImage.setFilter(gpuImageFilter);
        resultBitmap = gpuImage.getBitmapWithFilterApplied(thumbnail);
        resultBitmap = addWhiteBorder(resultBitmap);// add border with color
        Drawable d15 = new BitmapDrawable(getResources(), resultBitmap);
        effectButton15.setBackground(d15);

        gpuImageFilter = FilterTools.createFilter(this, 53);
        gpuImage.setFilter(gpuImageFilter);
        resultBitmap = gpuImage.getBitmapWithFilterApplied(thumbnail);
        resultBitmap = addWhiteBorder(resultBitmap);// add border with color
        Drawable d16 = new BitmapDrawable(getResources(), resultBitmap);
        effectButton16.setBackground(d16);

        gpuImageFilter = FilterTools.createFilter(this, 54);
        gpuImage.setFilter(gpuImageFilter);
        resultBitmap = gpuImage.getBitmapWithFilterApplied(thumbnail);
        resultBitmap = addWhiteBorder(resultBitmap);// add border with color
        Drawable d17 = new BitmapDrawable(getResources(), resultBitmap);
        effectButton17.setBackground(d17);

        gpuImageFilter = FilterTools.createFilter(this, 55);
        gpuImage.setFilter(gpuImageFilter);
        resultBitmap = gpuImage.getBitmapWithFilterApplied(thumbnail);
        resultBitmap = addWhiteBorder(resultBitmap);// add border with color
        Drawable d18 = new BitmapDrawable(getResources(), resultBitmap);
        effectButton18.setBackground(d18);

        gpuImageFilter = FilterTools.createFilter(this, 57);
        gpuImage.setFilter(gpuImageFilter);
        resultBitmap = gpuImage.getBitmapWithFilterApplied(thumbnail);
        resultBitmap = addWhiteBorder(resultBitmap);// add border with color
        Drawable d19 = new BitmapDrawable(getResources(), resultBitmap);
        effectButton19.setBackground(d19);

        gpuImageFilter = FilterTools.createFilter(this, 59);
        gpuImage.setFilter(gpuImageFilter);
        resultBitmap = gpuImage.getBitmapWithFilterApplied(thumbnail);
        resultBitmap = addWhiteBorder(resultBitmap);// add border with color
        Drawable d20 = new BitmapDrawable(getResources(), resultBitmap);
        effectButton20.setBackground(d20);

        // effectButton21 takes index 16, lower than its neighbours, and its listener below passes
        // 16 as well.
        gpuImageFilter = FilterTools.createFilter(this, 16);
        gpuImage.setFilter(gpuImageFilter);
        resultBitmap = gpuImage.getBitmapWithFilterApplied(thumbnail);
        resultBitmap = addWhiteBorder(resultBitmap);// add border with color
        Drawable d21 = new BitmapDrawable(getResources(), resultBitmap);
        effectButton21.setBackground(d21);

        gpuImageFilter = FilterTools.createFilter(this, 65);
        gpuImage.setFilter(gpuImageFilter);
        resultBitmap = gpuImage.getBitmapWithFilterApplied(thumbnail);
        resultBitmap = addWhiteBorder(resultBitmap);// add border with color
        Drawable d22 = new BitmapDrawable(getResources(), resultBitmap);
        effectButton22.setBackground(d22);

        gpuImageFilter = FilterTools.createFilter(this, 67);
        gpuImage.setFilter(gpuImageFilter);
        resultBitmap = gpuImage.getBitmapWithFilterApplied(thumbnail);
        resultBitmap = addWhiteBorder(resultBitmap);// add border with color
        Drawable d23 = new BitmapDrawable(getResources(), resultBitmap);
        effectButton23.setBackground(d23);

        gpuImageFilter = FilterTools.createFilter(this, 68);
        gpuImage.setFilter(gpuImageFilter);
        resultBitmap = gpuImage.getBitmapWithFilterApplied(thumbnail);
        resultBitmap = addWhiteBorder(resultBitmap);// add border with color
        Drawable d24 = new BitmapDrawable(getResources(), resultBitmap);
        effectButton24.setBackground(d24);

        gpuImageFilter = FilterTools.createFilter(this, 69);
        gpuImage.setFilter(gpuImageFilter);
        resultBitmap = gpuImage.getBitmapWithFilterApplied(thumbnail);
        resultBitmap = addWhiteBorder(resultBitmap);// add border with color
        Drawable d25 = new BitmapDrawable(getResources(), resultBitmap);
        effectButton25.setBackground(d25);

        // The first nine buttons use named inner listener classes and the rest use anonymous ones.
        // Both forms do the same three steps, so a new button can follow either pattern.
        effectButton1.setOnClickListener(new FirstEffectClickListener());
        effectButton2.setOnClickListener(new SecondEffectClickListener());
        effectButton3.setOnClickListener(new ThirdEffectClickListener());
        effectButton4.setOnClickListener(new FourthEffectClickListener());
        effectButton5.setOnClickListener(new FifthEffectClickListener());
        effectButton6.setOnClickListener(new SixthEffectClickListener());
        effectButton7.setOnClickListener(new SeventhEffectClickListener());
        effectButton8.setOnClickListener(new EighthEffectClickListener());
        effectButton9.setOnClickListener(new NinthEffectClickListener());

        effectButton10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new filter instance is created on every click. applyFilter discards it when a
                // filter of the same class is already active, so repeated taps on this button keep
                // the existing instance and slider state.
                EffectFilter gpuImageFilter = FilterTools.createFilter(EffectsActivity.this, 18);
                applyFilter(EffectsActivity.this, gpuImageFilter);
                gpuImageView.b();
            }
        });

        effectButton11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern as effectButton10, with index 21, matching the thumbnail made for
                // effectButton11.
                EffectFilter gpuImageFilter = FilterTools.createFilter(EffectsActivity.this, 21);
                applyFilter(EffectsActivity.this, gpuImageFilter);
                gpuImageView.b();
            }
        });

        effectButton12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EffectFilter gpuImageFilter = FilterTools.createFilter(EffectsActivity.this, 22);
                applyFilter(EffectsActivity.this, gpuImageFilter);
                gpuImageView.b();
            }
        });

        effectButton13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EffectFilter gpuImageFilter = FilterTools.createFilter(EffectsActivity.this, 23);
                applyFilter(EffectsActivity.this, gpuImageFilter);
                gpuImageView.b();
            }
        });

        effectButton14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 48, matching the thumbnail rendered for effectButton14 in the earlier
                // block.
                EffectFilter gpuImageFilter = FilterTools.createFilter(EffectsActivity.this, 48);
                applyFilter(EffectsActivity.this, gpuImageFilter);
                gpuImageView.b();
            }
        });

        effectButton15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EffectFilter gpuImageFilter = FilterTools.createFilter(EffectsActivity.this, 49);
                applyFilter(EffectsActivity.this, gpuImageFilter);
                gpuImageView.b();
            }
        });

        effectButton16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EffectFilter gpuImageFilter = FilterTools.createFilter(EffectsActivity.this, 53);
                applyFilter(EffectsActivity.this, gpuImageFilter);
                gpuImageView.b();
            }
        });

        effectButton17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EffectFilter gpuImageFilter = FilterTools.createFilter(EffectsActivity.this, 54);
                applyFilter(EffectsActivity.this, gpuImageFilter);
                gpuImageView.b();
            }
        });

        effectButton18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EffectFilter gpuImageFilter = FilterTools.createFilter(EffectsActivity.this, 55);
                applyFilter(EffectsActivity.this, gpuImageFilter);
                gpuImageView.b();

            }
        });

        effectButton19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EffectFilter gpuImageFilter = FilterTools.createFilter(EffectsActivity.this, 57);
                applyFilter(EffectsActivity.this, gpuImageFilter);
                gpuImageView.b();
            }
        });

        effectButton20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EffectFilter gpuImageFilter = FilterTools.createFilter(EffectsActivity.this, 59);
                applyFilter(EffectsActivity.this, gpuImageFilter);
                gpuImageView.b();
            }
        });

        effectButton21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 16, matching the out-of-order thumbnail index for effectButton21.
                EffectFilter gpuImageFilter = FilterTools.createFilter(EffectsActivity.this, 16);
                applyFilter(EffectsActivity.this, gpuImageFilter);
                gpuImageView.b();
            }
        });

        effectButton22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EffectFilter gpuImageFilter = FilterTools.createFilter(EffectsActivity.this, 65);
                applyFilter(EffectsActivity.this, gpuImageFilter);
                gpuImageView.b();
            }
        });

        effectButton23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EffectFilter gpuImageFilter = FilterTools.createFilter(EffectsActivity.this, 67);
                applyFilter(EffectsActivity.this, gpuImageFilter);
                gpuImageView.b();
            }
        });

        effectButton24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EffectFilter gpuImageFilter = FilterTools.createFilter(EffectsActivity.this, 68);
                applyFilter(EffectsActivity.this, gpuImageFilter);
                gpuImageView.b();
            }
        });

        effectButton25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EffectFilter gpuImageFilter = FilterTools.createFilter(EffectsActivity.this, 69);
                applyFilter(EffectsActivity.this, gpuImageFilter);
                gpuImageView.b();
            }
        });

        // The slider drives whichever adjuster applyFilter last built, so moving it before any
        // effect is chosen changes nothing.
        intensitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Both null checks are needed: filterAdjuster is null until the first effect is
                // chosen, and its adjuster is null for filters with nothing to tune. fromUser is
                // not checked, so a setProgress(50) from applyFilter also reaches this code
                // whenever the value actually changes.
                if (filterAdjuster != null && filterAdjuster.adjuster != null) {
                    filterAdjuster.adjuster.apply(progress);
                }
                gpuImageView.b();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // GPUImageView.capture waits for the rendering thread to draw the current
                    // frame into a bitmap, which is why it can throw InterruptedException. The
                    // bitmap reflects the active filter and intensity at that moment.
                    Bitmap finalBitmap = gpuImageView.capture();
                    // The edited image goes back to the caller only through ShapeBitmaps.photo, replacing
                    // the bitmap that was read in onCreate. The result intent itself carries no
                    // extras.
                    ShapeBitmaps.photo = finalBitmap;
                    Intent resultIntent = new Intent();
                    // setResult is called before finish so the calling activity receives
                    // RESULT_OK.
                    setResult(RESULT_OK, resultIntent);
                    finish();
                } catch (InterruptedException e) {
                    // On interruption the activity stays open and ShapeBitmaps.photo keeps the
                    // bitmap read in onCreate, because the assignment comes after capture.
                    e.printStackTrace();
                }
            }
        });

        // A touch listener is used instead of a click listener so the original can be shown for
        // exactly as long as the button is held.
        compareButton.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only press and release change anything: the original appears on ACTION_DOWN and
                // hides on ACTION_UP, and other actions such as moves leave it as it is.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        originalImageView.setVisibility(View.VISIBLE);
                        break;

                    case MotionEvent.ACTION_UP:
                        originalImageView.setVisibility(View.INVISIBLE);
                        break;
                }
                // Returning true consumes ACTION_DOWN, and a view must do that to receive the
                // later ACTION_UP of the same gesture.
                return true;
            }
        });
    }

    // Switches to the given filter unless a filter of the same class is already active.
    public static void applyFilter(EffectsActivity activity, EffectFilter filter) {
        // When currentFilter is null the new filter is always taken. Otherwise a null filter is
        // ignored, and a non-null one is taken only when its class differs from the current one.
        // Tapping the same effect twice therefore keeps the current instance and slider position,
        // and two indices that create the same class would also count as a repeat.
        if (activity.currentFilter == null || (filter != null && !activity.currentFilter.getClass().equals(filter.getClass()))) {
            activity.currentFilter = filter;
            activity.gpuImageView.setFilter(activity.currentFilter);
            // A fresh adjuster is built for each accepted filter, so the slider always drives the
            // filter that is now on screen.
            activity.filterAdjuster = new FilterTools.FilterAdjuster(activity.currentFilter);

            int adjusterVisibility;
            if (activity.filterAdjuster.adjuster != null){
                adjusterVisibility=View.VISIBLE;
            }
            else {
                // GONE rather than INVISIBLE, so the slider gives up its layout space when the
                // filter has nothing to adjust.
                adjusterVisibility=View.GONE;
            }
            activity.intensitySeekBar.setVisibility(adjusterVisibility);

            // filterAdjuster is assigned before this call. If setProgress notifies the listener,
            // the listener therefore applies 50 to the new adjuster, not the previous one.
            activity.intensitySeekBar.setProgress(50);
            // The value is applied explicitly because setProgress only notifies the listener when
            // the value changes. If the slider already sat at 50, this call is what sets the new
            // filter's intensity.
            if (activity.filterAdjuster.adjuster != null) {
                activity.filterAdjuster.adjuster.apply(activity.intensitySeekBar.getProgress());
            }

            activity.gpuImageView.b();
        }
    }

    /**
     * FirstEffectClickListener through NinthEffectClickListener are inner, non-static classes
     * because they use EffectsActivity.this and gpuImageView. Each differs only in the index
     * passed to createFilter, and that index must match the thumbnail made for its button in
     * onCreate.
     */
    public final class FirstEffectClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            EffectFilter gpuImageFilter = FilterTools.createFilter(EffectsActivity.this, 4);
            applyFilter(EffectsActivity.this, gpuImageFilter);
            gpuImageView.b();
        }
    }

    public final class SecondEffectClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Index 13, the same one used for effectButton2's thumbnail.
            EffectFilter gpuImageFilter = FilterTools.createFilter(EffectsActivity.this, 13);
            applyFilter(EffectsActivity.this, gpuImageFilter);
            gpuImageView.b();
        }
    }
    public final class ThirdEffectClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            EffectFilter gpuImageFilter = FilterTools.createFilter(EffectsActivity.this, 14);
            applyFilter(EffectsActivity.this, gpuImageFilter);
            gpuImageView.b();
        }
    }
    public final class FourthEffectClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Index 2, the same one used for effectButton4's thumbnail.
            EffectFilter gpuImageFilter = FilterTools.createFilter(EffectsActivity.this, 2);
            applyFilter(EffectsActivity.this, gpuImageFilter);
            gpuImageView.b();
        }
    }
    public final class FifthEffectClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            EffectFilter gpuImageFilter = FilterTools.createFilter(EffectsActivity.this, 10);
            applyFilter(EffectsActivity.this, gpuImageFilter);
            gpuImageView.b();
        }
    }
    public final class SixthEffectClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            EffectFilter gpuImageFilter = FilterTools.createFilter(EffectsActivity.this, 9);
            applyFilter(EffectsActivity.this, gpuImageFilter);
            gpuImageView.b();
        }
    }
    public final class SeventhEffectClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            EffectFilter gpuImageFilter = FilterTools.createFilter(EffectsActivity.this, 8);
            applyFilter(EffectsActivity.this, gpuImageFilter);
            gpuImageView.b();
        }
    }
    public final class EighthEffectClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Index 17, the same one used for effectButton8's thumbnail.
            EffectFilter gpuImageFilter = FilterTools.createFilter(EffectsActivity.this, 17);
            applyFilter(EffectsActivity.this, gpuImageFilter);
            gpuImageView.b();
        }
    }
    public final class NinthEffectClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            EffectFilter gpuImageFilter = FilterTools.createFilter(EffectsActivity.this, 20);
            applyFilter(EffectsActivity.this, gpuImageFilter);
            gpuImageView.b();
        }
    }

    /**
     * Allocates a bitmap borderSize pixels larger on each side with the same config as bmp, fills
     * it white, and then draws bmp offset by borderSize. The white is then visible only as a
     * frame. For example, a 100x100 input yields a 106x106 output with the image covering (3,3) to
     * (103,103).
     */
    public static Bitmap addWhiteBorder(Bitmap bmp) {
        int borderSize = 3;
        Bitmap bmpWithBorder = Bitmap.createBitmap(bmp.getWidth() + borderSize * 2, bmp.getHeight() + borderSize * 2, bmp.getConfig());
        Canvas canvas = new Canvas(bmpWithBorder);
        // The fill has to come before drawBitmap; in the other order the white would cover the
        // image.
        canvas.drawColor(Color.WHITE);
        // A null Paint draws the bitmap with default settings, so its pixels are copied as they
        // are into the bordered bitmap.
        canvas.drawBitmap(bmp, borderSize, borderSize, null);
        return bmpWithBorder;
    }

    /**
     * Adds nothing to the superclass behaviour; all of this screen's setup happens in onCreate.
     */
    @Override
    public final void onResume() {
        super.onResume();
    }
}
