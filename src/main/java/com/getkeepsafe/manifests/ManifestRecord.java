/*
 * Base for records whose values are addressed by numeric field keys. A record belongs to one
 * manifest at a time, defaulting to NoOpManifest. initialize runs inside that manifest's
 * performUpdates to assign a random six-character id and mark the record non-syncable.
 */
package com.getkeepsafe.manifests;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import rx.functions.Func0;

public abstract class ManifestRecord {
    public static final long ID_KEY = 1;
    public static final long TYPE_KEY = 4;
    public static final long SYNCABLE_KEY = -32;
    private static final int DEFAULT_GENERATED_ID_LENGTH = 6;


    /**
     * 62 symbols over 6 positions gives 62^6, about 5.7e10, possible ids.
     */
    private static final char[] GENERATED_ID_ALPHABET =
        "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890".toCharArray();
    private static final Random RANDOM = new Random();

    public Manifest manifest = NoOpManifest.instance();
    public final Map<Long, Object> extraValues = new HashMap<>(0);

    public <T extends ManifestRecord> T initialize() {
        // Uses reason code 10002, the same as addRecord, on the record's current manifest. For a
        // new record, that manifest is NoOpManifest.
        return (T)manifest.performUpdates(10002, new Func0<ManifestRecord>() {
            @Override public ManifestRecord call() {
                setId(generateId());
                setSyncable(false);
                return ManifestRecord.this;
            }
        });
    }

    public abstract Map<Long, Object> getValues(boolean synchronizableOnly);

    public abstract void setValues(Map<Long, Object> values);

    @Field(key = TYPE_KEY) public abstract int type();

    @Field(key = ID_KEY, sync = false) public abstract String id();

    public abstract void setId(String id);

    @Field(key = SYNCABLE_KEY, sync = false, triggerSyncOnChange = true) public abstract boolean syncable();

    public abstract void setSyncable(boolean syncable);

    public void setManifest(Manifest manifest) {
        // Null maps to NoOpManifest, so manifest is never null after this call.
        this.manifest = manifest == null ? NoOpManifest.instance() : manifest;
    }

    public Manifest manifest() {
        return manifest;
    }

    public String generateId() {
        final char[] chars = new char[DEFAULT_GENERATED_ID_LENGTH];

        for (int i = 0; i < chars.length; ++i) {
            chars[i] = GENERATED_ID_ALPHABET[RANDOM.nextInt(GENERATED_ID_ALPHABET.length)];
        }

        return new String(chars);
    }

    @Override public int hashCode() {
        // Changes whenever the id changes, and throws NullPointerException if id() returns null.
        return id().hashCode();
    }
}
