// Stand-in for Glide's RequestBuilder: decodes an image file, sampled down to about 1024 px, into a view.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class m_2<T> {
    public final n_2 requestManager;
    public String path;

    public m_2(b_2 glide, n_2 requestManager, Class<T> resourceClass, Context context) {
        this.requestManager = requestManager;
    }

    public m_2<T> w(String path) {
        this.path = path;
        return this;
    }

    public void u(ImageView view) {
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
