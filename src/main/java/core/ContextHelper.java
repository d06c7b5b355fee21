package core;

import android.content.Context;

public final class ContextHelper {
    /** The colour resource's value in the context's theme. */
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
