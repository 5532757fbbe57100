// Stand-in for Play services LocationListener (not available here): no location updates are ever sent, so it has no calls
package a.l.a.a.g;

public interface b {
}
