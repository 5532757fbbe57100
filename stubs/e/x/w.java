// Stands in for the renamed helper class w that holds argument checks, as the Google sign-in options code in GreetingFragment calls them.
package e.x;

public final class w {

    /** Fails with a NullPointerException on a null reference, else hands it back. */
    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    /** Fails on a null or empty string, else hands it back. */
    public static String b(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    /** Fails with the message when the condition is false. */
    public static void a(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }
}
