package results;

/**
 * The result of a callback that carries no value.
 */
public final class VoidResult {
}
