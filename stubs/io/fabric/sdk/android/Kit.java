// Stand-in for Fabric's Kit (crash reporting is not rebuilt): the base of what Fabric.with starts.
package io.fabric.sdk.android;

public abstract class Kit {
}
