// Stands in for Branch's BranchError.
package io.branch.referral;

public final class BranchError {
    /**
     * Never set here, so getMessage gives null; Branch fills it with the failure's description.
     */
    private String message;

    public String getMessage() {
        return message;
    }
}
