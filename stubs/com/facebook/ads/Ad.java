// Stand-in for the ad service's Ad: no ad network is reachable here.
package com.facebook.ads;

public interface Ad {
}
