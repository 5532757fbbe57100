// Stand-in for Fast Android Networking's OkHttpResponseListener (renamed): a(d0) = onResponse, a(a_2) = onError
package a.f.f;

import j.d0;

public interface c {
    void a(d0 response);

    void a(a.f.c.a_2 error);
}
