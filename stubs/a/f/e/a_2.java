// Stand-in for Fast Android Networking's HttpLoggingInterceptor (renamed): only its Level enum a_3
package a.f.e;

public class a_2 {
    public enum a_3 {
        BODY
    }
}
