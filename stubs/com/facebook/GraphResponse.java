// Stands in for Facebook's GraphResponse.
package com.facebook;

/**
 * Empty here; the SDK's response also carries the JSON answer and any error.
 */
public final class GraphResponse {
}
