// Stand-in for Gson under a second name: the j_2 wrapper with fromJson
package a.l.c;

public class Gson extends j_2 {
    public <T> T fromJson(String json, Class<T> type) {
        return a(json, type);
    }
}
