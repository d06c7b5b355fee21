package prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceHelper {
    /** The app's default shared preferences, the file PreferenceManager uses. */
    public static SharedPreferences getDefaultPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
