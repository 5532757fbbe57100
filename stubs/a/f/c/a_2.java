// Stand-in for Fast Android Networking's ANError (renamed): d = error body, e = HTTP code, f = error detail
package a.f.c;

public class a_2 extends Exception {
    public String d;
    public int e;
    public String f;

    public a_2(String message, Throwable cause) {
        super(message, cause);
    }
}
