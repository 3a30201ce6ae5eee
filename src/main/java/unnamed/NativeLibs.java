/*
 * Holds the one shared NativeLibrary, so its set of loaded names is common to every caller.
 */
package unnamed;

/**
 * Hands out the one NativeLibrary that Crypto and FileIO load their functions from.
 */
public final class NativeLibs {
    private static final NativeLibrary INSTANCE = new NativeLibrary();

    private NativeLibs() {
    }

    public static NativeLibrary get() {
        return INSTANCE;
    }
}
