// Stand-in for Glide's entry point: with(activity) gives the request manager of that screen.
package com.bumptech.glide;

import android.app.Activity;

public class Glide {
    public static RequestManager with(Activity activity) {
        return new RequestManager();
    }
}
