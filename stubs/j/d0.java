// Stand-in for okhttp3.Response (renamed): f = HTTP status code
package j;

import okhttp3.Response;

public class d0 {
    public final int f;
    private final String text;

    public d0(Response response) {
        f = response.code();
        text = response.toString();
    }

    @Override
    public String toString() {
        return text;
    }
}
