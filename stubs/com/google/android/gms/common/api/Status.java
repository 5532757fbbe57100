// Stand-in for Play services Status (not available here): a result code, 0 = success
package com.google.android.gms.common.api;

public final class Status {
    /** RESULT_INTERNAL_ERROR */
    public static final Status i = new Status(8);

    public final int code;

    public Status(int code) {
        this.code = code;
    }

    /** isSuccess */
    public boolean c() {
        return code == 0;
    }
}
