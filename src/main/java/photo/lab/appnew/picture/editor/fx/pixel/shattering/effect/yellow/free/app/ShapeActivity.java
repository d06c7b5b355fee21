/*
 * Loads the first photo named by media-store id in the launching intent, downsampled to a
 * memory-based limit and rotated by its stored orientation, into ShapeBitmaps.photo, then shows it
 * under a mask layer and a semi-transparent texture layer in a square frame. Shape and texture
 * thumbnail rows come from ShapeTables, three buttons toggle panels so that at most one is open, a
 * colour picker tints the mask and a seek bar sets texture opacity. Saving crops the frame's
 * rendered pixels to their non-transparent bounds in ShapeBitmaps.result; SaveImageTask then
 * scales that to 2048 square, writes a JPEG, has it scanned and opens the result screen.
 */
package photo.lab.appnew.picture.editor.fx.pixel.shattering.effect.yellow.free.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import flow.ScreenTransition;

import core.ContextHelper;

import colorpicker.ColorPalette;
import colorpicker.OnColorChangedListener;

import com.telvivo.creationlibrary.LargeImageActivity;
import com.telvivo.linecolorpicker.LineColorPicker;
import com.telvivo.startscreen.Utility;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.am;
import com.google.android.gms.internal.ads.fk;
import com.google.android.gms.internal.ads.o30;
import com.google.android.gms.internal.ads.qk;
import com.dordador.photo.effect.EffectsActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import m3.e_2;
import m3.f_2;
import m3.o;

import m4.l_2;

import n3.b_2;

import shape.BitmapScaler;
import shape.OpenResultCallback;
import shape.PhotoTouchListener;
import shape.ShapeBitmaps;
import shape.ShapeClickListener;
import shape.ShapeEditor;
import shape.ShapeFrames;
import shape.ShapeTables;
import shape.TextureClickListener;
import shape.Textures;

import t3.l2_2;
import t3.r_2;
import t3.u2_2;

public class ShapeActivity extends Activity implements ShapeEditor {
	/**
	 * Set only by loadBanner; the lifecycle methods skip it while null, as when ads are off or
	 * their setup threw.
	 */
	public b_2 adView;
	/**
	 * Found in onCreate in both ad branches; computeAdSize reads its width and the no-ads branch
	 * sets its height to 0.
	 */
	public FrameLayout adContainer;
	public ImageView shapeButton, colorButton, textureButton, saveButton, effectButton;
	public ImageView maskView, texturesView;
	public SqureImageview photoView;
	public RelativeLayout texturePanel;
	public LinearLayout colorPanel;
	public HorizontalScrollView shapePanel;
	/**
	 * Static so AlphaSeekListener can read the maximum through the class; each onCreate overwrites
	 * it with the current screen's bar.
	 */
	public static SeekBar seekBar;
	/**
	 * maskResId is passed to applyShapeMask as the frame and textureResId is read inside it for
	 * the texture layer; alpha only seeds the seek bar's starting progress of 255.
	 */
	public int maskResId, textureResId, alpha;

	/**
	 * Derives the banner size from the container width in dp, with the height banded by width and
	 * bounded by screen height. Example: 1080 px at density 2.75 is 392 dp; a 2340 px screen is
	 * 851 dp, so the cap is min(90, 128) = 90; 392 falls in the last band, round(392 / 320 * 50) =
	 * 61, giving 392 by 61.
	 */
	public final f_2 computeAdSize() {
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = adContainer.getWidth();
		// Before layout the container reports width 0, so the full display width in pixels is used
		// instead.
		if (widthPixels == 0) {
			widthPixels = outMetrics.widthPixels;
		}

		float density = outMetrics.density;
		int adWidth = (int) (widthPixels / density);

		// Anchored adaptive banner size: the height follows the width and is capped by the screen height.
		Resources resources = (getApplicationContext() != null ? getApplicationContext() : this).getResources();
		DisplayMetrics displayMetrics;
		int screenHeightDp;
		if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
				&& resources.getConfiguration() != null) {
			screenHeightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);
		} else {
			// -1 marks that no screen height could be read, which selects f_2.k below instead of a
			// computed size.
			screenHeightDp = -1;
		}

		f_2 adSize;
		if (screenHeightDp == -1) {
			adSize = f_2.k;
		} else {
			int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15F));
			int adHeight;
			// Wider than 655 dp scales 90 per 728; 633 to 655 is fixed at 81; 527 to 632 scales 60
			// per 468; 433 to 526 is fixed at 68; anything narrower scales 50 per 320.
			if (adWidth > 655) {
				adHeight = Math.round(adWidth / 728.0F * 90.0F);
			} else if (adWidth > 632) {
				adHeight = 81;
			} else if (adWidth > 526) {
				adHeight = Math.round(adWidth / 468.0F * 60.0F);
			} else if (adWidth > 432) {
				adHeight = 68;
			} else {
				adHeight = Math.round(adWidth / 320.0F * 50.0F);
			}
			// The cap applies first and the 50 floor last, so a short screen still gets 50: a 300
			// dp screen gives cap 45, raised to 50.
			adSize = new f_2(adWidth, Math.max(Math.min(adHeight, maxHeight), 50));
		}
		adSize.d = true;
		return adSize;
	}

	/**
	 * Puts a new ad view with the banner unit id from resources into adContainer as its only
	 * child, applies the given size and starts a request; removing old children first keeps
	 * repeated calls from stacking views.
	 */
	public final void loadBanner(f_2 adSize) {
		// Create a new ad view.
		adView = new b_2(this);
		adView.setAdUnitId(getResources().getString(R.string.admob_id_banner));
		adView.setBackgroundColor(ContextHelper.getColor(this, android.R.color.holo_blue_light));
		adContainer.removeAllViews();
		adContainer.addView(adView);

		// Set the AdSize.
		adView.setAdSizes(adSize);

		// Create an ad request and load it into the ad view.
		n3.a_2.a_3 builder = new n3.a_2.a_3();
		e_2 adRequest = new n3.a_2(builder);
		l_2.b("#008 Must be called on the main UI thread.");
		qk.a(adView.getContext());
		// When both settings read here are true the load is handed to an executor and the method
		// returns early; otherwise the request data is passed to the view on this thread.
		if ((Boolean) am.f.e()) {
			fk backgroundLoadFlag = qk.O8;
			if ((Boolean) r_2.d.c.a(backgroundLoadFlag)) {
				o30.b.execute(new n3.f_2(adView, 0, adRequest));
				return;
			}
		}
		l2_2 requestData = adRequest.a;
		adView.g.b(requestData);
	}

	/**
	 * Runs setup in a fixed order: ads, the first photo, the shape and texture rows, view lookups
	 * and listeners, then the first applyShapeMask, which needs maskView, texturesView and
	 * ShapeBitmaps.fill already set.
	 */
	@SuppressLint({ "NewApi", "ClickableViewAccessibility" })
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.k753_11);

		try {
			// admob start
			try {
				// Any exception while setting up ads is caught and ignored, so the editor still
				// opens without a banner.
				if (Utility.canShowAds(getApplicationContext())) {
					MobileAds.initialize(this, new AdInitListener());
					ArrayList<String> testDeviceIds = new ArrayList<>();
					o configuration = new o(testDeviceIds);
					u2_2 mobileAdsInstance = u2_2.c();
					synchronized (mobileAdsInstance.e) {
						mobileAdsInstance.g = configuration;
					}

					adContainer = findViewById(R.id.ad_view_container);
					loadBanner(computeAdSize());
				} else {
					adContainer = findViewById(R.id.ad_view_container);
					// Without ads the container collapses to zero height instead of leaving blank
					// space.
					adContainer.getLayoutParams().height = 0;

				}

			} catch (Exception e) {

			}
			// admob end
		} catch (Exception e) {

		}

		/* Fetch selected photo Ids */

		long[] photoIds;
		// Both extras are read without null checks; the id and orientation arrays are parallel,
		// and only index 0 of each is used.
		photoIds = getIntent().getExtras().getLongArray("photo_id_list");

		/* Fetch orientation of selected photos */

		int[] orientation;
		orientation = getIntent().getExtras().getIntArray("photo_orientation_list");

		Bitmap scaledBitmap;

		int limit;

		/*
		 * Calculate a limit for photo size from the available memory and the number
		 * of photos
		 */

		int limit_1, limit_2;

		// Scales with memory per photo: if Utility.getAvailableMemory returned 120000000 for one
		// photo, 120000000 / 30 = 4000000 and the square root gives 2000.
		limit_1 = (int) Math.sqrt(Utility.getAvailableMemory() / (photoIds.length * 30f));

		// A result below 1, as when available memory is under 30 per photo, falls back to the
		// fixed formula.
		if (limit_1 <= 0) {
			limit_1 = (int) (1500f / Math.sqrt((float) (photoIds.length)));
			Log.e("Utility", "limit = " + limit_1);
		}

		limit_2 = (int) (1500f / Math.sqrt((float) (photoIds.length)));

		Log.e("Utility", "limit = " + limit_2);

		// With one photo and the memory example above, min(2000, 1500) = 1500 pixels per side
		// before sampling.
		limit = Math.min(limit_1, limit_2);

		/* Load the first photo */
		for (int i = 0; i < 1; i++) {
			// The enclosing loop runs only for index 0, so just the first selected photo is
			// loaded.
			Uri selectedImage;

			Bitmap photoBitmap = null;

			Bitmap rotatedBitmap = null;

			selectedImage = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.toString(photoIds[i]));

			/*
			 * Stream photo into created bitmap,such that the final size of bitmap does
			 * not exceeds the limit defined above
			 */

			BitmapFactory.Options options;

			AssetFileDescriptor fileDescriptor = null;

			options = new BitmapFactory.Options();

			// The first pass fills only outWidth and outHeight without allocating pixels, so the
			// sample size can be chosen before the real decode.
			options.inJustDecodeBounds = true;

			try {
				// If the file cannot be opened the descriptor stays null and ShapeBitmaps.photo
				// ends up null.
				fileDescriptor = this.getContentResolver().openAssetFileDescriptor(selectedImage, "r");
			} catch (FileNotFoundException e) {

				e.printStackTrace();
			}

			if (fileDescriptor != null) {

				BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor(), null, options);

				BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

				int sampleSize = 1;

				int height = options.outHeight;

				int width = options.outWidth;

				// Sampling uses powers of two against the halved size, so the result can reach
				// about twice the limit: 4000 by 3000 with limit 1500 halves to 2000 by 1500, 2000
				// exceeds 1500 so sampleSize becomes 2, and the decode is about 2000 by 1500.
				if (height > limit || width > limit) {
					final int halfHeight = height / 2;
					final int halfWidth = width / 2;

					// Double the sample size until both halved dimensions fit within the limit.
					while ((halfHeight / sampleSize) > limit || (halfWidth / sampleSize) > limit) {
						sampleSize *= 2;
					}
				}

				decodeOptions.inSampleSize = sampleSize;

				photoBitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor(), null, decodeOptions);

				try {
					fileDescriptor.close();
				} catch (IOException e) {

					e.printStackTrace();
				}

				if (photoBitmap != null) {

					Matrix matrix = new Matrix();
					if (orientation[i] == 90) {
						matrix.postRotate(90);
					} else if (orientation[i] == 180) {
						matrix.postRotate(180);
					} else if (orientation[i] == 270) {
						matrix.postRotate(270);
					}

					// Any nonzero orientation makes a new bitmap; a value other than 90, 180 or
					// 270 leaves the matrix at identity, giving an unrotated copy.
					if (orientation[i] != 0) {
						rotatedBitmap = Bitmap.createBitmap(photoBitmap, 0, 0, photoBitmap.getWidth(), photoBitmap.getHeight(), matrix, true);
					} else {
						rotatedBitmap = photoBitmap;
					}

					if (rotatedBitmap != null && photoBitmap != rotatedBitmap) {
						photoBitmap.recycle();
					}

					scaledBitmap = rotatedBitmap;

					scaledBitmap.isMutable();

				} else {
					scaledBitmap = null;
					rotatedBitmap = null;
					photoBitmap = null;
				}

			} else {
				scaledBitmap = null;
				rotatedBitmap = null;
				photoBitmap = null;
			}

			// Read again by onActivityResult and shown in photoView; null when opening or decoding
			// failed.
			ShapeBitmaps.photo = scaledBitmap;
		}

		alpha = 255;
		// The fill bitmap is the first layer applyShapeMask draws before the frame.
		ShapeBitmaps.fill = BitmapFactory.decodeResource(getResources(), R.drawable.whitenone);
		maskView = (ImageView) findViewById(R.id.img_mask);
		texturesView = (ImageView) findViewById(R.id.img_textures);

		LinearLayout linearLayout1 = (LinearLayout) findViewById(R.id.linear_frame);
		int shape_resource = (int) (getResources().getDimension(R.dimen.textureSize));
		if (linearLayout1 != null) {
			linearLayout1.removeAllViewsInLayout();
		}

		// The shape tables are assigned into ShapeFrames before the row is built; each thumbnail's
		// view id is its array index, and its listener receives this activity and the view.
		ShapeFrames.shapes = ShapeTables.masks;
		ShapeFrames.thumbnails = ShapeTables.maskThumbnails;

		for (int i = 0; i < ShapeFrames.shapes.length; i++) {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(shape_resource, shape_resource);
			layoutParams.setMargins(5, 5, 5, 5);
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(layoutParams);
			imageView.setImageResource(ShapeFrames.thumbnails[i]);
			imageView.setId(i);
			imageView.setOnClickListener(new ShapeClickListener(this, imageView));
			linearLayout1.addView(imageView);
		}

		ViewGroup secondLinearLayout = (LinearLayout) findViewById(R.id.linear_texure);
		int TextureResource = (int) (getResources().getDimension(R.dimen.textureSize));
		if (secondLinearLayout != null) {
			secondLinearLayout.removeAllViewsInLayout();
		}

		// Texture thumbnails are built the same way from ShapeTables into Textures, with the index
		// as view id.
		Textures.textures = ShapeTables.textures;
		Textures.thumbnails = ShapeTables.textureThumbnails;
		for (int i = 0; i < Textures.textures.length; i++) {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(TextureResource, TextureResource);
			layoutParams.setMargins(5, 5, 5, 5);
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(layoutParams);
			imageView.setImageResource(Textures.thumbnails[i]);
			imageView.setId(i);
			imageView.setOnClickListener(new TextureClickListener(this, imageView));
			secondLinearLayout.addView(imageView);
		}

		FrameLayout imgMask = (FrameLayout) findViewById(R.id.sticker_view);

		Display display = getWindowManager().getDefaultDisplay();

		// create a Point object to store the size in
		Point size = new Point();
		display.getSize(size);

		// the sticker view is made square, as wide as the window
		int width = size.x;

		ViewGroup.LayoutParams layoutParams = imgMask.getLayoutParams();
		layoutParams.width = width;
		layoutParams.height = width;
		photoView = (SqureImageview) findViewById(R.id.imageView6);
		photoView.setOnTouchListener(new NoTouchListener());
		photoView.setOnTouchListener(new PhotoTouchListener());
		photoView.setImageBitmap(ShapeBitmaps.photo);
		saveButton = (ImageView) findViewById(R.id.saveimg);
		colorButton = (ImageView) findViewById(R.id.colorimg);
		shapeButton = (ImageView) findViewById(R.id.shape);
		effectButton = (ImageView) findViewById(R.id.gpueffect);
		textureButton = (ImageView) findViewById(R.id.texure);

		colorPanel = (LinearLayout) findViewById(R.id.lin_color);
		shapePanel = (HorizontalScrollView) findViewById(R.id.hsc_framelayout);
		shapePanel.setVisibility(View.GONE);
		texturePanel = (RelativeLayout) findViewById(R.id.reltexture);
		texturePanel.setVisibility(View.GONE);
		colorPanel.setVisibility(View.GONE);
		// Each of the three panel buttons hides its panel if visible, else shows it and hides the
		// other two, so at most one panel is open.
		textureButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (texturePanel.getVisibility() == View.VISIBLE) {
					texturePanel.setVisibility(View.GONE);
				} else {
					shapePanel.setVisibility(View.GONE);
					colorPanel.setVisibility(View.GONE);
					texturePanel.setVisibility(View.VISIBLE);
				}

			}
		});
		colorButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (colorPanel.getVisibility() == View.VISIBLE) {
					colorPanel.setVisibility(View.GONE);
				} else {
					shapePanel.setVisibility(View.GONE);
					texturePanel.setVisibility(View.GONE);
					colorPanel.setVisibility(View.VISIBLE);

				}
			}
		});

		shapeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (shapePanel.getVisibility() == View.VISIBLE) {
					shapePanel.setVisibility(View.GONE);
				} else {
					texturePanel.setVisibility(View.GONE);
					shapePanel.setVisibility(View.VISIBLE);
					colorPanel.setVisibility(View.GONE);
				}
			}
		});
		
		effectButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Request code 666 is matched in onActivityResult, which redisplays
				// ShapeBitmaps.photo on return.
				startActivityForResult(new Intent(ShapeActivity.this, EffectsActivity.class), 666);
			}
		});

		saveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				FrameLayout imgMask = (FrameLayout) findViewById(R.id.sticker_view);

				// The drawing cache renders the frame as shown on screen, photo, mask and texture
				// together, into one bitmap whose pixels are scanned below.
				imgMask.setDrawingCacheEnabled(true);

				Bitmap imageWithMask = imgMask.getDrawingCache();

				Bitmap foreGround = ShapeBitmaps.photo;

				int[] pix = new int[imageWithMask.getHeight() * imageWithMask.getWidth()];

				imageWithMask.getPixels(pix, 0, imageWithMask.getWidth(), 0, 0, imageWithMask.getWidth(), imageWithMask.getHeight());

				/* Find the bounds of the non-transparent area */

				int xMin = 0;
				int yMin = 0;

				int xMax = 0;
				int yMax = 0;

				// yMin is the row of the first non-transparent pixel in row-major order: width 100
				// and a first hit at i = 250 give row 2.
				boolean canBreak = false;
				for (int i = 0; i < pix.length; i++) {
					if (pix[i] != Color.TRANSPARENT) {
						yMin = i / imageWithMask.getWidth();
						canBreak = true;
					}

					if (canBreak)
						break;
				}

				canBreak = false;

				// xMin scans column by column from the left, each top to bottom; a first hit at i
				// = 305 with width 100 gives column 5.
				for (int j = 0; j < imageWithMask.getWidth(); j++) {
					for (int i = j; i < pix.length; i = i + imageWithMask.getWidth()) {
						if (pix[i] != Color.TRANSPARENT) {
							xMin = i % imageWithMask.getWidth();
							canBreak = true;
						}

						if (canBreak)
							break;

					}

					if (canBreak)
						break;
				}

				canBreak = false;

				// This scans from the last pixel backwards. The result is the number of rows
				// below the last visible one. For example, width 100, length 10000 and i = 9850
				// give 149 / 100 = 1.
				for (int i = pix.length - 1; i >= 0; i--) {
					if (pix[i] != Color.TRANSPARENT) {
						yMax = (pix.length - 1 - i) / imageWithMask.getWidth();
						canBreak = true;
					}

					if (canBreak)
						break;
				}

				canBreak = false;

				// xMax counts columns right of the last visible one, walking columns from the
				// right edge upward: width 100 and a hit with i % 100 = 94 give 100 - 1 - 94 = 5.
				for (int j = pix.length - 1; j >= 0; j--) {

					for (int i = j; i >= 0; i = i - imageWithMask.getWidth()) {
						if (pix[i] != Color.TRANSPARENT) {
							xMax = imageWithMask.getWidth() - 1 - (i % imageWithMask.getWidth());
							canBreak = true;
						}
						if (canBreak)
							break;
					}
					if (canBreak)
						break;
				}

				// Crop size is the full size less both margins: width 1080 with xMin 5 and xMax 5
				// gives 1070. If every pixel is transparent all four bounds stay 0 and the whole
				// bitmap is kept.
				ShapeBitmaps.result = Bitmap.createBitmap(imageWithMask, xMin, yMin, imageWithMask.getWidth() - xMin - xMax, imageWithMask.getHeight() - yMin - yMax);

				imgMask.setDrawingCacheEnabled(false);

				SaveImageTask task = new SaveImageTask();
				task.execute();
			}
		});

		LineColorPicker lineColorPicker = (LineColorPicker) findViewById(R.id.line_color_picker);

		lineColorPicker.setColors(ColorPalette.colors);

		lineColorPicker.setSelectedColor(Color.WHITE);

		lineColorPicker.setOnColorChangedListener(new OnColorChangedListener() {
			// The chosen colour fills the frame's opaque pixels; the hole stays see-through.
			@Override
			public void onColorChanged(int color) {
				maskView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
			}
		});

		maskResId = R.drawable.customshape91;
		textureResId = R.drawable.whitenone;

		applyShapeMask(maskView, maskResId, ShapeBitmaps.fill);
		seekBar = (SeekBar) findViewById(R.id.seek);
		seekBar.setMax(255);

		seekBar.setProgress(alpha);

		// The listener is attached after setProgress, so the texture keeps the 125 alpha set in
		// applyShapeMask until the bar first moves.
		seekBar.setOnSeekBarChangeListener(new AlphaSeekListener());

	}

	/**
	 * Maps progress inversely to texture opacity: progress 255 gives alpha 0, fully transparent,
	 * and progress 55 gives 200.
	 */
	public final class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {

		@SuppressLint("NewApi")
		@Override
		public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			int alpha = ShapeActivity.seekBar.getMax() - progress;

			if (texturesView != null) {
				texturesView.setImageAlpha(alpha);
			}
		}

		@Override
		public final void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public final void onStopTrackingTouch(SeekBar seekBar) {
		}

	}

	/**
	 * Renders two layers sized to the frame drawable maskId: into imageView the scaled bitmap then
	 * the frame, and into texturesView the scaled texture from textureResId with the frame drawn
	 * over it at alpha 125.
	 */
	@SuppressLint("NewApi")
	public final void applyShapeMask(ImageView imageView, int maskId, Bitmap bitmap) {

		Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), maskId);

		/* Create empty bitmap size of frameBitmap */
		Bitmap result = Bitmap.createBitmap(frameBitmap.getWidth(), frameBitmap.getHeight(), Bitmap.Config.ARGB_8888);

		Bitmap foreGround = BitmapScaler.scale(bitmap, frameBitmap.getWidth(), frameBitmap.getHeight());
		result.setHasAlpha(true);
		/* Hold the result */
		Canvas tempCanvas = new Canvas(result);
		/* Temp canvas for intermediate drawings */
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
		tempCanvas.drawBitmap(foreGround, 0, 0, paint);
		// The first SRC_OUT draw onto the empty canvas copies the fill unchanged; this second one
		// replaces each pixel with the frame's pixel scaled by one minus the fill's alpha, so the
		// frame survives only where the fill is transparent.
		tempCanvas.drawBitmap(frameBitmap, 0, 0, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		imageView.setImageBitmap(result);

		Bitmap textureBitmap = BitmapFactory.decodeResource(getResources(), textureResId);

		/* Create empty bitmap size of frameBitmap */
		result = Bitmap.createBitmap(frameBitmap.getWidth(), frameBitmap.getHeight(), Bitmap.Config.ARGB_8888);

		foreGround = BitmapScaler.scale(textureBitmap, frameBitmap.getWidth(), frameBitmap.getHeight());
		result.setHasAlpha(true);
		/* Hold the result */
		tempCanvas = new Canvas(result);
		/* Temp canvas for intermediate drawings */
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
		tempCanvas.drawBitmap(foreGround, 0, 0, paint);
		// SRC_OVER draws the frame on top of the texture, so the texture shows through the frame's
		// transparent areas.
		tempCanvas.drawBitmap(frameBitmap, 0, 0, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		texturesView.setImageBitmap(result);
		texturesView.setImageAlpha(125);

	}

	/**
	 * path is set in doInBackground and read in onPostExecute, where null means the save failed.
	 */
	public final class SaveImageTask extends AsyncTask<Void, Void, Void> {

		public String path;

		public ProgressDialog progressDialog;

		// Before starting background thread Show Progress Dialog

		@Override
		public final void onPreExecute() {
			progressDialog = new ProgressDialog(ShapeActivity.this, ProgressDialog.THEME_HOLO_DARK);

			progressDialog.setMessage("Saving image ...");

			progressDialog.show();
			super.onPreExecute();
		}

		@Override
		public final Void doInBackground(Void... params) {

			// This bitmap is recycled after scaling, so ShapeBitmaps.result is unusable once the
			// task has run.
			Bitmap mutableBitmap = ShapeBitmaps.result;

			/* Stretch the cropped image to 2048 x 2048 */

			int width = mutableBitmap.getWidth();
			int height = mutableBitmap.getHeight();
			float targetSize = 2048;
			Matrix matrix = new Matrix();
			// Scale factors are independent per axis, so aspect ratio is not kept: 1070 by 900
			// gives 2048 / 1070, about 1.91, and 2048 / 900, about 2.28.
			matrix.postScale(targetSize / width, targetSize / height);
			Bitmap scaledBitmap = Bitmap.createBitmap(mutableBitmap, 0, 0, width, height, matrix, false);
			mutableBitmap.recycle();

			/* Build the path to save the image to */

			String file_name = String.valueOf(System.currentTimeMillis());

			ContextWrapper cw = new ContextWrapper(getApplicationContext());

			File directory = cw.getExternalFilesDir(getString(R.string.savephotodirectory));

			path = directory + "/" + file_name + ".jpg";

			new File(path).getParentFile().mkdirs();

			OutputStream fOut = null;

			try {

				fOut = new FileOutputStream(path);

				// JPEG at quality 90. A failed write leaves path null, so onPostExecute opens
				// nothing.
				if (!scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut)) {
					path = null;
				}

				fOut.flush();

			} catch (FileNotFoundException e) {

				e.printStackTrace();
				path = null;

			} catch (IOException e) {

				e.printStackTrace();
				path = null;

			} finally {

				// A close failure also clears path, so the file counts as unsaved even if compress
				// succeeded.
				try {
					if (fOut != null) {
						fOut.close();
					}
				} catch (IOException e) {

					e.printStackTrace();
					path = null;
				}
			}

			return null;
		}

		@Override
		public final void onPostExecute(Void result) {
			super.onPostExecute(result);

			try {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.cancel();
				}
			} catch (Exception e) {

			}

			Intent intent = new Intent(ShapeActivity.this, LargeImageActivity.class);

			if (path != null) {
				new MediaScanConnector(getApplicationContext(), new File(path));
				OpenResultCallback startScreenCallback = new OpenResultCallback(ShapeActivity.this, intent, path);
				// Opening the result screen is handed to ScreenTransition through this callback.
				ScreenTransition.callback = startScreenCallback;
				ScreenTransition.start(ShapeActivity.this);
			} else {
				Toast.makeText(ShapeActivity.this, "Image not saved", Toast.LENGTH_SHORT).show();
			}
		}

	}
	/**
	 * Each instance scans one file: the constructor connects, onMediaScannerConnected asks for the
	 * scan with a null MIME type so the scanner infers it from the .jpg extension, and
	 * onScanCompleted disconnects.
	 */
	public final class MediaScanConnector implements MediaScannerConnection.MediaScannerConnectionClient {

		public final MediaScannerConnection scannerConnection;

		public final String mFilePath;

		public MediaScanConnector(Context context, File file) {
			super();
			mFilePath = file.getAbsolutePath();
			scannerConnection = new MediaScannerConnection(context, this);
			scannerConnection.connect();
		}

		@Override
		public final void onMediaScannerConnected() {

			scannerConnection.scanFile(mFilePath, null);
		}

		@Override
		public final void onScanCompleted(String path, Uri uri) {

			scannerConnection.disconnect();
		}

	}
	/**
	 * Only request code 666 from the effect button is handled; resultCode and data are ignored.
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (666 == requestCode) {
			photoView.setImageBitmap(ShapeBitmaps.photo);
		}
	}

	/**
	 * Back closes the open panel first, checking texture, shape, then colour; only with all closed
	 * does it start LauncherMainActivity and finish this screen.
	 */
	@Override
	public final void onBackPressed() {

		if (texturePanel.getVisibility() == View.VISIBLE) {
			texturePanel.setVisibility(View.GONE);
		} else if (shapePanel.getVisibility() == View.VISIBLE) {
			shapePanel.setVisibility(View.GONE);
		} else if (colorPanel.getVisibility() == View.VISIBLE) {
			colorPanel.setVisibility(View.GONE);
		} else if (colorPanel.getVisibility() == View.VISIBLE) {
			colorPanel.setVisibility(View.GONE);
		} else {
			startActivity(new Intent(ShapeActivity.this, LauncherMainActivity.class));
			finish();
		}
	}
	/**
	 * The ad view calls below run only when a banner was created; pause and destroy reach it
	 * before super, resume after.
	 */
	@Override
	public final void onPause() {
		if (adView != null) {
			adView.c();
		}

		super.onPause();

	}

	/** Called when returning to the activity */
	@Override
	public final void onResume() {
		super.onResume();
		if (adView != null) {
			adView.d();
		}

	}

	/** Called before the activity is destroyed */
	@Override
	public final void onDestroy() {
		if (adView != null) {
			adView.a();
		}
		super.onDestroy();
	}

}
