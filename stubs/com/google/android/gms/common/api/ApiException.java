// Stand-in for Play services ApiException (not available here): a failed call with its Status
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    public ApiException(Status status) {
        // Keeps only the code, as the message; the library's exception also offers getStatusCode.
        super(String.valueOf(status.code));
    }
}
