/*
 * Checks that StringEncrypt.Encrypt hashes with the named algorithm and returns lowercase hex: 32
 * characters for MD5 and 64 for SHA-256 of abc.
 */
package com.dalrania.library.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StringEncryptTest {

    @Test
    public void encryptGivesLowerCaseHexDigests() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", StringEncrypt.Encrypt("abc", "MD5"));
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
                StringEncrypt.Encrypt("abc", "SHA-256"));
    }
}
