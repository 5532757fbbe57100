// Stand-in for Play services ConnectionResult (not available here): nothing ever fails to connect, so it carries nothing
package com.google.android.gms.common;

/**
 * Empty here; the library's result carries an error code and a resolution.
 */
public final class ConnectionResult {
}
