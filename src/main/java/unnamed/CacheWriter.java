/*
 * Writes a stream's patched MOOV bytes, preceded by their length as an 8-byte big-endian long, to
 * a file of the same name in a ".atom" directory beside the source file; CachingInputStream runs
 * it on its own thread.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

class CacheWriter implements Runnable {

    final CachingInputStream owner;

    CacheWriter(CachingInputStream owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        final String cacheDir = owner.file.getParentFile().getAbsolutePath() + "/.atom/";
        final File cache = new File(cacheDir);

        if (!cache.exists()) {
            cache.mkdirs();
        }
        //in case of a failure to write the patched data
        boolean failed = false;
        final File moovFile = new File(cacheDir + owner.file.getName());

        FileOutputStream os = null;

        try {
            os = new FileOutputStream(moovFile);

            // The length header lets loadCache accept the file only when it equals the file length
            // minus 8, so a truncated write is rejected.
            os.write(ByteBuffer.allocate(8).putLong(owner.moovData.length).array());
            os.write(owner.moovData);
            os.flush();

        } catch (IOException e) {
            //delete the file if it failed to write
            failed = true;
        } finally {

            try {
                // A partly written file is removed so a later open does not find it.
                if (failed && moovFile.exists()) {
                    moovFile.delete();
                }

                if (os != null) {
                    os.close();
                }

            } catch (IOException e) {
                //ignored
            }
        }
    }
}
