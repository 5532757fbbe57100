// Stands in for kotlin.collections.EmptyList under its renamed name d_2; d is its instance.
package h.l;

import java.util.Collections;
import java.util.List;

public final class d_2 {
    public static final List<Object> d = Collections.emptyList();
}
