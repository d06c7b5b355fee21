// Stand-in for Glide's RequestManager: g is the loader, h the context requests run in.
package com.bumptech.glide;

import android.content.Context;

public class n_2 {
    public final b_2 g;
    public final Context h;

    public n_2(b_2 glide, Context context) {
        this.g = glide;
        this.h = context;
    }
}
