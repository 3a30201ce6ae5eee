// Stand-in for the native-ad SDK's Ad (ads are not rebuilt).
package com.facebook.ads;

public interface Ad {
}
