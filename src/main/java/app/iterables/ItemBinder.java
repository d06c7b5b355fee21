/*
 * Declares an abstract contract for binding a view and for collecting items from an iterator, both
 * reporting through a result callback.
 */
package app.iterables;

import android.view.View;

import callbacks.ResultCallback;
import results.VoidResult;

import java.util.Iterator;

public abstract class ItemBinder<T> {

    public abstract void bindView(View view, ResultCallback callback);

    public abstract Object collectItems(Iterator<? extends T> iterator, ResultCallback<? super VoidResult> callback);
}
