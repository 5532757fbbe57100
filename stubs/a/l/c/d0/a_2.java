// Stand-in for Gson's TypeToken (renamed): b = the type argument of the subclass
package a.l.c.d0;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class a_2<T> {
    public final Type b;

    protected a_2() {
        // A subclass with no type argument fails here with ClassCastException, unlike Gson's
        // TypeToken, which throws its own error.
        b = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
