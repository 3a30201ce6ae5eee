/*
 * apply() checks the platform version, makes sure UrandomProvider heads the SHA1PRNG provider
 * list, then confirms that a default new SecureRandom really comes from it. UrandomProvider maps
 * the SHA1PRNG name to UrandomSpi, which reads bytes from one shared /dev/urandom stream under a
 * lock and writes any given seed back into the device.
 */
package unnamed;

import android.os.Build;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.SecureRandomSpi;
import java.security.Security;

/**
 * Works around the weak default SecureRandom of Android 4.1-4.3 (API 16-18): installs, at the
 * highest priority, a SecureRandom that reads the kernel's /dev/urandom. Newer versions are left
 * alone.
 */
public final class PRNGFixes {
  private static final int VERSION_CODE_JELLY_BEAN_MR2 = 18;

  private PRNGFixes() {
  }

  public static void apply() {
    if (Build.VERSION.SDK_INT > VERSION_CODE_JELLY_BEAN_MR2) {
      return;
    }
    Provider[] providers = Security.getProviders("SecureRandom.SHA1PRNG");
    // Inserts only when this provider isn't already first, so calling apply() again doesn't stack
    // copies.
    if (providers == null || providers.length < 1 || !UrandomProvider.class.equals(providers[0].getClass())) {
      // Position 1 is the highest priority, so both a SHA1PRNG lookup and the default new
      // SecureRandom() find this provider first.
      Security.insertProviderAt(new UrandomProvider(), 1);
    }
    SecureRandom check = new SecureRandom();
    // Checks after the insert: if the default still comes from another provider, apply() throws
    // instead of going on with it.
    if (!UrandomProvider.class.equals(check.getProvider().getClass())) {
      throw new SecurityException("new SecureRandom() backed by wrong Provider: " + check.getProvider().getClass());
    }
  }

  private static final class UrandomProvider extends Provider {
    UrandomProvider() {
      super("LinuxPRNG", 1.0, "A Linux-specific random number provider that uses /dev/urandom");
      // The class name is registered, not an instance; the security framework creates UrandomSpi
      // by reflection, which needs it public with a no-argument constructor.
      put("SecureRandom.SHA1PRNG", UrandomSpi.class.getName());
      put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
    }
  }

  public static final class UrandomSpi extends SecureRandomSpi {
    private static final File URANDOM = new File("/dev/urandom");
    private static final Object LOCK = new Object();
    /**
     * One stream, opened on first use and then kept open, shared by every instance.
     */
    private static DataInputStream in;

    @Override protected void engineSetSeed(byte[] bytes) {
      // Mixed into the kernel pool; never replaces it.
      try (FileOutputStream out = new FileOutputStream(URANDOM)) {
        out.write(bytes);
      } catch (IOException e) {
        Logger.warn(e, "Failed to mix seed into %s", URANDOM);
      }
    }

    @Override protected void engineNextBytes(byte[] bytes) {
      try {
        // The lock guards both the lazy open and the read, so concurrent callers each get whole,
        // separate chunks.
        synchronized (LOCK) {
          if (in == null) {
            in = new DataInputStream(new FileInputStream(URANDOM));
          }
          // readFully blocks until the array is full, or throws at end of stream.
          in.readFully(bytes);
        }
      } catch (IOException e) {
        // The failure is rethrown as an unchecked SecurityException, since nextBytes cannot throw
        // IOException.
        throw new SecurityException("Failed to read from " + URANDOM, e);
      }
    }

    @Override protected byte[] engineGenerateSeed(int size) {
      byte[] seed = new byte[size];
      // Seeds come from the same stream as ordinary output.
      engineNextBytes(seed);
      return seed;
    }
  }
}
