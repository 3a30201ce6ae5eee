// Stand-in for the native-ad SDK's ad request (ads are not rebuilt): only carried by the SDK's
// own request exception (internal/g/a/m).
package com.facebook.ads;

public class AdRequest {
}
