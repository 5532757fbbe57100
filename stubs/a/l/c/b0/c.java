// Stand-in for Gson's @SerializedName (renamed): value() is the JSON key
package a.l.c.b0;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface c {
    String value();
}
