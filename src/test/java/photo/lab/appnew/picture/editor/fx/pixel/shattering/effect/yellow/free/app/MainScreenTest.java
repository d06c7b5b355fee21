/*
 * Robolectric tests for the launcher screen's privacy, more-apps, rate, share, back and
 * my-creations controls. The more-apps, rate and share buttons each show a dialog first, and
 * answer taps through it. The resulting intent is then taken from the launcher's started-activity
 * queue.
 */
package photo.lab.appnew.picture.editor.fx.pixel.shattering.effect.yellow.free.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.telvivo.creationlibrary.MyPhotos;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    LauncherMainActivity main;
    String pkg;

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(LauncherMainActivity.class).setup().get();
        pkg = main.getPackageName();
    }

    /** Taps the view, then the given button of the dialog it shows; returns the dialog. */
    AlertDialog answer(View view, int which) {
        view.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(which).performClick();
        // AlertDialog delivers button clicks as handler messages, so the main looper is idled
        // before the listener's effects are checked.
        Fixtures.idle();
        return dialog;
    }

    /**
     * Takes the next started intent not yet read; null when there is none.
     */
    Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void privacyPolicyLoadsPageAndGoesBack() throws Exception {
        main.findViewById(R.id.linear_privacypolicy).performClick();
        Intent intent = next();
        assertEquals(PrivacyPolicy.class.getName(), intent.getComponent().getClassName());
        assertTrue(main.isFinishing());

        PrivacyPolicy policy = Robolectric.buildActivity(PrivacyPolicy.class, intent).setup().get();
        WebView web = policy.webView1;
        // The page comes from the app's assets; reading a positive first byte shows the asset
        // exists and is not empty.
        assertEquals("file:///android_asset/videomixer.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(policy.getAssets().open("videomixer.html").read() > 0);
        assertEquals(View.VISIBLE, policy.prgLoading.getVisibility());
        // The installed client's page-finished callback is invoked directly on the web view, which
        // hides the progress bar.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, policy.prgLoading.getVisibility());

        // Back starts the launcher again and finishes the policy screen.
        policy.back_button.performClick();
        assertEquals(LauncherMainActivity.class.getName(), shadowOf(policy).getNextStartedActivity().getComponent().getClassName());
        assertTrue(policy.isFinishing());
    }

    @Test
    public void moreAppsOpensStoreSearchOrToasts() {
        answer(main.findViewById(R.id.moreAppImg), AlertDialog.BUTTON_POSITIVE);
        Intent intent = next();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://search?q=pub:Example+Studio", intent.getDataString());

        // With checkActivities on, an intent nothing resolves makes startActivity throw
        // ActivityNotFoundException, so the same tap now reaches the toast branch.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        answer(main.findViewById(R.id.moreAppImg), AlertDialog.BUTTON_POSITIVE);
        assertEquals("You don't have Google Play installed OR Internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateOpensThisPackagesStorePage() {
        AlertDialog dialog = answer(main.findViewById(R.id.rateUspImg), AlertDialog.BUTTON_POSITIVE);
        // The positive label carries the app theme colour, and the opened link names this package.
        assertEquals(main.getColor(R.color.apptheme_lab_color), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getCurrentTextColor());
        assertEquals("market://details?id=" + pkg, next().getDataString());
    }

    @Test
    public void shareSendsStoreLink() {
        answer(main.findViewById(R.id.shareAppImg), AlertDialog.BUTTON_POSITIVE);
        Intent intent = next();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        // The shared text embeds the app name and a web store link for this package.
        assertEquals("Get free : " + main.getString(R.string.app_name) + " at here : https://play.google.com/store/apps/details?id=" + pkg,
                intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backAsksBeforeLeaving() {
        // Back asks first: No dismisses the dialog and keeps the screen, Yes finishes it.
        main.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Fixtures.idle();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Fixtures.idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void myCreationsOpensMyPhotos() {
        // My creations opens the saved-photos list and finishes the launcher, as the privacy
        // button does.
        main.findViewById(R.id.linear_btn_creation).performClick();
        assertEquals(MyPhotos.class.getName(), next().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
