/*
 * A process-wide broadcast hub tied to the application context. Broadcast records queued in
 * pendingBroadcasts are copied and cleared under the lock on receivers. They are then handed out
 * on the main thread by deliverPending, which the handler runs for message 1. Receivers are called
 * outside the lock, so an onReceive that queues more broadcasts does not block on it, and the
 * outer loop picks those up before returning. The dead flag on a ReceiverRecord is what lets an
 * unregistered receiver be skipped after its broadcast was already queued.
 */
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The process's one local broadcast hub. Callers register into {@link #receivers} and
 * {@link #actions} and queue into {@link #pendingBroadcasts} under the lock on receivers; message 1
 * on the main looper delivers what is queued.
 */
public final class LocalBroadcaster {
    /**
     * Created lazily by getInstance and then shared by every caller in the process.
     */
    public static LocalBroadcaster instance;

    public final Context appContext;
    /**
     * Keyed by receiver for lookups by receiver; actions below is keyed by action string. Both
     * maps and the pending queue are guarded by the lock on this map.
     */
    public final HashMap<BroadcastReceiver, ArrayList<ReceiverRecord>> receivers = new HashMap<>();
    public final HashMap<String, ArrayList<ReceiverRecord>> actions = new HashMap<>();
    public final ArrayList<BroadcastRecord> pendingBroadcasts = new ArrayList<>();
    public final Handler handler;

    public static final class ReceiverRecord {
        public final IntentFilter filter;
        public final BroadcastReceiver receiver;
        public boolean broadcasting;
        /**
         * Read at delivery time, so setting it after a broadcast is queued still stops that
         * delivery to this record.
         */
        public boolean dead;

        public ReceiverRecord(BroadcastReceiver receiver, IntentFilter filter) {
            this.receiver = receiver;
            this.filter = filter;
        }
    }

    public static final class BroadcastRecord {
        public final Intent intent;
        public final ArrayList<ReceiverRecord> receivers;

        public BroadcastRecord(Intent intent, ArrayList<ReceiverRecord> receivers) {
            this.intent = intent;
            this.receivers = receivers;
        }
    }

    public LocalBroadcaster(Context context) {
        appContext = context;
        // Bound to the main looper, so deliverPending runs on the main thread whichever thread
        // sends message 1.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == 1) {
                    deliverPending();
                } else {
                    // Any other message code gets the default Handler treatment.
                    super.handleMessage(message);
                }
            }
        };
    }

    public static LocalBroadcaster getInstance(Context context) {
        // Locking the class keeps two threads from each creating an instance; the application
        // context is kept so the singleton holds no activity.
        synchronized (LocalBroadcaster.class) {
            if (instance == null) {
                instance = new LocalBroadcaster(context.getApplicationContext());
            }
            return instance;
        }
    }

    /** Hands every queued broadcast to each of its receivers that has not been unregistered since. */
    public void deliverPending() {
        // Repeats because receivers may queue new broadcasts while being called; it returns only
        // once the queue is seen empty under the lock.
        while (true) {
            BroadcastRecord[] records;
            synchronized (receivers) {
                if (pendingBroadcasts.isEmpty()) {
                    return;
                }
                // Copying and clearing under the lock lets the onReceive calls below run without
                // holding it.
                records = pendingBroadcasts.toArray(new BroadcastRecord[0]);
                pendingBroadcasts.clear();
            }
            for (BroadcastRecord record : records) {
                for (ReceiverRecord receiver : record.receivers) {
                    // Skips records marked dead after this broadcast was queued.
                    if (!receiver.dead) {
                        receiver.receiver.onReceive(appContext, record.intent);
                    }
                }
            }
        }
    }
}
