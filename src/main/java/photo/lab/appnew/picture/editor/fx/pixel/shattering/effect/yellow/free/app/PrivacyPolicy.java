/*
 * Shows a bundled HTML privacy page full-screen in a WebView, with a progress bar made visible
 * before loading. The back arrow, the home menu item and the system back key all start
 * LauncherMainActivity again and finish this screen, because the launcher finished itself when it
 * opened this one. The WebView is paused and resumed along with the activity.
 */
package photo.lab.appnew.picture.editor.fx.pixel.shattering.effect.yellow.free.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import ui.PolicyWebViewClient;

public class PrivacyPolicy extends Activity {
    public ImageView back_button;
    public ProgressBar prgLoading;
    public WebView webView1;

    /**
     * Turns on JavaScript and wide-viewport overview mode so the page fits the screen width, then
     * loads the page through a PolicyWebViewClient that is given this activity.
     */
    public final void loadPrivacyPage() {
        if (!this.prgLoading.isShown()) {
            this.prgLoading.setVisibility(View.VISIBLE);
        }
        this.webView1.getSettings().setJavaScriptEnabled(true);
        this.webView1.getSettings().setLoadWithOverviewMode(true);
        this.webView1.getSettings().setUseWideViewPort(true);
        this.webView1.setWebViewClient(new PolicyWebViewClient(this));
        this.webView1.loadUrl("file:///android_asset/videomixer.html");
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onBackPressed() {
        // Starts a fresh launcher rather than returning to one, since the launcher finished itself
        // when it opened this screen.
        startActivity(new Intent(this, LauncherMainActivity.class));
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ly_activity_privacy_policy);
        this.back_button = (ImageView) findViewById(R.id.imgBackApps);
        this.prgLoading = (ProgressBar) findViewById(R.id.prgLoading);
        this.webView1 = (WebView) findViewById(R.id.webView1);
        this.back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrivacyPolicy.this.onBackPressed();
            }
        });
        // Any exception while setting up or loading the WebView is swallowed, leaving the page
        // blank with the progress bar showing.
        try {
            this.webView1.setClickable(true);
            this.webView1.setFocusableInTouchMode(true);
            this.webView1.getSettings().setJavaScriptEnabled(true);
            loadPrivacyPage();
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the home item is handled here; every other item goes to the default handling.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }

    @Override
    public final void onPause() {
        // The WebView is paused before the activity pauses and resumed after it resumes.
        this.webView1.onPause();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.webView1.onResume();
    }
}
