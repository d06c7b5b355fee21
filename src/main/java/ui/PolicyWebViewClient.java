/*
 * Hides the privacy screen's loading bar once the web view reports its page finished; the screen
 * passes itself in so the client can reach that bar.
 */
package ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import photo.lab.appnew.picture.editor.fx.pixel.shattering.effect.yellow.free.app.PrivacyPolicy;

/**
 * Hides the privacy screen's progress bar once the page has loaded.
 */
public final class PolicyWebViewClient extends WebViewClient {
    public final PrivacyPolicy activity;

    public PolicyWebViewClient(PrivacyPolicy activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // GONE rather than INVISIBLE, so the bar stops taking layout space.
        activity.prgLoading.setVisibility(View.GONE);
    }
}
