// Stand-in for Glide's entry point: b(context).c(activity) gives the request manager.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

public class b_2 {
    public final Context context;

    public b_2(Context context) {
        this.context = context;
    }

    public static b_2 b(Context context) {
        return new b_2(context.getApplicationContext());
    }

    public n_2 c(Activity activity) {
        return new n_2(this, activity);
    }
}
