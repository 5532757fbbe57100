// Stands in for kotlin.jvm.internal.Intrinsics under its renamed name i_2, with the renamed checks the Java code calls.
package h.n.c;

public final class i_2 {

    /** throwNpe. */
    public static void a() {
        throw new NullPointerException();
    }

    /** throwParameterIsNullException. */
    public static void a(String parameterName) {
        throw new NullPointerException("Parameter specified as non-null is null: parameter " + parameterName);
    }

    /** checkExpressionValueIsNotNull. */
    public static void a(Object value, String expression) {
        if (value == null) {
            throw new IllegalStateException(expression + " must not be null");
        }
    }

    /** areEqual; the code compares strings only. */
    public static boolean a(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }
}
