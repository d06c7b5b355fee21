/*
 * Copies a range of one object array into another, after a bit mask has replaced chosen arguments
 * with their defaults.
 */
package collections;

import arrays.ArrayUtilsBase;
import checks.NullChecks;

public class ArrayUtils extends ArrayUtilsBase {
    // Bits 2, 4 and 8 of defaultsMask select the default value for the matching argument.
    public static void copyInto(Object[] source, Object[] destination, int destinationOffset, int fromIndex, int toIndex, int defaultsMask) {
        if ((defaultsMask & 2) != 0) {
            destinationOffset = 0;
        }
        if ((defaultsMask & 4) != 0) {
            fromIndex = 0;
        }
        if ((defaultsMask & 8) != 0) {
            toIndex = source.length;
        }
        NullChecks.checkParameterNotNull(source, "<this>");
        // With mask 8 and a 5-element source, fromIndex 2 gives toIndex 5, so 3 elements land at
        // destinationOffset; out-of-range bounds make System.arraycopy throw.
        System.arraycopy(source, fromIndex, destination, destinationOffset, toIndex - fromIndex);
    }
}
