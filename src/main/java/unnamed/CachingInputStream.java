package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Input stream over an MP4 file. When the MOOV follows the MDAT, it serves patched MOOV bytes for
 * the range starting at ftypEnd. Those bytes are cached in a ".atom" directory beside the file,
 * under the file's own name.
 */
public class CachingInputStream extends FilterInputStream {

    protected File file;
    //total number of bytes read from this input (incl. from cache)
    protected long position = 0;
    /**
     * This is where the served MOOV bytes begin. Reads overlapping ftypEnd up to ftypEnd +
     * moovAtom.size are remapped.
     */
    protected long ftypEnd = 0;
    protected boolean needsFix = false;
    protected boolean cached = false;
    protected byte[] moovData = null;
    protected Mp4Atom moovAtom = null;
    protected Mp4Atom ftypAtom = null;

    public CachingInputStream(InputStream input) {
        super(input);
    }

    //Set by user
    public void setFile(String path) throws FileNotFoundException {
        // Must be called before prepare(), which needs the file for the cache path and for
        // reopen().
        this.file = new File(path);

        if (!file.exists()) {
            throw new FileNotFoundException("Fatal error: " + file.getAbsolutePath()
                    + " does not exist on the current filesystem. Aborting execution...");
        }
    }

    /**
     * Check the file, find the offsets of the FTYP, MDAT and MOOV atoms, and load
     * cached data for the atom patch.
     */
    public void prepare() throws IllegalArgumentException, IOException {

        // Checked first because the cache state is passed to readAtoms and decides whether the
        // MOOV is patched again.
        cached = checkCache();

        //read the headers of the MP4
        final Mp4AtomReader reader = new Mp4AtomReader(in);

        try {

            reader.readAtoms(cached);

        } catch (IllegalArgumentException e) {
            Logger.e(e, "Error processing atom metadata");
            throw new IllegalArgumentException("Error processing atom metadata", e);
        }

        boolean prefixFound = false;

        for (Mp4Atom atom : reader.getAtoms()) {

            if (atom.label.equalsIgnoreCase(AtomType.FTYP.name())) {

                if (prefixFound) {
                    throw new IllegalArgumentException("This file has the wrong"
                            + " ordering of atoms, MDAT or MOOV predate FTYP");
                }

                ftypAtom = atom;
                ftypEnd = ftypAtom.offset + ftypAtom.size;
                //load the cached MOOV data, if any
                if (cached) {
                    // loadCache builds moovAtom from ftypAtom, so it can run only after FTYP has
                    // been seen.
                    loadCache();
                }
            } else if (atom.label.equalsIgnoreCase(AtomType.MDAT.name())) {
                prefixFound = true;

            } else if (atom.label.equalsIgnoreCase(AtomType.MOOV.name())) {
                //the MOOV needs patching if it follows the MDAT
                needsFix = prefixFound;
                moovAtom = atom;
                // Atoms after the first MOOV are not examined.
                break;
            }
        }

        if (cached && moovData == null) {
            // No usable cache was loaded, so the MOOV is patched again below if needed.
            cached = false;
            if (ftypAtom != null) {
                // Only the FTYP was read and loadCache removed the bad cache, so the atoms are
                // read again in full and the MOOV is patched as on a first open.
                reopen();
                prepare();
                return;
            }
        }

        if (cached) {
            // A cache is written only on the patching path, so its presence alone turns on
            // remapping.
            needsFix = true;
        }

        //the MOOV atom is after the MDAT and we have no cached data
        if (needsFix && !cached) {

            //reopen this stream from the beginning, because we will need to access
            //the entire MOOV for editing
            reopen();

            // needsFix is set only in the MOOV branch, so moovAtom is non-null here.
            MoovPatcher moovParser = new MoovPatcher(in, moovAtom);

            moovParser.parseAtoms();

            // moovData must be assigned before the writer thread starts, because the thread reads
            // it from this stream.
            moovData = moovParser.getData();

            if (moovData != null) {
                //save the data to cache (async)
                saveCacheAsync();
            }
        }

        // Leaves the stream at the start of the file for the caller's reads.
        reopen();
    }

    public void reopen() throws IOException, FileNotFoundException {
        in.close();
        in = null;
        in = new FileInputStream(file);
    }

    /**
     * Serves the patched MOOV data from the cache right after the FTYP atom,
     * and the remaining bytes from the file.
     */
    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int readLength;

        if (!needsFix) {

            readLength = in.read(buffer, offset, length);

        } else {
            int nbrCached;
            int nbrRead;
            int nbrRead2;
            int readPos;

            int cacheIndex;
            int readIndex = -1;
            int readIndex2;

            //the request range straddles the start of the MOOV cache
            if (position + length > ftypEnd && position < ftypEnd
                    && position + length <= ftypEnd + moovAtom.size) {

                nbrCached = (int) (position + length - ftypEnd);
                nbrRead = length - nbrCached;
                nbrRead2 = -1;
                cacheIndex = 0;
                readPos = 0;
                readIndex = nbrRead;
                readIndex2 = -1;

                //the request range is entirely within the MOOV atom
            } else if (position >= ftypEnd && position + length <= ftypEnd + moovAtom.size) {
                cacheIndex = (int) (position - ftypEnd);
                readPos = 0;
                nbrRead2 = -1;
                nbrRead = 0;
                nbrCached = length;
                readIndex2 = -1;
                readIndex = 0;

                //the request range straddles the end of the MOOV atom
            } else if (position >= ftypEnd && position + length > ftypEnd + moovAtom.size
                    && position < ftypEnd + moovAtom.size) {

                // Only what remains of the served MOOV comes from moovData; the rest of the
                // request is read from the file.
                nbrCached = (int) (ftypEnd + moovAtom.size - position);
                cacheIndex = (int) (position - ftypEnd);
                nbrRead = length - nbrCached;
                readPos = nbrCached;
                nbrRead2 = -1;
                readIndex2 = -1;
                readIndex = 0;

                //the request range straddles both ends of the MOOV
            } else if (position < ftypEnd && position + length > ftypEnd + moovAtom.size) {

                nbrCached = (int) moovAtom.size;
                readIndex = (int) (ftypEnd - position);
                nbrRead = readIndex;
                readIndex2 = (int) (readIndex + moovAtom.size);
                cacheIndex = 0;
                readPos = 0;
                nbrRead2 = length - readIndex2;

                //request to read from a different part of the file
            } else {
                readIndex2 = -1;
                readPos = 0;
                nbrRead2 = -1;
                nbrRead = length;
                cacheIndex = -1;
                nbrCached = 0;
            }

            //read bytes from the MOOV atom cache
            if (nbrCached > 0) {
                //copy the data to read in to the buffer
                System.arraycopy(moovData, cacheIndex, buffer, offset + readIndex, nbrCached);
                readLength = nbrCached;

                //read the first part from the file
                if (nbrRead > 0) {
                    final int readResult = in.read(buffer, offset + readPos, nbrRead);

                    if (readResult > 0) {
                        readLength += readResult;
                    }
                }

                //read from the file for the end part of the read buffer if the
                //request overlaps both MOOV boundaries
                if (nbrRead2 > 0) {
                    final int readResult = in.read(buffer, offset + readIndex2, nbrRead2);

                    if (readResult > 0) {
                        readLength += readResult;
                    }
                }

                //add the number of bytes read to the position counter, but only on success
                if (readLength > 0) {
                    this.position += readLength;
                }
            } else {
                readLength = in.read(buffer, offset, length);

                if (readLength > 0) {
                    this.position += readLength;
                }
            }
        }
        return readLength;
    }

    /**
     * Skips bytes in the underlying file, keeping track of the position while
     * the MOOV atom is patched.
     */
    @Override
    public synchronized long skip(long length) throws IOException {
        long bytesSkipped = -1;

        // position is advanced only while needsFix is set, the only case in which read() uses it.
        if (!needsFix) {
            bytesSkipped = in.skip(length);

        } else {
            //skip the requested number of bytes
            bytesSkipped = in.skip(length);
            //...and track them in the position as well
            if (bytesSkipped > 0) {
                position += bytesSkipped;
            }

        }
        return bytesSkipped;
    }

    /**
     * Skips the given number of bytes, less the size of the MOOV atom when it
     * is served from the cache.
     */
    public synchronized long skipVirtual(long length) throws IOException {
        // A zero or negative length skips nothing and returns 0.
        if (length < 1) {
            return 0;
        }

        if (needsFix && moovData != null) {
            // Example: with a 5000-byte MOOV served from the cache, skipVirtual(12000) skips 7000
            // bytes of the file.
            final long skipped = skip(length - moovAtom.size);
            if (skipped > 0) {
                position += moovAtom.size;
            }
            return skipped;

        } else {
            return skip(length);
        }
    }

    /**
     * Check if a cached MOOV patch data exists and was modified after a fixed
     * cut-off time; older cache files are deleted.
     */
    private boolean checkCache() {
        boolean exists = false;

        // If the cache directory is missing, it is created and no cache is reported.
        final String cacheDir = file.getParentFile().getAbsolutePath() + "/.atom/";
        final File cache = new File(cacheDir);

        if (!cache.exists()) {
            //create the cache directory
            cache.mkdirs();
        } else {

            final File cachedFile = new File(cacheDir + file.getName());

            if (cachedFile.exists()) {
                //modification time in seconds
                final long modified = cachedFile.lastModified() / 1000L;
                // The modification time is compared in whole seconds against the cut-off. Older
                // cache files are removed so they get rebuilt.
                if (modified < 1406743817L) {
                    cachedFile.delete();
                } else {
                    exists = true;
                }
            }
        }
        return exists;
    }

    /**
     * Loads the MOOV with patched mdat offsets from the cache file.
     */
    private void loadCache() throws FileNotFoundException, IOException {

        final String cacheDir = file.getParentFile().getAbsolutePath() + "/.atom/";
        final File cache = new File(cacheDir);

        if (!cache.exists()) {
            cache.mkdirs();
        } else {

            final File cachedFile = new File(cacheDir + file.getName());

            if (cachedFile.exists()) {

                final FileInputStream fis = new FileInputStream(cachedFile);
                final ByteArrayOutputStream bos = new ByteArrayOutputStream((int) cachedFile.length());

                int read = -1;
                byte[] buffer = new byte[8192 * 2];

                byte[] sizeBuffer = new byte[8];
                int sizeRead = fis.read(sizeBuffer);

                // The cache file holds an 8-byte length followed by the MOOV bytes. The stored
                // length must equal the file size minus those 8 bytes; otherwise the file is
                // incomplete and is deleted.
                if (sizeRead >= 8 && ByteReader.readLong(sizeBuffer) == cachedFile.length() - 8) {

                    while ((read = fis.read(buffer)) > -1) {
                        bos.write(buffer, 0, read);
                    }

                    moovData = bos.toByteArray();
                    // The cached MOOV is placed right after FTYP with the cached length as its
                    // size, which fixes the range read() serves from moovData.
                    moovAtom = new Mp4Atom(AtomType.MOOV.name(), ftypAtom.offset + ftypAtom.size, moovData.length);
                    cached = true;

                } else {
                    cachedFile.delete();
                }

                fis.close();
                bos.close();
            }
        }
    }

    /**
     * Save the cached MOOV data on a background thread.
     */
    private void saveCacheAsync() {
        // Skipped when the data came from the cache, so an existing cache file is not rewritten.
        if (!cached) {
            new Thread(new CacheWriter(this)).start();
        }
    }
}
