// Stand-in for Play services Status (not available here): a result code, 0 = success
package com.google.android.gms.common.api;

public final class Status {
    public static final Status RESULT_INTERNAL_ERROR = new Status(8);

    /**
     * A public field here; the library reads the code through getStatusCode instead.
     */
    public final int code;

    public Status(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
