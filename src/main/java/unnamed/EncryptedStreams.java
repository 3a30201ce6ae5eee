/*
 * Factory methods that wrap files and streams in the encrypting and decrypting stream types, all
 * using the key from App.getKey(). FileSpec.readEncryptedFile reads through openEncryptedReader,
 * so it hashes the decrypted content.
 */
package unnamed;

import android.content.res.Resources;

import com.galtetor.app.App;
import com.galtetor.app.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public class EncryptedStreams {

    public static EncryptingOutputStream openEncryptedWriter(FileOutputStream stream)
            throws FileNotFoundException {
        Resources res = App.getInstance().getResources();
        // The raw IV resource stream is handed to the writer and is not closed here.
        InputStream ivStream = res.openRawResource(R.raw.ivs);
        return new EncryptingOutputStream(stream, ivStream, App.getKey());
    }

    public static DecryptingInputStream openEncryptedReader(File file) throws IOException {
        // The FileInputStream is not closed here; callers close the returned reader, as
        // FileSpec.readEncryptedFile does in its finally block.
        FileInputStream in = new FileInputStream(file);
        return new DecryptingInputStream(in, App.getKey(), 3705);
    }

    public static EncryptedFileInputStream openRandomAccessFile(File file) throws IOException {
        // Opens the file read-only. openRandomAccess below wraps a RandomAccessFile that the
        // caller has already opened.
        return new EncryptedFileInputStream(new RandomAccessFile(file, "r"), App.getKey());
    }

    public static EncryptedFileInputStream openRandomAccess(RandomAccessFile file) throws IOException {
        return new EncryptedFileInputStream(file, App.getKey());
    }
}
