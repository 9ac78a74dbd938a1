/*
 * Wraps an X509Certificate but makes getEncoded return the array given at construction, the same
 * reference each call, rather than the certificate's own encoding.
 */
package unnamed;

import java.security.cert.X509Certificate;

public final class EncodedCertificate extends CertificateWrapper {
    public final byte[] encodedBytes;

    public EncodedCertificate(X509Certificate cert, byte[] encodedBytes) {
        super(cert);
        this.encodedBytes = encodedBytes;
    }

    @Override
    public final byte[] getEncoded() {
        return encodedBytes;
    }
}
