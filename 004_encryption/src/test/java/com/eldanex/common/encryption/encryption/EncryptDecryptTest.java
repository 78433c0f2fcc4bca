package com.eldanex.common.encryption.encryption;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.eldanex.common.encryption.common.EncryptionException;
import com.eldanex.common.encryption.key.FileSystemSecretKey;
import com.eldanex.common.encryption.key.VaultSecretKey;
import com.eldanex.stubs.vault.VaultStandIn;

class EncryptDecryptTest
{
    private static final String KEY_CLASS = "ENCRYPTION_KEY_IMPLEMENTATION_CLASS";
    /**
     * Captured when the class loads so restoreSettings can put back the value that
     * readsTheLoginDataFiles replaces. System.setProperty rejects null, so the tests need
     * TEAMS_HOME set.
     */
    private static final String TEAMS_HOME = System.getProperty("TEAMS_HOME");

    @AfterEach
    void restoreSettings()
    {
        for (String name : new String[] { KEY_CLASS, "ENCRYPTION_KEY_VAULT_PATH", "CLIENT_TOKEN", "KEY_VERSION" })
            System.clearProperty(name);
        System.setProperty("TEAMS_HOME", TEAMS_HOME);
    }

    @Test
    void encryptsAndDecryptsWithTheDefaultKey() throws Exception
    {
        String encrypted = EncryptDecrypt.encryptString("pässword 1");
        // The same plaintext encrypts to different text each time, so ciphertexts can't be
        // compared to find equal passwords.
        assertNotEquals(encrypted, EncryptDecrypt.encryptString("pässword 1"));
        assertEquals("pässword 1", EncryptDecrypt.decryptString(encrypted));
    }

    @Test
    void encryptsWithAKeyFileThatOnlyThatKeyOpens() throws Exception
    {
        String first = UUID.randomUUID().toString(), second = UUID.randomUUID().toString();
        // The run must set ENCRYPTION_KEY_FILE_PATH. The key is the lines before "EOF" joined
        // without newlines, and the line after the marker is ignored. Lines "a", "b", "EOF", "x"
        // give the key "ab".
        Files.writeString(Path.of(System.getenv("ENCRYPTION_KEY_FILE_PATH")), first + "\n" + second + "\nEOF\nnot the key\n");
        System.setProperty(KEY_CLASS, FileSystemSecretKey.class.getName());
        assertEquals(first + second, new String(new FileSystemSecretKey().getKey()));

        String encrypted = EncryptDecrypt.encryptString("secret");
        assertEquals("secret", EncryptDecrypt.decryptString(encrypted));
        System.clearProperty(KEY_CLASS);
        // With the property cleared, the default key is used again, and it must not recover the
        // text encrypted with the file key.
        assertNotOpened(encrypted);

        System.setProperty(KEY_CLASS, "com.eldanex.common.encryption.key.NoSuchKey");
        // A key class that can't be loaded makes encryption fail rather than fall back to the
        // default key.
        assertThrows(EncryptionException.class, () -> EncryptDecrypt.encryptString("secret"));
    }

    @Test
    void encryptsWithTheKeyThatVaultHolds() throws Exception
    {
        try (VaultStandIn vault = new VaultStandIn("test-token"))
        {
            vault.putSecret("secret/data/otmm", Map.of("key", "first version"));
            // Two writes to one path make versions 1 and 2. Without KEY_VERSION the latest, random
            // key is used.
            vault.putSecret("secret/data/otmm", Map.of("key", UUID.randomUUID().toString()));
            System.setProperty(KEY_CLASS, VaultSecretKey.class.getName());
            System.setProperty("ENCRYPTION_KEY_VAULT_PATH", vault.url("secret/data/otmm"));
            System.setProperty("CLIENT_TOKEN", "test-token");

            String encrypted = EncryptDecrypt.encryptString("secret");
            assertEquals("secret", EncryptDecrypt.decryptString(encrypted));

            System.setProperty("KEY_VERSION", "1");
            assertEquals("first version", new String(new VaultSecretKey().getKey()));
            // KEY_VERSION is still 1 here, so decrypting uses the older key and must not recover
            // text made with version 2.
            assertNotOpened(encrypted);

            System.setProperty("CLIENT_TOKEN", "wrong-token");
            assertThrows(EncryptionException.class, () -> EncryptDecrypt.encryptString("secret"));
        }
    }

    @Test
    void readsTheLoginDataFiles(@TempDir Path home) throws Exception
    {
        // the file shipped in teams_home holds the empty login
        AMDLoginCredentials shipped = new AMDLoginDataReader().getAMDLoginCredentials();
        assertEquals("", shipped.getUser());
        assertEquals("", shipped.getPassword());

        Path cfg = Files.createDirectories(home.resolve("servers")).resolve("AMD_SEC_Srv.cfg");
        // The password line has spaces around it, and the reader returns it trimmed.
        Files.writeString(cfg, "tsuper\n s3cret \n");
        EncryptDecrypt.encryptFile(cfg.toString());
        assertFalse(Files.readString(cfg).contains("s3cret"));

        // The reader finds servers/AMD_SEC_Srv.cfg below TEAMS_HOME and decrypts it itself.
        System.setProperty("TEAMS_HOME", home.toString());
        AMDLoginCredentials login = new AMDLoginDataReader().getAMDLoginCredentials();
        assertEquals("tsuper", login.getUser());
        assertEquals("s3cret", login.getPassword());

        EncryptDecrypt.decryptFile(cfg.toString());
        // Only the start is checked, so anything after the restored text doesn't fail the test.
        assertTrue(Files.readString(cfg).startsWith("tsuper\n s3cret \n"));
    }

    private static void assertNotOpened(String encrypted)
    {
        try
        {
            // Under a wrong key, decryption either throws or returns other text. Both count as not
            // opened.
            assertNotEquals("secret", EncryptDecrypt.decryptString(encrypted));
        }
        catch (EncryptionException e)
        {
            // the wrong key mostly breaks the padding
        }
    }
}
