package unnamed;

import com.galtetor.core.io.FileIO;
import com.galtetor.core.io.InvalidFileStateException;
import com.galtetor.core.utilities.FileUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import rx.functions.Func1;

/**
 * Provides some atomicity for file operations by writing through ".new" and
 * ".old" companion files and recovering from any state they are left in.
 */
public class AtomicFileUtils {
    public static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Open the file as a FileInputStream as long as it is safe to assume the
     * file is not corrupted.
     * @param file The file to open and check for validity.
     * @return The FileInputStream or null if the file is null or could not be
     * recovered.
     * @throws FileNotFoundException If the file doesn't exist.
     */
    public static synchronized FileInputStream openIfValid(File file)
            throws IOException, InvalidFileStateException,
            FileNotFoundException {
        // Returns null if file is null or recovery returns false. A missing file in every form is
        // an exception instead.
        FileInputStream fileStream = null;

        if (file != null) {
            if (!hasAnyState(file)) {
                throw new FileNotFoundException();
            }

            // Synchronized on the class like the writers, so a rotation cannot be half done while
            // the state is checked.
            if (isNormalState(file)) {
                fileStream = new FileInputStream(file);
            } else {
                if (recover(file)) {
                    fileStream = new FileInputStream(file);
                }
            }
        }

        return fileStream;
    }

    /**
     * Reads from the file several times and attempts to recover and try again
     * if the file is initially corrupted.
     * @param file The file to read from.
     * @param callable The callable as to read the result from the given
     *                 InputStream.
     * @return The result of the callable or null if there was a problem in all
     * of the attempts.
     */
    public static <R> R readWithRetry(File file, Func1<InputStream, R> callable) {
        R result = null;

        // Up to five attempts, stopping at the first one whose callable returns. Each retry
        // reopens the file and may run recovery again.
        for (int i = 0; i < 5; ++i) {
            FileInputStream inStream = null;
            try {
                inStream = openIfValid(file);
                // Only the open is synchronized; the callable reads outside the class lock.
                result = callable.call(new BufferedInputStream(inStream));
                break;
            } catch (InvalidFileStateException e) {
                Logger.error(e, "Illegal file state");
            } catch (FileNotFoundException e) {
                Logger.log("File not found.");
            } catch (IOException e) {
                Logger.error(e, "I/O error reading data");
            } catch (RuntimeException e) {
                Logger.error(e, "Invalid data");
            } finally {
                IoUtils.closeQuietly(inStream);
            }
        }

        // Stays null when all five attempts fail.
        return result;
    }

    /**
     * Writes to the given file, if it is safe to do so.
     * @param file the file to write bytes to.
     * @param bytes the bytes to write to the file.
     * @return true if the bytes were written or false if there was a problem
     * of some sort.
     * @throws IOException if an I/O error occurred writing to the file.
     */
    public static synchronized boolean writeBytes(File file, byte[] bytes)
            throws IOException {
        // Null or empty data is refused without touching the file or its companions.
        if (bytes == null || bytes.length == 0) {
            return false;
        }

        return writeStream(file, new ByteArrayInputStream(bytes));
    }

    /**
     * Writes to the given file, if it is safe to do so.
     * @param file the file to write bytes to.
     * @param stream the stream to use for writing bytes to the file.
     * @return true if the bytes were written or false if there was a problem
     * of some sort.
     * @throws IOException if an I/O error occurred writing to the file.
     */
    public static synchronized boolean writeStream(File file,
                                                   InputStream stream)
            throws IOException {
        boolean success = false;

        if (file != null && stream != null) {
            // With no file in any form there is nothing to protect, so the first write goes
            // straight to the target.
            if (!hasAnyState(file)) {
                success = StreamWriter.write(file, stream);
            } else {
                // Rotation expects only the target to exist, so leftover companions are resolved
                // first. If they cannot be resolved, nothing is written.
                if (!isNormalState(file)) {
                    boolean didRecover = false;
                    try {
                        didRecover = recover(file);
                    } catch (InvalidFileStateException e) {
                        Logger.error(e, "Could not recover file when writing");
                    }
                    if (!didRecover) {
                        return success;
                    }
                }

                File newFile = new File(file.getAbsolutePath() + ".new");
                File oldFile = new File(file.getAbsolutePath() + ".old");

                // The target is left untouched until the new content has been written out in full.
                if (StreamWriter.write(newFile, stream)) {
                    success = rotateFiles(file, oldFile, newFile);
                }
            }
        }

        return success;
    }

    /**
     * Returns true if the file exists in any state, e.g. there is an original
     * file or it can be recovered from the old file.
     * @return true if the file exists in any state.
     */
    public static boolean hasAnyState(File file) throws IOException {
        File newFile = new File(file.getAbsolutePath() + ".new");
        File oldFile = new File(file.getAbsolutePath() + ".old");

        // True even when only a companion remains, e.g. file.old alone.
        return FileIO.exists(file) || FileIO.exists(newFile) || FileIO.exists(oldFile);
    }

    /**
     * Atempts to recover the file from it's current state if in a corrupted
     * state.
     * @param file the file to recover its state for.
     * @return true if the file was recovered or false if the recovery could
     * not take place.
     * @throws com.galtetor.core.io.InvalidFileStateException if the file is
     * in a bad state.
     */
    public static synchronized boolean recover(File file)
            throws InvalidFileStateException {
        boolean isRecovered = false;
        if (file != null) {
            File newFile = new File(file.getAbsolutePath() + ".new");
            File oldFile = new File(file.getAbsolutePath() + ".old");

            boolean normalExists = file.exists();
            boolean newExists = newFile.exists();
            boolean oldExists = oldFile.exists();
            // Covers every combination of the three files. Only "new alone" and "old alone" fall
            // through to InvalidFileStateException.
            if (!normalExists && !newExists && !oldExists) {
                // nothing there, so nothing to recover from.
                isRecovered = true;
            } else if (normalExists && !newExists && !oldExists) {
                // this is the normal state.
                isRecovered = true;
            } else if (normalExists && newExists && !oldExists) {
                // failed around the normal->old rename, and the normal file
                // is always good.
                isRecovered = newFile.delete();
            } else if (!normalExists && newExists && oldExists) {
                // need to check completeness of new file.
                isRecovered = restoreFromNew(file, newFile, oldFile);
            } else if (normalExists && !newExists && oldExists) {
                // a normal file exists, so the old one can go.
                isRecovered = oldFile.delete();
            } else if (normalExists && newExists && oldExists) {
                // need to check completeness of new file.
                if (file.delete()) {
                    // Once the target is removed, this is the same as the new-and-old case above.
                    isRecovered = restoreFromNew(file, newFile, oldFile);
                } else {
                    // Unchecked, so callers that catch only InvalidFileStateException do not see
                    // it.
                    throw new RuntimeException("Could not delete file when " +
                            "coming in at state with 3 files.");
                }
            } else {
                throw new InvalidFileStateException(
                        String.format("There is no valid file state for the " +
                                "requested file. Existing files: normal = %b," +
                                " new = %b, old = %b", normalExists, newExists,
                                oldExists));
            }
        }

        return isRecovered;
    }

    /**
     * Restores the new file that needs to be restored.
     * @param file The file to restore to.
     * @param newFile The new file, which has the data to be restored.
     * @param oldFile The old file, which may be deleted in the restoration
     *                process.
     * @return The state of recovery of the file, true if it is recovered,
     * false if it is still corrupted.
     */
    private static boolean restoreFromNew(File file,
                                          File newFile, File oldFile) {
        boolean isRecovered = false;
        try {
            // The target is a copy of file.new, so file.new stays available if the copy breaks.
            FileUtils.copyFile(newFile, file);
        } catch (IOException e) {
            Logger.error(e, "Could not copy new file to original to recover");
            // A partial copy is removed, leaving new and old for another recovery attempt.
            if (!file.delete()) {
                throw new RuntimeException("Could not delete thew new file " +
                        "after it broke while copying to recover.");
            }
            // just return here, as this is not going to work.
            return isRecovered;
        }
        // Matching length is taken as proof that the copy completed.
        if (file.length() == newFile.length()) {
            // If old cannot be deleted, all three files remain. The next recover() then deletes
            // the target and copies again.
            isRecovered = oldFile.delete();
            if (isRecovered) {
                // Result ignored: a leftover file.new beside the target is cleared by the next
                // recover().
                newFile.delete();
            }
        } else {
            // A short or long copy is discarded, leaving new and old as they were.
            if (!file.delete()) {
                throw new RuntimeException("Could not delete file that " +
                        "was a different length during recover");
            }
        }

        return isRecovered;
    }

    /**
     * Returns true if only the file itself exists, without ".new" or ".old"
     * companions.
     */
    public static boolean isNormalState(File file) {
        // Null file is reported as not normal.
        boolean isOk = false;
        if (file != null) {
            File newFile = new File(file.getAbsolutePath() + ".new");
            File oldFile = new File(file.getAbsolutePath() + ".old");

            boolean normalExists = file.exists();
            boolean newExists = newFile.exists();
            boolean oldExists = oldFile.exists();

            if (normalExists && !newExists && !oldExists) {
                isOk = true;
            }
        }

        return isOk;
    }

    /**
     * Renames the files so that the write is apparent.
     * @return true if successful false otherwise.
     */
    private static boolean rotateFiles(File file,
                                       File oldFile, File newFile) {
        boolean success = false;
        // A crash after the first rename leaves new and old without the target, which recovery
        // restores from new.
        if (file.exists() && newFile.exists() &&
                file.renameTo(oldFile) && newFile.renameTo(file)) {
            // Reports failure when old survives. The data is already in place, and the next
            // recover() deletes old.
            success = oldFile.delete();
        }

        return success;
    }
}
