/*
 * Holds one process-wide SSLContext, which either getter builds on first use and then reuses,
 * together with the trust manager recorded while building it. Both getters take the same lock, so
 * the context and trustManager are set together. createSslContext uses the platform default trust
 * setup on newer SDK levels and, on older ones, wraps the default manager in a
 * CriticalExtensionTrustManager. Any setup failure is logged to Crashlytics and turned into an
 * AssertionError.
 */
package unnamed;

import android.os.Build;

import com.crashlytics.android.Crashlytics;

import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Provides a lazily created TLS socket factory. Up to SDK level 15 the default trust manager is wrapped in a
 * {@link CriticalExtensionTrustManager}.
 */
public class TlsSocketFactoryProvider {
    /**
     * Created eagerly at class load; only getInstance exposes it.
     */
    private static final TlsSocketFactoryProvider instance = new TlsSocketFactoryProvider();

    /**
     * Guards both sslContext and trustManager, which createSslContext sets together.
     */
    private final Object lock = new Object();
    private SSLContext sslContext;
    private X509TrustManager trustManager;

    private TlsSocketFactoryProvider() {
        // Singleton.
    }

    public SSLSocketFactory getSocketFactory() {
        synchronized (lock) {
            // A failed build throws before assignment, leaving the field null so the next call
            // tries again.
            if (sslContext == null) {
                sslContext = createSslContext();
            }
            return sslContext.getSocketFactory();
        }
    }

    /**
     * The trust manager the socket factory checks server certificates with (an HTTP client needs
     * both). Builds the context first if needed.
     */
    public X509TrustManager getTrustManager() {
        synchronized (lock) {
            if (sslContext == null) {
                sslContext = createSslContext();
            }
            return trustManager;
        }
    }

    private SSLContext createSslContext() {
        SSLContext sslContext;

        // ICE_CREAM_SANDWICH_MR1 is API 15, so the default path serves 16 and up and the patched
        // path serves 15 and below.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            try {
                sslContext = SSLContext.getInstance("TLS");
                // Null key managers, trust managers and random source select the platform
                // defaults; the default trust manager is kept for getTrustManager.
                sslContext.init(null, null, null);
                // trustManager is set only after init succeeds; if init throws, the field keeps
                // its earlier value.
                trustManager = findDefaultTrustManager();
            } catch (GeneralSecurityException e) {
                Crashlytics.logException(e);
                throw new AssertionError("Most likely you have tried to set a trustStore with an invalid configuration.  Fix it!");
            }
        } else {
            try {
                Logger.info("SDK level is %d, applying SSL patch", Build.VERSION.SDK_INT);
                sslContext = SSLContext.getInstance("TLS");

                X509TrustManager defaultTrustManager = findDefaultTrustManager();
                CriticalExtensionTrustManager patched = new CriticalExtensionTrustManager(defaultTrustManager);
                // The patched manager is the only trust manager the context gets, and the same
                // object is stored for getTrustManager so an HTTP client checks server
                // certificates the same way.
                sslContext.init(null, new TrustManager[]{patched}, null);
                trustManager = patched;
            } catch (NoSuchAlgorithmException e) {
                Crashlytics.logException(e);
                throw new AssertionError("No TLS on device; just give up.");
            } catch (KeyManagementException e) {
                Crashlytics.logException(e);
                throw new AssertionError("Failed to init() the TLS context, nothing else to do");
            }
        }

        return sslContext;
    }

    private X509TrustManager findDefaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            factory.init((KeyStore) null);

            TrustManager[] trustManagers = factory.getTrustManagers();
            X509TrustManager trustManager = null;
            // The first X509TrustManager in factory order is taken, and any others are ignored.
            for (TrustManager t : trustManagers) {
                if (t instanceof X509TrustManager) {
                    Logger.debug("Found a default X509TrustManager!");
                    trustManager = (X509TrustManager) t;
                    break;
                }
            }

            if (trustManager == null) {
                Logger.warn("No X509TrustManager found, implying no server certificate validation!");
            }
            return trustManager;
        } catch (NoSuchAlgorithmException e) {
            Crashlytics.logException(e);
            throw new AssertionError("No default trust manager algorithm - just give up.");
        } catch (KeyStoreException e) {
            Crashlytics.logException(e);
            throw new AssertionError("No default keystore - wat do?");
        }
    }

    public static TlsSocketFactoryProvider getInstance() {
        return instance;
    }
}
