// Stand-in for Play services ApiException (not available here): a failed call with its Status
package a.l.a.a.c.l;

import com.google.android.gms.common.api.Status;

public class b extends Exception {
    public b(Status status) {
        super(String.valueOf(status.code));
    }
}
