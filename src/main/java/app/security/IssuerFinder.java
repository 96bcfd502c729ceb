package app.security;

import java.security.cert.X509Certificate;

/**
 * Finds the trusted certificate that issued and signed a certificate.
 */
public interface IssuerFinder {
    /**
     * Returns the issuer's certificate, or null when no trusted one signed cert.
     */
    X509Certificate findIssuer(X509Certificate cert);
}
