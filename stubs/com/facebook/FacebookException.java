// Stand-in for Facebook login (not available here): FacebookException
package com.facebook;

/**
 * Only a no-argument constructor here; the SDK's also takes a message or a cause.
 */
public class FacebookException extends RuntimeException {
}
