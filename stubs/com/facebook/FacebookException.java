// Stand-in for Facebook login (not available here): FacebookException
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
