// Stand-in for Fast Android Networking's ANError: the error body, HTTP code and error detail of a failed request
package com.androidnetworking.error;

public class ANError extends Exception {
    private String errorBody;
    private int errorCode;
    private String errorDetail;

    public ANError(String message, Throwable cause) {
        super(message, cause);
    }

    public String getErrorBody() {
        return errorBody;
    }

    public void setErrorBody(String errorBody) {
        this.errorBody = errorBody;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }
}
