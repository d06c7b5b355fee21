package checks;

/**
 * Null checks for values that must be present; each throws a NullPointerException that names what
 * was null.
 */
public final class NullChecks {
    public static void checkNotNullValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void checkParameterNotNull(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + paramName);
        }
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        checkNotNullValue(value, expression);
    }
}
