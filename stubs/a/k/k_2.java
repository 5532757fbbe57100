// Stands in for Facebook's FacebookCallback (renamed a.k.k_2).
package a.k;

public interface k_2<T> {
    /** onSuccess. */
    void a(T result);

    void onCancel();
}
