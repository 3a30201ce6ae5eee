/*
 * Checks under Robolectric that a file written through IoUtils.copyToFileWithDigest is stored
 * encrypted and reads back byte for byte through EncryptedStreams.openEncryptedReader. The app's
 * key manager is started before anything is written. A seeded random 40001-byte input is copied
 * while a SHA-1 digest is fed. The test then checks the returned byte count, the digest, the
 * stored length and that the bytes after the stored prefix differ from the plaintext.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.galtetor.app.App;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EncryptedStreamsTest {

    @Test
    public void importedFileIsEncryptedWithTheAppKeyAndDecryptsBackToItsBytes() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        app.initKeyManager();
        byte[] plain = new byte[40001];
        // Seed 7 gives the same input on every run.
        new Random(7).nextBytes(plain);
        File file = new File(app.getFilesDir(), "secret.bin");

        // The import path: plaintext is digested and written through the encrypting writer.
        MessageDigest digest = MessageDigest.getInstance("SHA-1");
        assertEquals(plain.length, IoUtils.copyToFileWithDigest(new ByteArrayInputStream(plain), file, digest, null));
        // The digest fed during the copy must match one taken straight over the plaintext, so it
        // saw the plaintext rather than the stored bytes.
        assertArrayEquals(MessageDigest.getInstance("SHA-1").digest(plain), digest.digest());

        // The ivs resource (3705 bytes), the random IV, one header byte, then the ciphertext.
        byte[] stored = Files.readAllBytes(file.toPath());
        // 3705 + 16 + 1 + 40001 = 43723 stored bytes, so the ciphertext is exactly as long as the
        // plaintext.
        assertEquals(3705 + 16 + 1 + plain.length, stored.length);
        // 3722 = 3705 + 16 + 1, the offset where the ciphertext begins.
        assertFalse(Arrays.equals(plain, Arrays.copyOfRange(stored, 3722, stored.length)));

        ByteArrayOutputStream read = new ByteArrayOutputStream();
        try (DecryptingInputStream in = EncryptedStreams.openEncryptedReader(file)) {
            byte[] buf = new byte[5000];
            // A 5000-byte buffer takes several reads to cover 40001 bytes; the loop stops at the
            // first read that gives 0 or less.
            for (int n; (n = in.read(buf, 0, buf.length)) > 0; ) {
                read.write(buf, 0, n);
            }
        }
        assertArrayEquals(plain, read.toByteArray());
    }
}
