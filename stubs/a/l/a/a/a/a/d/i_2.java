// Stand-in for Google Sign-In (not available here): sign-in intent kind by client mode (1 fallback, 2 plain, 3 none)
package a.l.a.a.a.a.d;

public final class i_2 {
    public static final int[] a_5 = {1, 2, 3};
}
