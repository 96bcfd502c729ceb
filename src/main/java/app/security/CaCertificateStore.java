/*
 * Finds the trusted CA certificate that issued a given certificate. The constructor groups the CA
 * certificates by subject name. findByIssuerAndSignature looks up the certificate's issuer name in
 * that map and tests each candidate's public key against the certificate's signature. This class
 * does not change the map after construction.
 */
package app.security;

import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.internal.tls.TrustRootIndex;

public final class CaCertificateStore implements TrustRootIndex {
    /**
     * Keys are subject names. Insertion order is kept, so candidates are tried in the order they
     * were passed in, and an equal certificate given twice is kept once.
     */
    public final Map<X500Principal, Set<X509Certificate>> certsByIssuer;

    public CaCertificateStore(X509Certificate... x509CertificateArr) {
        Intrinsics.checkParameterIsNotNull(x509CertificateArr, "caCerts");
        Map<X500Principal, Set<X509Certificate>> linkedHashMap = new LinkedHashMap<>();
        int length = x509CertificateArr.length;
        int i = 0;
        while (i < length) {
            X509Certificate x509Certificate = x509CertificateArr[i];
            X500Principal subjectX500Principal = x509Certificate.getSubjectX500Principal();
            Intrinsics.checkExpressionValueIsNotNull(subjectX500Principal, "caCert.subjectX500Principal");
            Set<X509Certificate> set = linkedHashMap.get(subjectX500Principal);
            if (set == null) {
                set = new LinkedHashSet<>();
                linkedHashMap.put(subjectX500Principal, set);
            }
            set.add(x509Certificate);
            i++;
        }
        this.certsByIssuer = linkedHashMap;
    }

    @Override // okhttp3.internal.tls.TrustRootIndex
    public X509Certificate findByIssuerAndSignature(X509Certificate x509Certificate) {
        Object obj;
        Intrinsics.checkParameterIsNotNull(x509Certificate, "cert");
        // When no CA has a subject equal to the issuer name, null is returned without any
        // signature check.
        Set<X509Certificate> set = this.certsByIssuer.get(x509Certificate.getIssuerX500Principal());
        Object obj2 = null;
        if (set == null) {
            return null;
        }
        // the issuer is the first CA whose public key verifies the certificate's signature
        Iterator<X509Certificate> it = set.iterator();
        while (true) {
            if (it.hasNext()) {
                obj = it.next();
                try {
                    // verify throws when the key does not match, and the exception is dropped so
                    // the next candidate is tried. Example: two CAs share a subject and the
                    // certificate was signed with the second one's key, so the first verify
                    // throws, the second passes, and the second CA is returned.
                    x509Certificate.verify(((X509Certificate) obj).getPublicKey());
                    break;
                } catch (Exception unused) {
                }
            } else {
                obj = null;
                break;
            }
        }
        X509Certificate x509Certificate2 = (X509Certificate) obj;
        if (x509Certificate2 != null) {
            obj2 = x509Certificate2;
        }
        return (X509Certificate) obj2;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equal when both maps hold the same names and sets, whatever order the certificates were
        // given in.
        return (obj instanceof CaCertificateStore) && Intrinsics.areEqual(((CaCertificateStore) obj).certsByIssuer, this.certsByIssuer);
    }

    public int hashCode() {
        return this.certsByIssuer.hashCode();
    }
}
