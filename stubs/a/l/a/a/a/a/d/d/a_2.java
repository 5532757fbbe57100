// Stand-in for Google Sign-In (not available here): a sign-in options extension (none is used)
package a.l.a.a.a.a.d.d;

public interface a_2 {
}
