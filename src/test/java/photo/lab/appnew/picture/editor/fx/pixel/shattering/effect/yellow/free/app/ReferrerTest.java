/*
 * Checks under Robolectric how the app handles the install-referrer broadcast. The first referrer
 * string and a positive date are kept in the default preferences, and later referrers do not
 * replace them. Each accepted broadcast is still forwarded to the local receivers held by
 * LocalBroadcaster. install() addresses the broadcast to the app's own package and runs pending
 * work before the caller asserts.
 */
package photo.lab.appnew.picture.editor.fx.pixel.shattering.effect.yellow.free.app;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import broadcast.LocalBroadcaster;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class ReferrerTest {
    Application app;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceHelper.getDefaultPreferences(app);
        // The broadcaster is a shared singleton, so clearing it keeps receivers and pending
        // broadcasts from an earlier test out of this one.
        LocalBroadcaster.instance = null;
    }

    void install(String referrer) {
        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName());
        // A null referrer sends the intent with no extras, which the second test expects to store
        // nothing.
        if (referrer != null) {
            intent.putExtra("referrer", referrer);
        }
        app.sendBroadcast(intent);
        Fixtures.idle();
    }

    @Test
    public void firstReferrerStaysAndLocalReceiversAreUpdated() {
        final ArrayList<String> received = new ArrayList<>();
        BroadcastReceiver listener = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getAction());
            }
        };
        LocalBroadcaster broadcaster = LocalBroadcaster.getInstance(app);
        ArrayList<LocalBroadcaster.ReceiverRecord> records = new ArrayList<>();
        // The listener is put straight into both of the broadcaster's maps, which share one
        // records list, so the test keeps the record and can flag it dead later.
        records.add(new LocalBroadcaster.ReceiverRecord(listener, new IntentFilter("ACTION_UPDATE_DATA")));
        broadcaster.receivers.put(listener, records);
        broadcaster.actions.put("ACTION_UPDATE_DATA", records);

        install("utm_source=first");
        long firstDate = prefs.getLong("REFERRER_DATE", 0);
        assertTrue(firstDate > 0);
        assertEquals("utm_source=first", prefs.getString("REFERRER_DATA", null));
        // One delivery to the listener per accepted install.
        assertEquals(1, received.size());

        // A second referrer leaves the stored date and data as they were, but local receivers are
        // still notified, so the count reaches 2.
        install("utm_source=second");
        assertEquals(firstDate, prefs.getLong("REFERRER_DATE", 0));
        assertEquals("utm_source=first", prefs.getString("REFERRER_DATA", null));
        assertEquals(2, received.size());

        // A record flagged dead is skipped on delivery, so the third install leaves the count at
        // 2.
        records.get(0).dead = true;
        install("utm_source=third");
        assertEquals(2, received.size());
    }

    @Test
    public void broadcastWithoutExtrasOrWrongActionStoresNothing() {
        install(null);
        // A wrong action carrying a referrer extra and a null intent go to the receiver directly;
        // neither may store anything or queue a local broadcast.
        new PackageStatusReceiver().onReceive(app, new Intent("other").putExtra("referrer", "x"));
        new PackageStatusReceiver().onReceive(app, null);
        assertFalse(prefs.contains("REFERRER_DATE"));
        assertFalse(prefs.contains("REFERRER_DATA"));
        assertTrue(LocalBroadcaster.getInstance(app).pendingBroadcasts.isEmpty());
    }
}
