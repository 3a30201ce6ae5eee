// Stand-in for AdColony's SDK switch (ads are not rebuilt): disable() turns the SDK off for good.
package unnamed;

public class AdColonyManager {
    static volatile boolean disabled;

    public static void disable() {
        disabled = true;
    }
}
