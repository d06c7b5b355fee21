// Stand-in for the app's native-ad loader: there is no ad service here, so no ad is placed.
package ads;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAdView;

public class NativeAdLoader {
    public static void load(View container, Activity activity, NativeAdView adView) {
    }
}
