package com.facebook.ads.internal.v.a;

import android.os.Build;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import unnamed.StringDecoder;

public class o {

    private static String a(final byte[] key, final String algo) {
        try {
            final MessageDigest md = MessageDigest.getInstance(algo);
            md.reset();
            return Base64.encodeToString(md.digest(key), 0);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Verifies that a certificate of the connection's server chain matches one of the
     * certificate pins or that its public key matches one of the public key pins.
     *
     * @param con {@link HttpsURLConnection} instance containing server certificate chain
     * @param certificatePins {@link Set} of Base64 digests of whole certificates
     * @param publicKeyPins {@link Set} of Base64 digests of certificate public keys
     * @throws CertificateException (not declared) when no pin matches
     */
    public static void a(final HttpsURLConnection con, final Set<String> certificatePins, final Set<String> publicKeyPins) {

        // the check is skipped on one specific API level 15 release
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1
				&& StringDecoder.decryptString("").equals(Build.VERSION.RELEASE)) {
			return;
		}
		
        try {
            final Certificate[] arrCerts = con.getServerCertificates();

            for (int i = 0; i < arrCerts.length; i++) {
                final X509Certificate cert = (X509Certificate) arrCerts[i];

                final String certificateHash = a(cert.getEncoded(), StringDecoder.decryptString(""));
				if (certificatePins != null && certificatePins.contains(certificateHash)) {
                    return;
                }

                final  String publicKeyHash = a(cert.getPublicKey().getEncoded(), StringDecoder.decryptString(""));
                if (publicKeyPins != null &&  publicKeyPins.contains(publicKeyHash)) {
					return;
                }
            }

			throw new CertificateException(StringDecoder.decryptString(""));

        } catch (Exception e) {
            throw sneakyThrow(e);
        }

    }

    // rethrows the given throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
