/*
 * Pins ShiroUtils' password hashing and salt generation against plain JDK code.
 */
package com.gitee.bravetia.fast.shiro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.jupiter.api.Test;

class ShiroUtilsTest {

    @Test
    void passwordIsSaltedMd5Over16Iterations() throws Exception {
        // The expected hash digests the salt and then the password once, then digests the result
        // 15 more times for 16 rounds. It is printed as 32 zero-padded hex digits.
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update("salt".getBytes(StandardCharsets.UTF_8));
        byte[] hash = md5.digest("secret".getBytes(StandardCharsets.UTF_8));
        for (int i = 1; i < 16; i++) {
            hash = md5.digest(hash);
        }
        assertEquals(String.format("%032x", new BigInteger(1, hash)), ShiroUtils.password("secret", "salt"));
    }

    @Test
    void randomSaltIs64FreshAlphanumerics() {
        String salt = ShiroUtils.randomSalt();
        assertTrue(salt.matches("[A-Za-z0-9]{64}"), salt);
        // Two calls that differ show the salt is not fixed.
        assertNotEquals(salt, ShiroUtils.randomSalt());
    }
}
