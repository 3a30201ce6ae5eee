/*
 * Runs every test method of a class in a Robolectric sandbox of its own, so classes, statics, the
 * Application and the storage directories start anew each time. Classes in the `server.` package
 * and this runner stay outside the sandboxes. As a result, the static `server` and `leftOnDevice`
 * fields keep a single copy that every method of a run sees.
 */
package com.brivelor.safe;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import server.ApiServer;

/**
 * Runs each test method as a fresh install of the app in a process of its own: a sandbox of its own
 * (new classes and statics, a new Application, new app and storage directories). The loopback
 * server's package is shared by all, so one server outlives the installs.
 */
public class FreshInstallRunner extends RobolectricTestRunner {
    /** The server every install of the test class talks to, started by the first. */
    public static ApiServer server;
    /** Whatever one install leaves on the device for the next, by file name. */
    public static final java.util.Map<String, byte[]> leftOnDevice = new java.util.HashMap<>();

    public FreshInstallRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Starts from Robolectric's usual configuration and adds exclusions. Excluded classes are
        // loaded by the runner's own class loader, which every sandbox shares. Excluding this
        // class keeps its two static fields common to all methods. Excluding the `server.` package
        // does the same for the server classes.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("server.")
                .doNotAcquireClass(FreshInstallRunner.class.getName())
                // A name of its own makes the configuration, and so the sandbox, differ per method.
                .doNotAcquireClass(method.getDeclaringClass().getName() + "." + method.getName())
                .build();
    }
}
