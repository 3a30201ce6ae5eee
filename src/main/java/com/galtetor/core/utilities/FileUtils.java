/*
 * Static file helpers for moving media in and out of encrypted storage, copying, reading and
 * writing files with size checks, unzipping, deleting directory trees and reporting disk space.
 * Exporting chains the free-space check, a unique destination name, directory creation and
 * decryption, then restores EXIF orientation. The encrypt and decrypt paths stream through fixed
 * buffers and check sizes to catch partial writes. Writers flush and sync the file descriptor
 * before returning, so data reaches storage before the caller continues. Deletion refuses to touch
 * the app's root directory.
 */
package com.galtetor.core.utilities;

import static unnamed.Preconditions.checkArgument;
import static unnamed.Preconditions.checkNotNull;
import static unnamed.IoUtils.closeQuietly;
import static unnamed.IoUtils.toByteArray;

import android.media.ExifInterface;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.crashlytics.android.Crashlytics;
import com.galtetor.app.App;
import com.galtetor.core.io.FileIO;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import unnamed.DecryptingInputStream;
import unnamed.EncryptedStreams;
import unnamed.FileSpecBuilder;
import unnamed.HashUtils;
import unnamed.IoUtils;
import unnamed.Logger;
import unnamed.MediaItem;
import unnamed.MediaVariant;
import unnamed.MimeTypes;

public class FileUtils {

    /**
     * Decrypts an item's original variant into the public storage area under a name that does not
     * clash with existing files, and returns the file written.
     */
    public static File exportFile(MediaItem item) throws InsufficientDiskSpaceException, IOException {
        Logger.debug("exportMessage");

        File encryptedFile = item.fileFor(MediaVariant.ORIGINAL);

        // If we don't have enough free space, fail.
        long freeDiskSpace = encryptedFile.length();
        // The check passes only when external storage has strictly more free bytes than the
        // encrypted file's length.
        if (!hasFreeSpace(freeDiskSpace)) {
            throw new InsufficientDiskSpaceException("Not enough disk space to export the file!", freeDiskSpace);
        }

        // Determine whether the item is a photo, video, or something else, and use the corresponding public
        // storage location to export.
        File externalPublicLocation;
        // Images and videos go under DCIM; other types go under Documents, with the folder name
        // given as a literal on platforms older than KitKat.
        if (MimeTypes.isImage(item.getMimeType()) || MimeTypes.isVideo(item.getMimeType())) {
            externalPublicLocation = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            externalPublicLocation = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        } else {
            externalPublicLocation = Environment.getExternalStoragePublicDirectory("Documents");
        }

        File exportDir = new File(externalPublicLocation, "public/");
        File destinationFile = new File(exportDir, item.getName());

        /*
         * If we need to find a new destination file, because there is already an existing file by that name, we attempt
         * to suffix it with an increasing number, and move on when one is found
         */
        int i = 1;
        // Numeric prefixes are tried until a free name appears: if "photo.jpg" and "1-photo.jpg"
        // both exist, the result is "2-photo.jpg".
        while(destinationFile.exists()) {
            destinationFile = new File(exportDir, String.valueOf(i++) + "-" + item.getName());
        }

        Logger.debug("destinationFile = " + destinationFile);

        // ensure parent exists
        FileUtils.ensureParentDirectory(destinationFile);

        // A failed decryption removes the partial output before the exception is rethrown, so no
        // half-written export is left behind.
        try {
            decryptFile(encryptedFile, destinationFile);
        } catch (Exception e) {
            Logger.debug("deleting destinationFile");
            destinationFile.delete();
            throw e;
        }

        // restore the orientation of exported images
        try {
            // The EXIF orientation is written to the exported file, and a negative value means none
            // is set. EXIF failures are only logged, so the export still succeeds.
            int orientation = item.getExifOrientation();
            if (MimeTypes.isImage(item.getMimeType()) && orientation > -1) {
                try {
                    ExifInterface ei = new ExifInterface(destinationFile.getAbsolutePath());
                    ei.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
                    ei.saveAttributes();
                } catch (IOException e) {
                    Logger.debug("Could not set EXIF attributes for %s", destinationFile.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            Logger.error(e, "Error with exif");
        }
        return destinationFile;
    }
    public static void ensureParentDirectory(final File file) {
        ensureDirectory(file.getParentFile());
    }

    /**
     * Makes sure a directory exists, trying up to five times before throwing. A null directory
     * throws IllegalArgumentException.
     */
    public static void ensureDirectory(final File dir) {
        if (dir == null) {
            throw new IllegalArgumentException("Given a null file");
        }

        for (int i = 0; i < 5; i++) {
            // mkdirs() returns false when the directory already exists, so isDirectory() is what
            // makes an existing directory count as success.
            if (dir.mkdirs() || dir.isDirectory()) {
                return;
            }
        }

        throw new IllegalStateException("Failed to create directory " + dir);
    }

    public static long encryptFile(File sourceFile, File destinationFile) throws IOException {
        return encryptFileWithDigest(sourceFile, destinationFile, null, null);
    }

    /**
     * Streams the source through IoUtils into the destination, optionally feeding a digest and a
     * spec builder, and returns the byte count reported by the copy.
     */
    public static long encryptFileWithDigest(File sourceFile, File destinationFile,
                                             MessageDigest digest, FileSpecBuilder outBuilder)
            throws IOException {

        // preconditions
        if (!sourceFile.exists()) {
            throw new FileNotFoundException("source file must exist");
        }

        final long expectedSize = sourceFile.length();
        // Missing and empty sources are both rejected with IOException before any destination is
        // created.
        if (expectedSize <= 0) {
            throw new IOException("source file must have data");
        }

        // Source and destination are compared by absolute path, so writing a file onto itself is
        // refused.
        checkArgument(!sourceFile.getAbsolutePath().equals(destinationFile.getAbsolutePath()),
                "You cannot encrypt a file onto itself!");
        checkArgument(!sourceFile.isDirectory(), "source is a directory!");
        checkArgument(!destinationFile.isDirectory(), "destination is a directory!");

        // do this with streams so we can avoid having to read the entire file into memory
        FileInputStream input = null;
        long wrote;
        try {
            ensureParentDirectory(destinationFile);
            input = new FileInputStream(sourceFile);
            wrote = IoUtils.copyToFileWithDigest(input, destinationFile, digest, outBuilder);

            // fail if the entire file wasn't encrypted
            Logger.debug("Wrote %d bytes (%d expected)", wrote, expectedSize);
            // The copy must report exactly the source's length; a short or long count throws after
            // the destination has been written.
            if (wrote != expectedSize) {
                throw new IOException("Could not fully encrypt file!");
            }
        } finally {
            closeQuietly(input);
        }

        return wrote;
    }

    public static long decryptFile(File sourceFile, File destinationFile) throws IOException {
        return decryptFileWithDigest(sourceFile, destinationFile, null);
    }

    /**
     * Reads the source through a decrypting stream and writes the plaintext to the destination,
     * returning the number of plaintext bytes written.
     */
    public static long decryptFileWithDigest(File sourceFile, File destinationFile,
                                             MessageDigest digest) throws IOException {
        // preconditions
        if (!sourceFile.exists()) {
            throw new FileNotFoundException("source file must exist");
        }

        final long expectedSize = sourceFile.length();
        if (expectedSize <= 0) {
            throw new IOException("source file must have data");
        }

        checkArgument(!sourceFile.getAbsolutePath().equals(destinationFile.getAbsolutePath()),
                "You cannot decrypt a file onto itself!");
        checkArgument(!sourceFile.isDirectory(), "source is a directory!");
        checkArgument(!destinationFile.isDirectory(), "destination is a directory!");

        // do this with streams so we can avoid having to read the entire file into memory
        DecryptingInputStream input = null;
        FileOutputStream output = null;
        long count = 0;
        try {
            input = EncryptedStreams.openEncryptedReader(sourceFile);
            output = new FileOutputStream(destinationFile);

            // Data is copied in 16 KiB chunks, and the optional digest is updated with each chunk
            // of plaintext before it is written.
            final byte[] buffer = new byte[16 * 1024];
            int numRead;
            while ((numRead = input.read(buffer)) > -1) {
                if (digest != null) {
                    digest.update(buffer, 0, numRead);
                }
                output.write(buffer, 0, numRead);
                count += numRead;
            }

            output.flush();
            // Syncing the descriptor forces the written data to storage before the streams are
            // closed.
            output.getFD().sync();
        } finally {
            closeQuietly(output);
            closeQuietly(input);
        }

        Logger.debug("Wrote %d bytes", count);
        return count;
    }

    public static byte[] readAllBytes(File file) throws IOException {
        // Files larger than Integer.MAX_VALUE are refused because a Java byte array cannot hold
        // more elements than that.
        if (FileIO.getSize(file) > Integer.MAX_VALUE) {
            throw new IOException("Can't read a file larger than Integer.MAX_VALUE");
        }

        FileInputStream input = new FileInputStream(file);
        try {
            return toByteArray(input);
        } finally {
            closeQuietly(input);
        }
    }

    public static boolean tryWriteFile(File file, byte[] contents) {
        boolean success = false;
        try {
            writeFile(file, contents, false);
            success = true;
        } catch (IOException e) {
            Logger.error("Couldn't write file %s, %s", file.getAbsolutePath(), e.getLocalizedMessage());
        }
        return success;
    }

    /**
     * Writes the bytes, syncs, then checks that the file grew by exactly the number of bytes
     * written.
     */
    private static void writeFile(File file, byte[] contents, boolean append) throws IOException {
        long initialSize = 0;
        if (append) {
            if (FileIO.exists(file)) {
                initialSize = FileIO.getSize(file);
            }
        }
        FileOutputStream output = new FileOutputStream(file, append);
        try {
            output.write(contents);
            output.flush();

            // force flush
            output.getFD().sync();

            // When appending 10 bytes to a 100-byte file, the size must be 110. Without append the
            // file is truncated first and the starting size counts as 0.
            if (FileIO.getSize(file) - initialSize != contents.length) {
                throw new IOException("Incorrect file size after fsync!");
            }

        } finally {
            closeQuietly(output);
        }
    }

    /**
     * Returns the first path in list order that exists and is non-empty, or null when none
     * qualifies.
     */
    public static File firstExistingFile(final List<File> paths) throws IOException {
        for (final File path : paths) {
            if (FileIO.exists(path) && path.length() > 0) {
                Logger.debug("first existing: %s", path.getAbsolutePath());
                return path;
            }
        }
        return null;
    }

    /**
     * Null entries and missing files are skipped; the result is a new list in input order.
     */
    public static List<File> existingFiles(final List<File> files) {
        List<File> availableFiles = new ArrayList<>();
        for (File file : files) {
            if (file != null && file.exists()) {
                availableFiles.add(file);
            }
        }
        return availableFiles;
    }

    /**
     * Unzips a zip file into the given directory.
     */
    public static void unzipFile(File zipFile, File targetDirectory) throws IOException {
        FileInputStream fis = null;
        ZipInputStream zis = null;
        try {
            fis = new FileInputStream(zipFile.getAbsolutePath());
            zis = new ZipInputStream(new BufferedInputStream(fis));
            ZipEntry ze;

            // Canonical paths resolve "..", "." and symbolic links, so the containment check
            // compares real locations.
            String targetPath = targetDirectory.getCanonicalPath();
            while ((ze = zis.getNextEntry()) != null) {

                File unzipFile = new File(targetDirectory, ze.getName());

                // reject entries that would land outside of the target directory
                String entryPath = unzipFile.getCanonicalPath();
                // With target "/data/out", the entry "../x" resolves to "/data/x" and is rejected.
                // Appending the separator also stops a sibling such as "/data/out2" from passing
                // the prefix test.
                if (!entryPath.equals(targetPath) && !entryPath.startsWith(targetPath + File.separator)) {
                    throw new IOException("Zip entry is outside of the target directory: " + ze.getName());
                }

                if (ze.isDirectory()) {
                    ensureDirectory(unzipFile);
                } else {

                    ensureParentDirectory(unzipFile);

                    FileOutputStream fout = new FileOutputStream(unzipFile);

                    // Each entry is read fully into memory and written through tryWriteFile, which
                    // syncs the file and verifies its size.
                    byte[] bytes = toByteArray(zis);

                    boolean written = tryWriteFile(unzipFile, bytes);

                    closeQuietly(fout);
                    if (!written) {
                        throw new IOException("Could not write zip entry: " + ze.getName());
                    }
                    zis.closeEntry();
                }

            }
            zis.close();

        } finally {
            closeQuietly(fis);
            closeQuietly(zis);
        }

    }

    /**
     * Sums file lengths recursively. Returns -1 when the path is missing or is not a directory.
     */
    public static long directorySize(File directory) {
        if (!directory.exists() || !directory.isDirectory()) {
            return -1;
        }
        long size = 0;
        File[] files = directory.listFiles();
        for (File file : files) {
            if (file.isDirectory()) {
                size += directorySize(file);
            } else {
                size += file.length();
            }
        }
        return size;
    }

    /**
     * Uses 1024-based units with strict thresholds: 1024 prints "1024 Bytes", while 1536 prints
     * "1.5 KiB".
     */
    public static String formatBinarySize(long bytes) {
        if (bytes > 1073741824) {
            return String.format(Locale.US, "%.1f GiB", bytes / (double) 1073741824);
        } else if (bytes > 1048576) {
            return String.format(Locale.US, "%.1f MiB", bytes / (double) 1048576);
        } else if (bytes > 1024) {
            return String.format(Locale.US, "%.1f KiB", bytes / (double) 1024);
        } else {
            return bytes + " Bytes";
        }
    }

    /**
     * Uses 1000-based units the same way: 1500000 gives "1.5 MB", and exactly 1000 gives "1000
     * Bytes".
     */
    public static String formatDecimalSize(long bytes) {
        if (bytes > 1000000000) {
            return String.format(Locale.US, "%.1f GB", bytes / (double) 1000000000);
        } else if (bytes > 1000000) {
            return String.format(Locale.US, "%.1f MB", bytes / (double) 1000000);
        } else if (bytes > 1000) {
            return String.format(Locale.US, "%.1f KB", bytes / (double) 1000);
        } else {
            return bytes + " Bytes";
        }
    }

    /**
     * Copy a file to another file using streams.
     *
     * @throws IOException
     */
    public static long copyFile(final File sourceFile, final File destFile) throws IOException {
        checkNotNull(sourceFile, "sourceFile");
        checkNotNull(destFile, "destFile");

        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        long result = 0;

        // The destination's parent directories are created first, and the result of mkdirs is not
        // checked.
        destFile.getParentFile().mkdirs();
        try {
            inputStream = new FileInputStream(sourceFile);
            outputStream = new FileOutputStream(destFile);
            result = IoUtils.copy(inputStream, outputStream);

            // The copied count is compared with the source's length, so a truncated copy throws
            // rather than returning.
            if (result != sourceFile.length()) {
                throw new IOException(
                        "Failed to copy all bytes: expected=" + sourceFile.length() + ", written=" + result);
            }
            outputStream.flush();
            outputStream.getFD().sync();
        } finally {
            closeQuietly(inputStream);
            closeQuietly(outputStream);
        }
        return result;
    }

    /**
     * Copy a file to another file using NIO channels.
     *
     * @throws IOException
     */
    public static void fastCopyFile(File sourceFile, File destFile) throws IOException {
        FileChannel source = null;
        FileChannel destination = null;
        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            long position = 0;
            while (true) {
                // Copies in chunks of up to 16 MiB from the current position, advancing until
                // transferTo moves no bytes.
                long bytesTransferred = source.transferTo(position, 1024 * 1024 * 16, destination);
                if (bytesTransferred <= 0) {
                    break;
                }
                position = position + bytesTransferred;
            }
            // Forcing with metadata flushes both content and file attributes to storage.
            destination.force(true);
        } finally {
            closeQuietly(source);
            closeQuietly(destination);
        }
    }

    /**
     * Returns the hash that HashUtils computes over the file's stream, not the file's contents.
     */
    public static byte[] readBytes(File file) throws IOException {
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            return HashUtils.digest(in);
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Recursively deletes the contents of the given directory.
     */
    public static void deleteRecursively(File file) {
        // Only the children are deleted; the directory passed in remains, while deleteDirectory
        // also removes it.
        ensureNotAppDirectory(file);
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            // When listing fails, nothing is deleted and the method returns silently.
            if (files == null) {
                // listFiles() returns null on I/O errors
                return;
            }
            for (File child : files) {
                if (child.isFile()) {
                    child.delete();
                } else if (child.isDirectory()) {
                    deleteRecursively(child);
                    child.delete();
                } else {
                    Crashlytics.logException(new IllegalStateException("neither file nor directory: " + child.getAbsolutePath()));
                }
            }
        }
    }

    /**
     * Throws only when the path is a directory whose absolute path equals the app root. Before
     * throwing, it reports the stack trace to Crashlytics and analytics.
     */
    private static void ensureNotAppDirectory(File file) {
        if (file.isDirectory()
                && App.getRootDir().getAbsolutePath().equals(file.getAbsolutePath())) {
            UnsupportedOperationException exception = new UnsupportedOperationException("HOLY SHIT WHAT ARE YOU DOING");
            Crashlytics.logException(exception);
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            exception.printStackTrace(printWriter);
            App.getAnalytics().track("SYS_EPIC_FAIL", "trace", stringWriter.toString());
            throw exception;
        }
    }

    /**
     * Recursively Deletes all directories including file
     */
    public static void deleteDirectory(File directory) {
        deleteRecursively(directory);
        directory.delete();
    }

    /**
     * returns true if there are at least {@param minBytes}
     * free on the external storage
     *
     * @param minBytes the minimum requested free space
     * @return if free space on external storage is greater than {@param minBytes}
     */
    public static boolean hasFreeSpace(long minBytes) {
        // The comparison is strict, so free space equal to minBytes counts as insufficient.
        return getAvailableStorageBytes() > minBytes;
    }

    /**
     * Returns the number of bytes available on this external storage device.
     *
     * @return the number of bytes available on this external storage device.
     */
    @SuppressWarnings("deprecation")
    public static long getAvailableStorageBytes() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // From API 18 StatFs reports available bytes directly; earlier versions multiply available
        // blocks by block size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return stat.getAvailableBytes();
        } else {
            long blockSize = stat.getBlockSize();
            @SuppressWarnings("deprecation")
            long availableBlocks = stat.getAvailableBlocks();
            return availableBlocks * blockSize;
        }
    }

    public static class InsufficientDiskSpaceException extends Exception {
        public InsufficientDiskSpaceException(String message, long space) {
            // The requested byte count is appended to the message so it appears in logs.
            super(message + " | Requested: " + space);
        }
    }
}
