/*
 * Maps integer record type codes to new record instances and maps record interface classes back to
 * those codes for the storage manifest. `create` switches on the code to construct an `$$Impl`
 * object, and `typeOf` checks the requested class against each supported interface in turn. The
 * two methods accept the same seven codes (0, 1, 3, 5, 6, 30, 31), and either one throws
 * `IllegalArgumentException` for anything else.
 */
package com.galtetor.core.manifests.storage;

import com.getkeepsafe.manifests.ManifestRecord;
import com.getkeepsafe.manifests.RecordFactory;
import com.galtetor.core.manifests.storage.familyvault.FamilyVaultNameRecord$$Impl;
import com.galtetor.core.manifests.storage.familyvault.FamilyVaultUserRecord$$Impl;

import unnamed.BlobRecord2;
import unnamed.DocumentRecord;
import unnamed.FileRecord;
import unnamed.FolderRecord;
import unnamed.NamedRecord;
import unnamed.NoteRecord;
import unnamed.UserRecord;

public class StorageManifest$$RecordFactory extends RecordFactory {
    /**
     * For example, `create(30)` returns a new `FamilyVaultNameRecord$$Impl`, while `create(2)` or
     * `create(4)` throws because those codes have no case.
     */
    @Override
    public <T extends ManifestRecord> T create(int recordType) {
        ManifestRecord record;
        switch (recordType) {
            case 1:
                record = new FolderRecord$$Impl();
                break;

            case 30:
                record = new FamilyVaultNameRecord$$Impl();
                break;

            case 31:
                record = new FamilyVaultUserRecord$$Impl();
                break;

            case 0:
                record = new FileRecord$$Impl();
                break;

            case 3:
                record = new BlobRecord$$Impl();
                break;

            case 5:
                record = new NotesRecord$$Impl();
                break;

            case 6:
                record = new DocumentRecord$$Impl();
                break;

            default:
                throw new IllegalArgumentException("Invalid Record type");
        }
        // The cast is unchecked, so if the caller's expected type differs from the class chosen
        // for the code, the `ClassCastException` surfaces at the caller's assignment rather than
        // here.
        return (T) record;
    }

    @Override
    public int typeOf(Class<? extends ManifestRecord> clazz) {
        int type;

        // Matching uses exact class equality, so any other `Class` object, including a subtype or
        // an implementation class, falls through to the `else` branch and throws.
        if (clazz.equals(FolderRecord.class)) {
            type = 1;
        } else if (clazz.equals(UserRecord.class)) {
            type = 31;
        } else if (clazz.equals(NamedRecord.class)) {
            type = 30;
        } else if (clazz.equals(BlobRecord2.class)) {
            type = 3;
        } else if (clazz.equals(FileRecord.class)) {
            type = 0;
        } else if (clazz.equals(DocumentRecord.class)) {
            type = 6;
        } else if (clazz.equals(NoteRecord.class)) {
            type = 5;
        } else {
            throw new IllegalArgumentException("Incorrect class for this factory");
        }

        return type;
    }
}
