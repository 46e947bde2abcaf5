package com.miredex.cis.support.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import com.miredex.cis.support.security.zendatra.ZendatraTextEncryptor;

/**
 * The encryptors that keep adapter passwords in the adapter configuration file.
 */
public class TextEncryptorTest {

    @Test
    public void zendatraEncryptorRestoresTheTextOnlyWithItsPassword() {
        ITextEncryptor encryptor = new ZendatraTextEncryptor();
        encryptor.setPassword("salt");
        String secret = encryptor.encrypt("sysadmin");

        // The cipher text must not contain the plain text.
        assertFalse(secret.indexOf("sysadmin") >= 0);
        assertEquals("sysadmin", encryptor.decrypt(secret));

        ITextEncryptor other = new ZendatraTextEncryptor();
        other.setPassword("pepper");
        // A wrong password is not required to throw, only to not restore the text.
        assertFalse("sysadmin".equals(other.decrypt(secret)));
    }
}
