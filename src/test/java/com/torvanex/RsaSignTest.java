/*
 * Signs one text with a fresh 1024-bit RSA key and checks that RsaSign.doCheck accepts it, yet
 * rejects a changed text or another pair's public key.
 */
package com.torvanex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

@RunWith(RobolectricTestRunner.class)
public class RsaSignTest {

    @Test
    public void checksItsOwnSignatureAndRefusesAWrongContentOrKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        // RsaSign takes keys as Base64 of their standard Java encodings: X.509 for the public
        // half, PKCS#8 for the private.
        String publicKey = Base64.encode(pair.getPublic().getEncoded());
        String sign = RsaSign.sign("订单 42", Base64.encode(pair.getPrivate().getEncoded()));
        assertTrue(RsaSign.doCheck("订单 42", sign, publicKey));

        // Only the last digit differs, so the check must catch a one-character change.
        assertFalse(RsaSign.doCheck("订单 43", sign, publicKey));
        assertFalse(RsaSign.doCheck("订单 42", sign, Base64.encode(generator.generateKeyPair().getPublic().getEncoded())));
    }
}
