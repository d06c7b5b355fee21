/*
 * Runs a full-screen splash that shows a spinner and, after a delay, swaps it for a start image;
 * tapping the image asks for the storage or media-image permission that the running Android
 * version needs. While resumed, it registers a receiver for ACTION_UPDATE_DATA by editing the
 * local broadcaster's receiver and action tables directly, and on pause it undoes that and cancels
 * the pending delayed task. Once the permission is held, a TransitionCallback that opens
 * LauncherMainActivity is stored in ScreenTransition.callback before ScreenTransition.start is
 * called; if the permission is refused, a dialog offers the app's system settings page.
 */
package photo.lab.appnew.picture.editor.fx.pixel.shattering.effect.yellow.free.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;


import broadcast.LocalBroadcaster;

import com.github.ybq.android.spinkit.SpinKitView;

import flow.ScreenTransition;
import flow.TransitionCallback;

import java.util.ArrayList;

import permissioncheck.ContextPermissions;

import sprite.SpinnerSprite;

import spinner.LoadingSprite;

@SuppressLint({"SetJavaScriptEnabled"})
public class Activity_Splash extends Activity {
    public static final int DEFAULT_FLAG = 0;
    // The no-argument Handler binds to the creating thread's looper, so posted tasks run on the UI
    // thread and can touch views.
    public final Handler handler = new Handler();
    // Holds the task posted in onResume so that the task itself and onPause can refer to the same
    // Runnable.
    public Runnable delayedRunnable;
    // A single instance is kept so that onPause removes the very object onResume registered, since
    // the broadcaster's tables match receivers by reference.
    public final SplashReceiver screenReceiver = new SplashReceiver();
    // Delay in milliseconds: 4000 ms = 4 s before the spinner gives way to the start image.
    public final int splashDelay = 4000;
    public SpinKitView progressView;
    public ImageView startImage;

    @Override
    @SuppressLint("NewApi")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.cut_splash);
        this.startImage = (ImageView) findViewById(R.id.img_app_start);
        this.progressView = (SpinKitView) findViewById(R.id.spinKitView1);
        SpinnerSprite loadingSprite = new LoadingSprite();
        loadingSprite.setColor(Color.BLACK);
        this.progressView.setIndeterminateDrawable(loadingSprite);
        this.progressView.setVisibility(View.VISIBLE);
        // The start image stays hidden until the delayed task reveals it, so no permission request
        // can start before then.
        this.startImage.setVisibility(View.GONE);
        this.startImage.setOnClickListener(new PermissionRequestClickListener(this));
    }

    @Override
    public final void onResume() {
        LocalBroadcaster broadcastHub = LocalBroadcaster.getInstance(this);
        SplashReceiver receiver = this.screenReceiver;
        IntentFilter filter = new IntentFilter("ACTION_UPDATE_DATA");
        // register the receiver for each action of the filter
        synchronized (broadcastHub.receivers) {
            // One record is listed twice, once under the receiver and once under each action, so
            // that lookup by action and removal by receiver both find it; both tables change under
            // the same lock.
            LocalBroadcaster.ReceiverRecord entry = new LocalBroadcaster.ReceiverRecord(receiver, filter);
            ArrayList<LocalBroadcaster.ReceiverRecord> entries = broadcastHub.receivers.get(receiver);
            if (entries == null) {
                entries = new ArrayList<>(1);
                broadcastHub.receivers.put(receiver, entries);
            }
            entries.add(entry);
            for (int i = 0; i < filter.countActions(); i++) {
                String action = filter.getAction(i);
                ArrayList<LocalBroadcaster.ReceiverRecord> actionEntries = broadcastHub.actions.get(action);
                if (actionEntries == null) {
                    actionEntries = new ArrayList<>(1);
                    broadcastHub.actions.put(action, actionEntries);
                }
                actionEntries.add(entry);
            }
        }
        try {
            Handler mainHandler = this.handler;
            Runnable showStartRunnable = new Runnable() {
                @Override
                public final void run() {
                    // The task reposts itself, so while the screen stays resumed it runs again
                    // every 4000 ms and reapplies the same visibility; removeCallbacks in onPause
                    // ends the cycle.
                    Activity_Splash.this.handler.postDelayed(Activity_Splash.this.delayedRunnable, Activity_Splash.this.splashDelay);
                    Activity_Splash.this.progressView.setVisibility(View.GONE);
                    Activity_Splash.this.startImage.setVisibility(View.VISIBLE);
                }
            };
            // Stored before posting, so the field already names this task when run reposts it and
            // when onPause cancels it.
            this.delayedRunnable = showStartRunnable;
            mainHandler.postDelayed(showStartRunnable, this.splashDelay);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    @Override
    public final void onPause() {
        LocalBroadcaster broadcastHub = LocalBroadcaster.getInstance(this);
        SplashReceiver receiver = this.screenReceiver;
        // remove the receiver and all its action entries
        synchronized (broadcastHub.receivers) {
            // If the receiver was never registered, remove returns null and all cleanup is
            // skipped; otherwise each record is flagged dead and dropped from the list of each of
            // its actions.
            ArrayList<LocalBroadcaster.ReceiverRecord> entries = broadcastHub.receivers.remove(receiver);
            if (entries != null) {
                for (int i = entries.size() - 1; i >= 0; i--) {
                    LocalBroadcaster.ReceiverRecord entry = entries.get(i);
                    entry.dead = true;
                    for (int j = 0; j < entry.filter.countActions(); j++) {
                        String action = entry.filter.getAction(j);
                        ArrayList<LocalBroadcaster.ReceiverRecord> actionEntries = broadcastHub.actions.get(action);
                        if (actionEntries != null) {
                            // Walks backwards so that remove(k) only shifts entries that were
                            // already visited.
                            for (int k = actionEntries.size() - 1; k >= 0; k--) {
                                LocalBroadcaster.ReceiverRecord actionEntry = actionEntries.get(k);
                                if (actionEntry.receiver == receiver) {
                                    actionEntry.dead = true;
                                    actionEntries.remove(k);
                                }
                            }
                            // An action with no receivers left is removed from the table entirely.
                            if (actionEntries.size() <= 0) {
                                broadcastHub.actions.remove(action);
                            }
                        }
                    }
                }
            }
        }
        try {
            // Cancels a pending reveal or repost so that no view update runs while paused; the
            // next onResume posts a fresh task.
            this.handler.removeCallbacks(this.delayedRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    // Ignores requestCode and grantResults and instead rechecks the one permission the running
    // version needs; if it is missing, the settings dialog appears, otherwise the transition to
    // the main screen starts.
    @Override
    @SuppressLint({"NewApi"})
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On API 34, 34 >= 33 takes this branch; API 22 takes the next branch and API 28 takes the
        // last.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextPermissions.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") != PackageManager.PERMISSION_GRANTED) {
                showPermissionDialog();
                return;
            }
            // The callback is set before start because start receives only the activity; proceed
            // opens LauncherMainActivity and finishes the splash, so Back does not return to it.
            ScreenTransition.callback = new TransitionCallback() {
                @Override
                public final void proceed() {
                    Activity_Splash.this.startActivity(new Intent(Activity_Splash.this, LauncherMainActivity.class));
                    Activity_Splash.this.finish();
                }
            };
            ScreenTransition.start(this);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ScreenTransition.callback = new TransitionCallback() {
                @Override
                public final void proceed() {
                    Activity_Splash.this.startActivity(new Intent(Activity_Splash.this, LauncherMainActivity.class));
                    Activity_Splash.this.finish();
                }
            };
            ScreenTransition.start(this);
        } else {
            // Between API 23 and 32, only WRITE_EXTERNAL_STORAGE decides the outcome.
            if (ContextPermissions.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                showPermissionDialog();
                return;
            }
            ScreenTransition.callback = new TransitionCallback() {
                @Override
                public final void proceed() {
                    Activity_Splash.this.startActivity(new Intent(Activity_Splash.this, LauncherMainActivity.class));
                    Activity_Splash.this.finish();
                }
            };
            ScreenTransition.start(this);
        }
    }

    // Shows a full-screen, transparent-backed dialog that touches outside cannot dismiss: btnDOES
    // opens the app's system details page and shows a toast, while btnLATER only closes it;
    // neither button retries the permission check.
    public final void showPermissionDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rjddialogpermission);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        Button btnLATER = (Button) dialog.findViewById(R.id.btnLATER);
        ((Button) dialog.findViewById(R.id.btnDOES)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint({"InlinedApi"})
            public final void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // A package URI built from this app's own package name targets its own details
                // page.
                intent.setData(Uri.fromParts("package", Activity_Splash.this.getPackageName(), null));
                Activity_Splash.this.startActivity(intent);
                try {
                    // onClick already runs on the UI thread, so runOnUiThread shows the toast at
                    // once.
                    Activity_Splash.this.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            Toast.makeText(Activity_Splash.this, "Please Give Permission First !!!", Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                }
            }
        });
        btnLATER.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
