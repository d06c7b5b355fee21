/*
 * Tests the splash screen under Robolectric. A progress view shows first and gives way to the
 * start image within 4000 ms. Tapping the start image without READ_MEDIA_IMAGES requests it with
 * code 123; once the permission is held, the tap opens LauncherMainActivity and finishes the
 * splash. A refusal shows a dialog whose buttons either lead to the app's settings page or just
 * close it. The last test checks that referrer updates reach the splash's local receiver only
 * while it is resumed.
 */
package photo.lab.appnew.picture.editor.fx.pixel.shattering.effect.yellow.free.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import broadcast.LocalBroadcaster;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /**
     * This is the runtime permission the splash asks for; granting it up front lets the start tap
     * go straight to the main screen.
     */
    static final String MEDIA = "android.permission.READ_MEDIA_IMAGES";
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Clearing the shared broadcaster keeps receivers registered in another test out of this
        // one.
        LocalBroadcaster.instance = null;
    }

    Activity_Splash launch() {
        // Uses the package's launch intent, as a device launcher would.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Activity_Splash.class, intent).setup().get();
    }

    void waitForStart(Activity_Splash splash) {
        assertEquals(View.GONE, splash.startImage.getVisibility());
        assertEquals(View.VISIBLE, splash.progressView.getVisibility());
        // Advancing the main looper clock by 4000 ms runs the delayed step that swaps the progress
        // view for the start image.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals(View.VISIBLE, splash.startImage.getVisibility());
        assertEquals(View.GONE, splash.progressView.getVisibility());
    }

    /** The README's start run: launcher intent, start tap, main screen, picture under target/. */
    @Test
    public void launcherStartsMainScreen() throws Exception {
        Fixtures.mediaStore();
        shadowOf(app).grantPermissions(MEDIA);
        Activity_Splash splash = launch();
        waitForStart(splash);
        splash.startImage.performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LauncherMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        LauncherMainActivity main = Robolectric.buildActivity(LauncherMainActivity.class, next).setup().get();
        Fixtures.idle();
        // The main screen is drawn from its decor view; the test only requires that the written
        // PNG is non-empty.
        Bitmap picture = Fixtures.draw(main.getWindow().getDecorView());
        File out = new File("target/main-screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        assertTrue(out.length() > 0);
    }

    @Test
    public void refusedPermissionShowsDialog() {
        Activity_Splash splash = launch();
        waitForStart(splash);
        splash.startImage.performClick();
        // Robolectric records the permission request with its code and also as a started activity
        // with the REQUEST_PERMISSIONS action.
        assertEquals(123, shadowOf(splash).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[]{MEDIA}, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(splash).getNextStartedActivity().getAction());

        // -1 is PackageManager.PERMISSION_DENIED; the 0 further down is PERMISSION_GRANTED.
        splash.onRequestPermissionsResult(123, new String[]{MEDIA}, new int[]{-1});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // btnDOES must open this app's details settings, given as "package:" plus the package
        // name, show the toast and dismiss the dialog.
        dialog.findViewById(R.id.btnDOES).performClick();
        Fixtures.idle();
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertEquals("Please Give Permission First !!!", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        splash.onRequestPermissionsResult(123, new String[]{MEDIA}, new int[]{-1});
        Dialog later = ShadowDialog.getLatestDialog();
        // btnLATER only dismisses the dialog: nothing is started and the splash stays open.
        later.findViewById(R.id.btnLATER).performClick();
        assertFalse(later.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // The grant is made real before the callback, so a permission check inside
        // onRequestPermissionsResult also passes.
        shadowOf(app).grantPermissions(MEDIA);
        splash.onRequestPermissionsResult(123, new String[]{MEDIA}, new int[]{0});
        assertEquals(LauncherMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** The install-referrer update reaches the splash's receiver while it is resumed only. */
    @Test
    public void updateReachesSplashReceiverUntilPause() {
        // setup() leaves the splash resumed, which is when its screenReceiver must be registered.
        ActivityController<Activity_Splash> controller = Robolectric.buildActivity(Activity_Splash.class).setup();
        Activity_Splash splash = controller.get();
        LocalBroadcaster broadcaster = LocalBroadcaster.getInstance(app);
        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=a");
        // The receiver is called directly; the update must be queued for the splash's receiver,
        // with a message of what 1 posted to the broadcaster's handler, and idling drains the
        // queue.
        new PackageStatusReceiver().onReceive(app, referrer);
        assertSame(splash.screenReceiver, broadcaster.pendingBroadcasts.get(0).receivers.get(0).receiver);
        assertTrue(broadcaster.handler.hasMessages(1));
        Fixtures.idle();
        assertTrue(broadcaster.pendingBroadcasts.isEmpty());

        // Pausing must unregister the receiver; after that a referrer queues nothing and posts no
        // message.
        controller.pause();
        assertTrue(broadcaster.receivers.isEmpty());
        new PackageStatusReceiver().onReceive(app, referrer);
        assertTrue(broadcaster.pendingBroadcasts.isEmpty());
        assertFalse(broadcaster.handler.hasMessages(1));
    }
}
