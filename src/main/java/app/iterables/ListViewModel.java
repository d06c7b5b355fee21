package app.iterables;

import androidx.lifecycle.d0_2;

/**
 * Declares no members; everything comes from d0_2.
 */
public class ListViewModel extends d0_2 {
}
