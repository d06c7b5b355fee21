// Stand-in for Glide's RequestBuilder: decodes an image file, sampled down to about 1024 px, into a view.
package com.bumptech.glide;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class RequestBuilder {
    public final String path;

    public RequestBuilder(String path) {
        this.path = path;
    }

    public void into(ImageView view) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1024) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        view.setImageBitmap(BitmapFactory.decodeFile(path, options));
    }
}
