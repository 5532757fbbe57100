// Stand-in for Play services tasks (not available here): OnCompleteListener
package a.l.a.a.k;

public interface c<T> {
    void a(g_2<T> task);
}
