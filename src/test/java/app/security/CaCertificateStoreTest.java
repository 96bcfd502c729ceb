/*
 * Checks that a CaCertificateStore holding one CA returns that CA for a certificate it signed, and
 * null for a certificate that only names it as issuer. The certificates are embedded as base64
 * DER, so the test needs no files. A matching issuer name alone must not be enough; the signature
 * has to verify against the CA's key.
 */
package app.security;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;

import org.junit.Test;

public class CaCertificateStoreTest {
    /**
     * Made with openssl (EC P-256): a CA "CN=Test CA", a leaf it signed, and a stranger that names
     * "CN=Test CA" as its issuer but was signed by another key.
     */
    static final String CA = ""
            + "MIIBezCCASGgAwIBAgIUe100ZbIJmw8uvL3QPxJ5KOJ1KIUwCgYIKoZIzj0EAwIw"
            + "EjEQMA4GA1UEAwwHVGVzdCBDQTAgFw0yNjEyMTUxODEzMzJaGA8yMTI2MTEyMTE4"
            + "MTMzMlowEjEQMA4GA1UEAwwHVGVzdCBDQTBZMBMGByqGSM49AgEGCCqGSM49AwEH"
            + "A0IABGQ7oamOiv1oaPssAgD+nEANDTkPl2PhdpJ8WnROo/LgqJDINTPO/7UPm5Zd"
            + "CopAKKgCiK8DSypNVvi88J4b47ejUzBRMB0GA1UdDgQWBBRhxN+Zmy4L538d5+zf"
            + "g7ocT+1VxjAfBgNVHSMEGDAWgBRhxN+Zmy4L538d5+zfg7ocT+1VxjAPBgNVHRMB"
            + "Af8EBTADAQH/MAoGCCqGSM49BAMCA0gAMEUCIQCv9mUIfScBCJ8neKvt5d3LdZ4d"
            + "BdwrTUGgSlAWFgcUvQIgHbwZuKAFEv9iSYGAUN7j7lloN4MhJQZZkFKhpuz7Olo=";

    static final String LEAF = ""
            + "MIIBCzCBsQIBAjAKBggqhkjOPQQDAjASMRAwDgYDVQQDDAdUZXN0IENBMCAXDTI2"
            + "MTIxNTE4MTMzMloYDzIxMjYxMTIxMTgxMzMyWjAPMQ0wCwYDVQQDDARsZWFmMFkw"
            + "EwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEG9zLfT5wbsLeEeWfx2dztZkAmIHz5v1B"
            + "Z39UlifPSa40m0j3u9GBQqB15CcP3ggKNV9d6M41faD8hgW+qSXgKjAKBggqhkjO"
            + "PQQDAgNJADBGAiEAjRJ/wLfVlhRmcbE/LgoLvOJb8QW+vvynp5yoa3d0IKICIQDI"
            + "2NSLwNVRGYcGzW+ZNaAmm0hA+Pk2wC7msUms+z1zuw==";

    static final String STRANGER = ""
            + "MIIBCjCBsQIBAzAKBggqhkjOPQQDAjASMRAwDgYDVQQDDAdUZXN0IENBMCAXDTI2"
            + "MTIxNTE4MTMzMloYDzIxMjYxMTIxMTgxMzMyWjAPMQ0wCwYDVQQDDARsZWFmMFkw"
            + "EwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEG9zLfT5wbsLeEeWfx2dztZkAmIHz5v1B"
            + "Z39UlifPSa40m0j3u9GBQqB15CcP3ggKNV9d6M41faD8hgW+qSXgKjAKBggqhkjO"
            + "PQQDAgNIADBFAiEAilpHEPNul5swGWgJ/VmduoIV8l01m5LUg3SH+JJjy9MCIBqc"
            + "+wn1r1+D3hN8VLSJhlJyTY5ISx6nDZHMRq6IrIEM";

    /**
     * Decodes plain base64 with no PEM header and no line breaks, then parses the result as X.509.
     * The cast holds because the X.509 factory produces X509Certificate objects.
     */
    static X509Certificate certificate(String base64) throws Exception {
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(base64)));
    }

    @Test
    public void findsTheCaThatSignedACertificateAndNoneForAStranger() throws Exception {
        X509Certificate ca = certificate(CA);
        CaCertificateStore store = new CaCertificateStore(ca);
        // assertSame rather than assertEquals: the store must hand back the very instance it was
        // given.
        assertSame(ca, store.findByIssuerAndSignature(certificate(LEAF)));
        // The stranger names the CA as its issuer, so the null must come from the signature check
        // failing.
        assertNull(store.findByIssuerAndSignature(certificate(STRANGER)));
    }
}
