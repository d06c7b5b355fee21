package callbacks;

/**
 * The callback an ItemBinder reports through.
 */
public interface ResultCallback<T> {
}
