package arrays;

/**
 * Declares no members; ArrayUtils extends it.
 */
public class ArrayUtilsBase {
}
