/*
 * Handles the install referrer broadcast. The first time it arrives, it stores the arrival time
 * and the referrer string in the default preferences, then sends ACTION_UPDATE_DATA to receivers
 * registered with LocalBroadcaster. The sending step matches filters inline: it locks the
 * broadcaster's receiver map, checks each filter registered for the action, and queues one
 * BroadcastRecord for the matching receivers. Handler message 1 then delivers that record. A null
 * intent, a wrong action or missing extras only writes an error log.
 */
package photo.lab.appnew.picture.editor.fx.pixel.shattering.effect.yellow.free.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.BaseBundle;
import android.util.Log;

import broadcast.LocalBroadcaster;

import prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.Set;

public class PackageStatusReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String message;
        if (intent == null) {
            message = "Intent is null";
        } else {
            if ("com.android.vending.INSTALL_REFERRER".equals(intent.getAction())) {
                // The extras are read once here and used below for the referrer value.
                BaseBundle extras = intent.getExtras();
                if (intent.getExtras() != null) {
                    Context appContext = context.getApplicationContext();
                    long time = new Date().getTime();
                    SharedPreferences preferences = PreferenceHelper.getDefaultPreferences(appContext.getApplicationContext());
                    // Only the first arrival is stored; a later referrer broadcast never
                    // overwrites the date or the referrer text, because both writes check contains
                    // first.
                    if (!preferences.contains("REFERRER_DATE")) {
                        preferences.edit().putLong("REFERRER_DATE", time).apply();
                    }
                    Context appContext2 = context.getApplicationContext();
                    // The value is cast to String, so a non-String extra under "referrer" would
                    // throw ClassCastException.
                    String referrer = (String) extras.get("referrer");
                    SharedPreferences preferences2 = PreferenceHelper.getDefaultPreferences(appContext2.getApplicationContext());
                    if (!preferences2.contains("REFERRER_DATA")) {
                        SharedPreferences.Editor editor = preferences2.edit();
                        editor.putString("REFERRER_DATA", referrer);
                        editor.apply();
                    }
                    LocalBroadcaster broadcaster = LocalBroadcaster.getInstance(context);
                    Intent updateIntent = new Intent("ACTION_UPDATE_DATA");
                    // Delivers the update broadcast to every matching local receiver
                    synchronized (broadcaster.receivers) {
                        String action = updateIntent.getAction();
                        String type = updateIntent.resolveTypeIfNeeded(broadcaster.appContext.getContentResolver());
                        Uri data = updateIntent.getData();
                        String scheme = updateIntent.getScheme();
                        Set<String> categories = updateIntent.getCategories();
                        // Matching is logged only when FLAG_DEBUG_LOG_RESOLUTION is set.
                        boolean debug = (updateIntent.getFlags() & Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0;
                        if (debug) {
                            Log.v("LocalBroadcastManager", "Resolving type " + type + " scheme " + scheme + " of intent " + updateIntent);
                        }
                        // Only records registered under this exact action are candidates; no list
                        // means nobody is listening and nothing is queued.
                        ArrayList records = broadcaster.actions.get(updateIntent.getAction());
                        if (records != null) {
                            if (debug) {
                                Log.v("LocalBroadcastManager", "Action list: " + records);
                            }
                            ArrayList<LocalBroadcaster.ReceiverRecord> matched = null;
                            for (int index = 0; index < records.size(); index++) {
                                LocalBroadcaster.ReceiverRecord record = (LocalBroadcaster.ReceiverRecord) records.get(index);
                                if (debug) {
                                    Log.v("LocalBroadcastManager", "Matching against filter " + record.filter);
                                }
                                // The broadcasting flag marks a record already collected in this
                                // pass, so a receiver listed twice is queued once; all flags are
                                // cleared again after collection.
                                if (record.broadcasting) {
                                    if (debug) {
                                        Log.v("LocalBroadcastManager", "  Filter's target already added");
                                    }
                                } else {
                                    // A non-negative result means a match; the negative NO_MATCH_*
                                    // codes give the reason, which is named below only for debug
                                    // logging.
                                    int match = record.filter.match(action, type, scheme, data, categories, "LocalBroadcastManager");
                                    if (match >= 0) {
                                        if (debug) {
                                            Log.v("LocalBroadcastManager", "  Filter matched!  match=0x" + Integer.toHexString(match));
                                        }
                                        if (matched == null) {
                                            matched = new ArrayList<>();
                                        }
                                        matched.add(record);
                                        record.broadcasting = true;
                                    } else if (debug) {
                                        String reason = match != IntentFilter.NO_MATCH_CATEGORY ? match != IntentFilter.NO_MATCH_ACTION ? match != IntentFilter.NO_MATCH_DATA ? match != IntentFilter.NO_MATCH_TYPE ? "unknown reason" : "type" : "data" : "action" : "category";
                                        Log.v("LocalBroadcastManager", "  Filter did not match: " + reason);
                                    }
                                }
                            }
                            if (matched != null) {
                                for (int index = 0; index < matched.size(); index++) {
                                    matched.get(index).broadcasting = false;
                                }
                                // The handler is messaged only if no message 1 is pending, so
                                // several queued broadcasts share one delivery pass.
                                broadcaster.pendingBroadcasts.add(new LocalBroadcaster.BroadcastRecord(updateIntent, matched));
                                if (!broadcaster.handler.hasMessages(1)) {
                                    broadcaster.handler.sendEmptyMessage(1);
                                }
                            }
                        }
                    }
                    // Returning here skips the error log, which is written only for the three
                    // failure cases.
                    return;
                }
                message = "No data in intent";
            } else {
                message = "Wrong action! Expected: " + "com.android.vending.INSTALL_REFERRER" + " but was: " + intent.getAction();
            }
        }
        Log.e("ReferrerReceiver", message);
    }
}
