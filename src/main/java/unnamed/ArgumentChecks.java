/*
 * Null guard where the caller supplies the whole exception message.
 */
package unnamed;

public final class ArgumentChecks {

    /**
     * Throws NullPointerException with the message when value is null.
     */
    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
