/*
 * Forwards all three trust checks to a wrapped manager. Only the server path changes anything
 * first, clearing one OID from each certificate's critical-extension set. Every method also
 * handles a null delegate.
 */
package unnamed;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Set;

import javax.net.ssl.X509TrustManager;

/**
 * Trust manager that drops the key usage critical extension (2.5.29.15) from server certificates before delegating.
 * See {@link TlsSocketFactoryProvider} for where this is used.
 */
public class CriticalExtensionTrustManager implements X509TrustManager {
    private final X509TrustManager delegate;

    public CriticalExtensionTrustManager(X509TrustManager delegate) {
        this.delegate = delegate;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
        if (delegate != null) {
            delegate.checkClientTrusted(x509Certificates, s);
        }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
        if (delegate != null) {
            for (X509Certificate cert : x509Certificates) {
                try {
                    // getCriticalExtensionOIDs returns null when a certificate has no critical
                    // extensions, hence the null check.
                    Set<String> critSet = cert.getCriticalExtensionOIDs();
                    if (critSet != null) {
                        critSet.remove("2.5.29.15");
                    }
                } catch (Exception ignore) {
                    // Failures reading the extensions are ignored.
                }
            }
            // Delegation happens after the loop, so the delegate sees the chain only once every
            // certificate has been processed.
            delegate.checkServerTrusted(x509Certificates, s);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Returning an empty array rather than null lets callers iterate the issuers even when
        // there is no delegate.
        return delegate != null ? delegate.getAcceptedIssuers() : new X509Certificate[0];
    }
}
