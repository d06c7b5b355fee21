package app.iterables;

/**
 * Declares no members.
 */
public class ListViewModel {
}
