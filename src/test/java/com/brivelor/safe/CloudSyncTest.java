/*
 * Checks that a document imported on one install reaches the server and shows up on a second
 * install of the same account. Two tests run in name order and share state through static fields
 * of FreshInstallRunner. The first starts the server, imports a small text file, waits for its
 * blob to be marked uploaded, and stores the vault's ".key" file in leftOnDevice. The second
 * installs again with that map, logs in with the emailed code, chooses a PIN, waits for sync, then
 * downloads and decrypts the blob to compare its text. The second test relies on everything the
 * first leaves behind.
 */
package com.brivelor.safe;

import static com.brivelor.safe.AppDriver.await;
import static com.brivelor.safe.AppDriver.install;
import static com.brivelor.safe.AppDriver.lastCode;
import static com.brivelor.safe.AppDriver.next;
import static com.brivelor.safe.AppDriver.press;
import static com.brivelor.safe.AppDriver.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import com.galtetor.app.App;
import com.galtetor.app.R;
import com.galtetor.app.main.view.MainActivity;
import com.galtetor.app.signin.LoginActivity;
import com.galtetor.app.signin.WelcomeActivity;
import com.galtetor.app.docs.view.ImportDocumentsActivity;
import com.galtetor.app.service.ImportExportService;
import com.galtetor.core.manifests.storage.media.MediaManifest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import server.ApiServer;
import unnamed.BlobRecord2;
import unnamed.DocumentRecord;
import unnamed.MediaVariant;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;

/**
 * A document added on one install is uploaded, and a second, fresh install of the same account
 * sees it after sync. Each method is an install of its own (FreshInstallRunner), in this order.
 */
@RunWith(FreshInstallRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CloudSyncTest {
    /**
     * The same address in both methods, so the second install logs in to the account the first one
     * created.
     */
    private static final String EMAIL = "user@example.com";
    /**
     * Written to the imported file, and compared after the synced blob has been downloaded and
     * decrypted.
     */
    private static final String NOTE = "a private note";

    @Test
    public void a_documentImportedOnOneInstallIsUploaded() throws Exception {
        // Kept in the runner's static field so the second method talks to the same server; it is
        // stopped only at the end of that method.
        FreshInstallRunner.server = ApiServer.start();
        Application app = install(FreshInstallRunner.server, FreshInstallRunner.leftOnDevice);
        signUp(FreshInstallRunner.server, EMAIL);

        // The file goes into the Download folder of external storage, so the picker's answer below
        // can name it by a file Uri.
        File note = new File(Environment.getExternalStorageDirectory(), "Download/note.txt");
        note.getParentFile().mkdirs();
        Files.write(note.toPath(), NOTE.getBytes(StandardCharsets.UTF_8));
        Activity picker = Robolectric.buildActivity(ImportDocumentsActivity.class, ImportDocumentsActivity.newIntent(app)).setup().get();
        // The picker's started-for-result intent is taken and answered with the file's Uri, as if
        // the user had chosen it.
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(note)));
        // Robolectric records the service start without running it, so the service is built from
        // the application's next started-service intent and sent one start command.
        ImportExportService importer = Robolectric.buildService(ImportExportService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        // The service stopping itself marks the end of the import.
        await(() -> shadowOf(importer).isStoppedBySelf());

        // Verified by the server, the blob is marked uploaded; its manifest events go up right after.
        MediaManifest manifest = App.getManifestRepo().mediaManifest().toBlocking().value();
        // Waits for exactly one blob record, and for that record to report that it is uploaded.
        await(() -> records(manifest, BlobRecord2.class).size() == 1 && records(manifest, BlobRecord2.class).get(0).isUploaded());
        Thread.sleep(1000);
        // The vault folder's key backup stays on the device; the documents themselves don't.
        FreshInstallRunner.leftOnDevice.put(".key", Files.readAllBytes(new File(App.getRootDir(), ".key").toPath()));
    }

    @Test
    public void b_aFreshInstallOfTheSameAccountSeesItAfterSync() throws Exception {
        Application app = install(FreshInstallRunner.server, FreshInstallRunner.leftOnDevice);
        // The key backup is the account's: it opens only once the account is logged in.
        assertTrue(App.isAuthRequired());
        Robolectric.buildActivity(FrontDoorActivity.class).setup();
        Robolectric.buildActivity(WelcomeActivity.class, next(app, WelcomeActivity.class)).setup();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next(app, LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText(EMAIL);
        login.findViewById(R.id.submit).performClick();
        await(() -> login.findViewById(R.id.access_code) != null);
        // A code other than the one sent is refused, and the step stays open for the right one.
        ((EditText) login.findViewById(R.id.access_code)).setText(String.format("%04d", (Integer.parseInt(lastCode(FreshInstallRunner.server)) + 1) % 10000));
        login.findViewById(R.id.submit).performClick();
        TextInputLayout codeLayout = (TextInputLayout) login.findViewById(R.id.access_code_text_layout);
        // The refusal shows up as an error on the code field's layout.
        await(() -> codeLayout.getError() != null);
        ((EditText) login.findViewById(R.id.access_code)).setText(lastCode(FreshInstallRunner.server));
        login.findViewById(R.id.submit).performClick();
        // Logged in, the account key opens the vault; a PIN is chosen and confirmed for this install.
        await(() -> login.findViewById(R.id.key_accept) != null);
        View pad = login.getWindow().getDecorView();
        // The same four digits go in twice: the first entry chooses the PIN, the second confirms
        // it.
        press(pad, R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_accept);
        press(pad, R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_accept);
        next(app, MainActivity.class);

        MediaManifest manifest = App.getManifestRepo().mediaManifest().toBlocking().value();
        // Sync runs in the background, so the test waits until both the document record and its
        // blob record have arrived.
        await(() -> records(manifest, DocumentRecord.class).size() == 1 && records(manifest, BlobRecord2.class).size() == 1);
        BlobRecord2 blob = records(manifest, BlobRecord2.class).get(0);
        // The synced document must point to that very blob.
        assertEquals(blob, records(manifest, DocumentRecord.class).get(0).getFirstBlobRecord());
        // Opened as the viewer opens it: downloaded, then read back through the vault's decryption.
        blob.mipmap().download(MediaVariant.ORIGINAL, App.getFileStore()).toBlocking().lastOrDefault(null);
        assertEquals(NOTE, new String(blob.mipmap().readBytes(MediaVariant.ORIGINAL), StandardCharsets.UTF_8));
        FreshInstallRunner.server.stop();
    }

    /**
     * Collects every manifest record of the given type into a list, blocking until that list is
     * emitted.
     */
    private static <T> List<T> records(MediaManifest manifest, Class<T> type) {
        return manifest.records().ofType(type).toList().toBlocking().first();
    }

}
