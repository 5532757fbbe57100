// Stand-in for Gson (renamed): wraps com.google.gson.Gson, taking JSON keys from the renamed @SerializedName a.l.c.b0.c
package a.l.c;

import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class j_2 {
    private final com.google.gson.Gson gson = new GsonBuilder().setFieldNamingStrategy(field -> {
        a.l.c.b0.c name = field.getAnnotation(a.l.c.b0.c.class);
        return name != null ? name.value() : field.getName();
    }).create();

    /** toJson */
    public String a(Object src) {
        return gson.toJson(src);
    }

    /** fromJson */
    public <T> T a(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
