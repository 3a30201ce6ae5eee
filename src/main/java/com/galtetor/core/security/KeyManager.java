package com.galtetor.core.security;

import static unnamed.Preconditions.checkArgument;
import static unnamed.Preconditions.checkNotNull;

import android.content.Context;
import android.content.SharedPreferences;

import com.galtetor.app.App;
import com.galtetor.core.account.api.ApiException;
import com.galtetor.core.utilities.FileUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.AccountState;
import unnamed.Analytics;
import unnamed.HashUtils;
import unnamed.HexUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import unnamed.KeyExistsCall;
import unnamed.KeyFile;
import unnamed.KeyWriteTask;
import unnamed.Logger;
import java.nio.charset.StandardCharsets;

/**
 * Loads the user's key from the first KeyReader that yields one, or creates a random key only for
 * an account still in the INITIAL state. It then mirrors the key into shared preferences and
 * persists it. Construction either ends with a valid 32-byte key or throws.
 */
public class KeyManager {
    private static final Charset CHARSET = StandardCharsets.UTF_8;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private KeyFile keyFile;

    /**
     * Paths that we'll check, in order, for existing key files.
     */
    private final List<File> keyFiles;
    private boolean initializing;

    /**
     * Create a key manager for the User.
     * @throws ApiException
     * @throws KeyReader.AuthenticationRequiredException
     */
    public KeyManager(Context context, List<KeyReader> keyReaders, File backupDir)
            throws ApiException, KeyReader.AuthenticationRequiredException {
        checkNotNull(context);
        checkNotNull(keyReaders);
        // At least one reader is required. With none, the loop is skipped and a new key would be
        // generated silently.
        checkArgument(keyReaders.size() > 0);
        checkNotNull(backupDir);

        // This stays true for the whole reader loop and turns false only once a key has been
        // chosen.
        initializing = true;
        keyFiles = getKeyFileLocations(context, backupDir);
        keyFile = null;

        for (KeyReader reader : keyReaders) {
            try {
                KeyExistsCall keyExistsCall =
                        new KeyExistsCall(this, 10, new Class[]{IOException.class}, reader);

                // Readers are tried in list order, so list order is priority order. The first
                // reader that reports a key ends the loop. A false result or NoKeyException moves
                // on to the next reader.
                if (keyExistsCall.runWithRetry()) {
                    Logger.info("%s returned a key", reader.getClass().getName());
                    break;
                } else {
                    continue;
                }
            } catch (KeyReader.NoKeyException e) {
                Logger.info("No keys for version %d detected.", reader.getKeyVersion());
                continue;
            } catch (KeyReader.AuthenticationRequiredException | ApiException e) {
                throw e;
            } catch (Throwable throwable) {
                throw new IllegalStateException("Unexpected exception while trying to read keys!", throwable);
            }
        }

        // If we failed to load a key from any of the paths, create a new key and validate it later
        if (keyFile == null) {
            // A fresh key is created only for an INITIAL account. For any other state, a missing
            // key fails construction rather than being replaced with a new one.
            if (App.getAccount().getAccountState() != AccountState.INITIAL) {
                throw new IllegalStateException("No keys with a non-initial account");
            }
            Logger.info("No keys found, generating a new one");
            keyFile = KeyFile.createRandom();
        } else {
            Logger.info("Found and loaded a key successfully!");
        }

        // Everything should be good at this point. Make the initializing falsy and continue.
        initializing = false;
        // Preferences are written first, then the key files. Both steps call validateKey, so a key
        // of the wrong length fails before anything is written.
        saveKeyToPreferences(context);
        persistKey();
    }

    /**
     * Retries the write through KeyWriteTask. Any failure becomes IllegalStateException carrying
     * only the message, not the cause.
     */
    private void persistKey() {
        validateKey();
        Analytics analytics = App.getAnalytics();
        Logger.info("Persisting key...");
        KeyWriteTask task = new KeyWriteTask(this, 5,  new Class[]{IOException.class}, analytics);
        try {
            task.runWithRetry();
        } catch (Throwable t) {
            throw new IllegalStateException("Could not persist key file! " + t.getMessage());
        }
    }

    private void saveKeyToPreferences(Context context) {
        validateKey();
        final String keyPref = "aec5a0aa33e25e4c9108939f6d6292c4507b045eAe", hashPref = "a93af2123b5fc651bf52bf814a077ea464baa15a49";
        Logger.info("Persisting key into shared preferences...");
        SharedPreferences preferences = context.getSharedPreferences("com.brivelor.safe.secmanager", Context.MODE_PRIVATE);
        String loadedKey = preferences.getString(keyPref, null),
               loadedHash = preferences.getString(hashPref, null),
                     key = HexUtils.encode(keyFile.getKey()),
                     hash = HashUtils.digestHex(key.getBytes(StandardCharsets.UTF_8));

        // Rewrites when the stored key is missing or different, or when the stored digest no
        // longer matches the stored key. Otherwise preferences are left untouched. apply() commits
        // asynchronously.
        if (loadedKey == null || !key.equals(loadedKey) || !hash.equals(loadedHash)) {
            Logger.info("Shared preferences contains no key or corrupt data, saving...");
            preferences.edit().putString(keyPref, key).putString(hashPref, hash).apply();
        } else {
            Logger.info("Shared preferences contain valid data.");
        }
    }

    /**
     * Validates a key or throws an exception if it is not valid
     */
    private void validateKey() {
        checkNotNull(keyFile, "KeyFile is null");
        // Keys must be exactly 32 bytes.
        checkArgument(keyFile.getKey().length == 32, "Key is invalid!");
    }

    public final List<File> getKeyFiles() {
        return this.keyFiles;
    }

    /** The key in use; read by the key tasks. */
    public static KeyFile keyFileOf(KeyManager manager) {
        return manager.keyFile;
    }

    /** Where the key is written, in reading order. */
    public static List<File> keyFilesOf(KeyManager manager) {
        return manager.keyFiles;
    }

    /** Takes the key a reader found as the key in use and returns it (null when none was found). */
    public static KeyFile setKeyFileOf(KeyManager manager, KeyFile keyFile) {
        manager.keyFile = keyFile;
        return keyFile;
    }

    public static List<File> getKeyFileLocations(Context context, File backupDir) {
        File externalDir = context.getExternalFilesDir(null);
        File localDir = context.getFilesDir();

        File localFile = new File(localDir, ".key");
        File externalFile = new File(externalDir, ".key");
        File backupFile = new File(backupDir, ".key");

        // Checked in this order: local, external, backup. The returned list is fixed-size and
        // unmodifiable.
        return Collections.unmodifiableList(Arrays.asList(localFile, externalFile, backupFile));
    }

    public byte[] getKey() {
        // A copy is returned, so callers cannot alter the held key.
        return keyFile.getKey().clone();
    }

    public static KeyFile readKeyFile(File file) throws IOException {
        // Reading and serializing share one mapper and one charset, so a written key file reads
        // back the same way.
        return GSON.fromJson(new String(FileUtils.readAllBytes(file), CHARSET), KeyFile.class);
    }

    public static byte[] serializeKey(KeyFile keyFile) {
        return GSON.toJson(keyFile).getBytes(CHARSET);
    }

    /**
     * A key reader is a class that can read a key file.
     */
    public interface KeyReader {

        /**
         * Read a keyfile from the underlying data source. If no keyfile exists, this method
         * shall throw {@link NoKeyException}
         *
         * @return A keyfile if one exists.
         * @throws IOException If there is an error while reading keyfile data
         * @throws ApiException If an API error occurs
         * @throws NoKeyException When no key is found for reading
         * @throws AuthenticationRequiredException If the key reader cannot proceed
         * without a user login
         */
        KeyFile readKey() throws IOException, ApiException, NoKeyException,
                AuthenticationRequiredException;

        /**
         * @return The key version that this KeyReader is reading back.
         */
        long getKeyVersion();

        class NoKeyException extends Exception {
            public NoKeyException() {
                super("No key files were available to the key reader");
            }
        }

        /**
         * Unchecked, so reader implementations can throw it without declaring it.
         */
        class AuthenticationRequiredException extends RuntimeException {
            public AuthenticationRequiredException() {
                super("The key reader requires the user to be logged into their account");
            }
        }
    }
}
