// Stand-in for Play services ConnectionResult (not available here): nothing ever fails to connect, so it carries nothing
package a.l.a.a.c;

public final class a_2 {
}
