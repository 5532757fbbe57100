// Stand-in for Fast Android Networking's ParsedRequestListener (renamed): a(T) = onResponse, a(a_2) = onError
package a.f.f;

public interface d_2<T> {
    void a(T response);

    void a(a.f.c.a_2 error);
}
