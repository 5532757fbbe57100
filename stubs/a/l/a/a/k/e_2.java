// Stand-in for Play services tasks (not available here): OnSuccessListener
package a.l.a.a.k;

public interface e_2<T> {
    void b(T result);
}
