/*
 * Checks that a folder record survives a round trip through a media manifest's file on disk. The
 * io scheduler is hooked to run immediately, so each save has finished when it returns, and the
 * hook is reset after the test. A second manifest of the same type then loads the file and must
 * return the renamed record with its fields intact.
 */
package com.galtetor.core.manifests.storage.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import unnamed.FolderRecord;
import unnamed.FolderType;
import unnamed.MediaManifestType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class MediaManifestTest {

    @After
    public void resetHooks() {
        // Resets the scheduler hooks so later tests get the normal io scheduler.
        RxJavaHooks.reset();
    }

    @Test
    public void folderRecordIsSavedChangedAndReadBackFromDisk() {
        // Saves run on the io scheduler; run them in order here so the last one is on disk.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        MediaManifest manifest = MediaManifest.forType(MediaManifestType.FAKE);
        manifest.load();
        // Of these arguments, the reload checks 100 as the created time, 3 as the order, "1234" as
        // the password and CARDS as the special type.
        FolderRecord folder = manifest.createFolderRecord("Trips", 100L, 200L, 3L, null, "1234", false, FolderType.CARDS);
        // The rename happens after creation, so reading back "Travel" shows that the change was
        // saved, not only the created record.
        manifest.performUpdates(10026, () -> folder.setName("Travel"));
        manifest.save();
        // A non-empty manifest file right after save depends on the immediate scheduler set above.
        assertTrue(MediaManifestType.FAKE.getManifestFile().length() > 0);

        // A fresh manifest of the same type reads the record back through the MessagePack file.
        MediaManifest reloaded = MediaManifest.forType(MediaManifestType.FAKE);
        reloaded.load();
        FolderRecord read = reloaded.getRecord(folder.id());
        assertEquals("Travel", read.name());
        assertEquals(100L, read.createdTime());
        assertEquals(3L, read.order());
        assertEquals("1234", read.password());
        assertEquals(FolderType.CARDS, read.specialType());
    }
}
