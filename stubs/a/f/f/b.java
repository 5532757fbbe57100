// Stand-in for Fast Android Networking's JSONObjectRequestListener (renamed): a(JSONObject) = onResponse, a(a_2) = onError
package a.f.f;

import org.json.JSONObject;

public interface b {
    void a(JSONObject response);

    void a(a.f.c.a_2 error);
}
