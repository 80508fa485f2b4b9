// Stand-in for the ad service's AdError: no ad network is reachable here.
package com.facebook.ads;

/**
 * An interface here; the library's AdError is a class.
 */
public interface AdError {
    String getErrorMessage();
}
