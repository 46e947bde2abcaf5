/*
 * Checks that a text encryptor restores a text only with its own password. It also checks that a
 * file-transfer key finds its stored file while its Base64 bytes show neither the key salt nor the
 * directory name.
 */
package com.miredex.cis.support.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.Test;

import com.miredex.cis.server.filetransfer.impl.RestrictedFileManager;
import com.miredex.cis.support.security.zendatra.ZendatraTextEncryptor;

/**
 * The encryptors that keep adapter passwords in the adapter configuration file and that make the
 * keys of files in the file-transfer directory.
 */
public class TextEncryptorTest {

    @Test
    public void zendatraEncryptorRestoresTheTextOnlyWithItsPassword() {
        ITextEncryptor encryptor = new ZendatraTextEncryptor();
        encryptor.setPassword("salt");
        String secret = encryptor.encrypt("sysadmin");

        assertFalse(secret.indexOf("sysadmin") >= 0);
        assertEquals("sysadmin", encryptor.decrypt(secret));

        ITextEncryptor other = new ZendatraTextEncryptor();
        other.setPassword("pepper");
        // Decrypting with a different password must not give back the original text; the test
        // asserts only that the result differs, not that an error is raised.
        assertFalse("sysadmin".equals(other.decrypt(secret)));
    }

    @Test
    public void fileTransferKeyShowsNeitherItsSaltNorItsPath() throws Exception {
        RestrictedFileManager manager = new RestrictedFileManager();
        manager.setRootDirectory(Files.createTempDirectory("cis-keys").toString());
        String key = manager.storeFile(new ByteArrayInputStream("report".getBytes("UTF-8")), "uploads");

        // ISO-8859-1 maps each decoded byte to exactly one char, so searching this string searches
        // the raw key bytes.
        String decoded = new String(Base64.getDecoder().decode(key), "ISO-8859-1");
        assertFalse(decoded.indexOf(manager.getKeySalt()) >= 0);
        assertFalse(decoded.indexOf("uploads") >= 0);
        // The same key together with the same directory name still finds the stored bytes.
        File file = manager.retrieveFile(key, "uploads");
        assertEquals("report", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }
}
