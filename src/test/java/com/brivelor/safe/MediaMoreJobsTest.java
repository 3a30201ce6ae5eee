/*
 * Drives sharing, both video players, the album cover, the album-lock reset and the theme picker
 * through the screens a user would pass. signedInMainScreen starts the server, installs the app,
 * signs up, picks a PIN and opens the main screen; each test calls it first. openAlbum opens the
 * main album's gallery, and importFile puts one picked file through ImportDocumentsActivity and
 * ImportExportService until the grid shows it. openViewer taps that item, and started and next
 * read the intents the screens launch. The fields server, app and mainScreen are set by
 * signedInMainScreen and used by the later helpers.
 */
package com.brivelor.safe;

import static com.brivelor.safe.AppDriver.await;
import static com.brivelor.safe.AppDriver.choosePin;
import static com.brivelor.safe.AppDriver.idle;
import static com.brivelor.safe.AppDriver.install;
import static com.brivelor.safe.AppDriver.lastCode;
import static com.brivelor.safe.AppDriver.layout;
import static com.brivelor.safe.AppDriver.next;
import static com.brivelor.safe.AppDriver.press;
import static com.brivelor.safe.AppDriver.selectAll;
import static com.brivelor.safe.AppDriver.signUp;
import static com.brivelor.safe.AppDriver.tap;
import static com.brivelor.safe.AppDriver.viewWithText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.galtetor.app.App;
import com.galtetor.app.R;
import com.galtetor.app.docs.view.ImportDocumentsActivity;
import com.galtetor.app.main.view.MainActivity;
import com.galtetor.app.media.view.AlbumCoverActivity;
import com.galtetor.app.media.view.AlbumSettingsActivity;
import com.galtetor.app.media.view.LegacyVideoPlayerActivity;
import com.galtetor.app.media.view.MediaGalleryActivity;
import com.galtetor.app.media.view.MediaViewerActivity;
import com.galtetor.app.media.view.VideoPlayerActivity;
import com.galtetor.app.service.ImportExportService;
import com.galtetor.app.settings.view.AlbumLockSettingsActivity;
import com.galtetor.app.settings.view.MainSettingsActivity;
import com.galtetor.app.settings.view.ThemeSettingsActivity;
import com.galtetor.core.manifests.storage.media.MediaManifest;
import com.galtetor.legacy.views.SafeSendActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import server.ApiServer;
import unnamed.AppInfo;
import unnamed.FolderRecord;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/**
 * Sharing decrypted copies out, the two video players, the album cover, the album-lock reset and the lock-screen
 * themes, each from the screen a user reaches it on, on a new unpaid DOCS account.
 */
@RunWith(FreshInstallRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaMoreJobsTest {
    /**
     * Bytes written out as picked files; CLIP is not a real video, so its size comes only from the
     * metadata importFile registers.
     */
    private static final byte[] NOTE = "a private note".getBytes(StandardCharsets.UTF_8);
    private static final byte[] CLIP = "not really a film, but bytes to play".getBytes(StandardCharsets.UTF_8);
    private ApiServer server;
    private Application app;
    /**
     * Kept so openAlbum can pause and stop the main screen once the gallery covers it.
     */
    private ActivityController<MainActivity> mainScreen;

    @After
    public void stopServer() {
        // The server is set only inside signedInMainScreen, so it is null if a test fails before
        // that point.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void shareSendsTheDecryptedCopyFromTheViewerAndTheGrid() throws Exception {
        MediaGalleryActivity gallery = openAlbum(signedInMainScreen());
        // A 40 by 30 all-red PNG. PNG keeps pixels exactly, so assertSentPhoto can require pure
        // red at the centre pixel (20,15).
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        importFile(gallery, "photo.png", png.toByteArray());
        ComponentName messenger = new ComponentName("com.example.messenger", "com.example.messenger.Send");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(messenger);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(messenger, filter);

        shareFrom(openViewer(gallery));
        assertSentPhoto(started());
        selectAll(gallery);
        shareFrom(gallery);
        assertSentPhoto(started());
        // The sheet's Safe Send entry hands a decrypted copy (of the JPEG preview) to the secret-code sender.
        press(gallery.getWindow().getDecorView(), R.id.share_btn);
        // The sheet lies inside the window, over the dimmed grid.
        View safeSendRow = row(gallery.getWindow().getDecorView(), "Safe Send");
        // In window coordinates the row's top must be at least 0 and its bottom at most 1920.
        int[] at = new int[2];
        safeSendRow.getLocationInWindow(at);
        assertTrue(at[1] >= 0 && at[1] + safeSendRow.getHeight() <= 1920);
        tap(safeSendRow);
        Intent safeSend = started();
        assertEquals(SafeSendActivity.class.getName(), safeSend.getComponent().getClassName());
        // The sender gets its files as an ArrayList of Uris under "compressedFiles". The first is
        // decoded, and red above 240 with green below 16 allows for JPEG loss on a pure red pixel.
        Uri copy = safeSend.<Uri>getParcelableArrayListExtra("compressedFiles").get(0);
        int pixel = BitmapFactory.decodeFile(copy.getPath()).getPixel(0, 0);
        assertTrue(Color.red(pixel) > 240 && Color.green(pixel) < 16);
        // The sender copies its secret code once the copy is ready.
        SafeSendActivity sender = Robolectric.buildActivity(SafeSendActivity.class, safeSend).setup().get();
        // The copy option is tapped only after the progress bar is gone.
        await(() -> sender.progressBar.getVisibility() == View.GONE);
        tap(sender.findViewById(R.id.copy_option));
        assertEquals(sender.getString(R.string.safe_token_clipboard_copy_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoPlaysThroughTheDecryptingSource() throws Exception {
        MediaGalleryActivity gallery = openAlbum(signedInMainScreen());
        importFile(gallery, "clip.mp4", CLIP);
        MediaViewerActivity viewer = openViewer(gallery);
        press(viewer.getWindow().getDecorView(), R.id.play);
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class,
                next(app, VideoPlayerActivity.class)).setup().get();
        // The player reports the video viewed once its source has buffered through the decrypting data source.
        await(() -> ShadowLog.getLogsForTag("Amplitude").stream().anyMatch(log -> log.msg.startsWith("VIEW_VIDEO ")));
        // The spinner is hidden and no error toast appeared, so playback did not fail.
        assertEquals(View.GONE, player.mSpinner.getVisibility());
        assertFalse(player.getString(R.string.video_play_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aVideoWhoseSizeTheDecoderCantTellIsStillImported() throws Exception {
        // With no width or height metadata registered, the import must still reach a grid of one
        // item inside importFile; nothing else is checked.
        importFile(openAlbum(signedInMainScreen()), "clip.mp4", CLIP, false);
    }

    @Test
    public void legacyVideoIsServedDecryptedOnLocalhost() throws Exception {
        MediaGalleryActivity gallery = openAlbum(signedInMainScreen());
        importFile(gallery, "clip.avi", CLIP);
        MediaViewerActivity viewer = openViewer(gallery);
        press(viewer.getWindow().getDecorView(), R.id.play);
        ActivityController<LegacyVideoPlayerActivity> player = Robolectric.buildActivity(LegacyVideoPlayerActivity.class,
                next(app, LegacyVideoPlayerActivity.class)).setup();
        VideoView video = (VideoView) player.get().findViewById(R.id.videoView);
        URL url = new URL(shadowOf(video).getVideoURIString());
        assertEquals("localhost", url.getHost());
        try (InputStream in = url.openStream()) {
            assertArrayEquals(CLIP, in.readAllBytes());
        }
        // A seek asks for the rest from an offset.
        HttpURLConnection ranged = (HttpURLConnection) url.openConnection();
        // CLIP is 36 bytes, so "bytes=4-" asks for 32 bytes starting at the "really" of the text.
        // 206 is HTTP's Partial Content status.
        ranged.setRequestProperty("Range", "bytes=4-");
        assertEquals(206, ranged.getResponseCode());
        try (InputStream in = ranged.getInputStream()) {
            assertArrayEquals(Arrays.copyOfRange(CLIP, 4, CLIP.length), in.readAllBytes());
        }
        player.pause().stop().destroy();
    }

    @Test
    public void albumCoverAsksAnUnpaidAccountToUpgrade() throws Exception {
        MediaGalleryActivity gallery = openAlbum(signedInMainScreen());
        // An imported note puts one item in the album before the album settings are opened.
        importFile(gallery, "note.txt", NOTE);
        gallery.toolbar.getMenu().performIdentifierAction(R.id.menu_album_configure, 0);
        AlbumSettingsActivity settings = Robolectric.buildActivity(AlbumSettingsActivity.class,
                next(app, AlbumSettingsActivity.class)).setup().get();
        press(settings.getWindow().getDecorView(), R.id.album_settings_cover_layout);
        AlbumCoverActivity cover = Robolectric.buildActivity(AlbumCoverActivity.class,
                next(app, AlbumCoverActivity.class)).setup().get();
        // Each poll lays the window out again before looking for the switch, so the latest state
        // of the screen is what gets checked.
        await(() -> {
            layout(cover.getWindow().getDecorView());
            return cover.findViewById(R.id.toggle_switch) != null;
        });
        press(cover.getWindow().getDecorView(), R.id.button);
        // An unpaid account gets the upgrade dialog, found by its fragment tag, and the switch is
        // then expected to turn back off.
        await(() -> cover.getSupportFragmentManager().findFragmentByTag("UpgradeRequiredDialogFragment") != null);
        // The switch is turned back off.
        await(() -> {
            layout(cover.getWindow().getDecorView());
            return !((SwitchCompat) cover.findViewById(R.id.toggle_switch)).isChecked();
        });
    }

    @Test
    public void albumLocksAreClearedWithTheEmailedCode() throws Exception {
        MainActivity main = signedInMainScreen();
        MediaManifest manifest = App.getManifestRepo().mediaManifest().toBlocking().value();
        // The first FolderRecord in the manifest is the album that gets locked.
        FolderRecord album = manifest.records().ofType(FolderRecord.class).toBlocking().first();
        // An album locked with its own password, as album settings leave it on a paid account.
        manifest.performUpdates(10020, () -> album.setPassword("4321"));
        shadowOf(main).clickMenuItem(R.id.MenuMainSettings);
        MainSettingsActivity hub = Robolectric.buildActivity(MainSettingsActivity.class,
                next(app, MainSettingsActivity.class)).setup().get();
        tap(row(hub.getWindow().getDecorView(), app.getString(R.string.album_locks)));
        AlbumLockSettingsActivity lock = Robolectric.buildActivity(AlbumLockSettingsActivity.class,
                next(app, AlbumLockSettingsActivity.class)).setup().get();
        View screen = lock.getWindow().getDecorView();
        // The first step's text must name the account's email address.
        assertEquals(lock.getString(R.string.password_open_email, "user@example.com"),
                ((TextView) lock.findViewById(R.id.step_1)).getText().toString());

        // Mail is counted before the tap, so the wait below matches exactly one new message, the
        // one holding the code.
        int mails = server.outbox().size();
        press(screen, R.id.send_access_code);
        await(() -> server.outbox().size() == mails + 1);
        String code = lastCode(server);

        // A wrong code is refused, and the lock stays.
        EditText field = (EditText) lock.findViewById(R.id.access_code);
        // Always differs from the real code: a code of "0000" gets "1111", and any other code gets
        // "0000".
        field.setText(code.equals("0000") ? "1111" : "0000");
        press(screen, R.id.enter_access_code_button);
        TextInputLayout fieldLayout = (TextInputLayout) lock.findViewById(R.id.access_code_title);
        await(() -> fieldLayout.getError() != null);
        // A refused code leaves the album's password unchanged.
        assertEquals("4321", album.password());

        field.setText(code);
        press(screen, R.id.enter_access_code_button);
        // The right code clears the password to the empty string.
        await(() -> "".equals(album.password()));
    }

    @Test
    public void themesPickASwatchAndAskAnUnpaidAccountToUpgradeForPinThemes() throws Exception {
        MainActivity main = signedInMainScreen();
        shadowOf(main).clickMenuItem(R.id.MenuMainSettings);
        MainSettingsActivity hub = Robolectric.buildActivity(MainSettingsActivity.class,
                next(app, MainSettingsActivity.class)).setup().get();
        tap(row(hub.getWindow().getDecorView(), app.getString(R.string.theme_label)));
        ThemeSettingsActivity themes = Robolectric.buildActivity(ThemeSettingsActivity.class,
                next(app, ThemeSettingsActivity.class)).setup().get();
        View screen = themes.getWindow().getDecorView();
        SwitchCompat dark = (SwitchCompat) themes.findViewById(R.id.switch_pin);
        press(screen, R.id.pin_button);
        assertNotNull(themes.getSupportFragmentManager().findFragmentByTag("UpgradeRequiredDialogFragment"));
        assertFalse(dark.isChecked());
        assertFalse(App.getTransfer().isDarkModeEnabled());

        RecyclerView swatches = (RecyclerView) themes.findViewById(R.id.recycler_view);
        layout(screen);
        // The swatch list is laid out before this so its second child exists.
        press(swatches.getChildAt(1), R.id.theme_item);
        assertEquals(unnamed.ColorTheme.values()[1], App.getTransfer().getPinTheme());
        // The pick is expected to start ThemeSettingsActivity again while the current screen
        // finishes.
        next(app, ThemeSettingsActivity.class);
        assertTrue(themes.isFinishing());
    }

    /** A new account signed up and verified, its PIN chosen on the launcher's way, on the main screen. */
    private MainActivity signedInMainScreen() throws Exception {
        // Each test calls this first, so the server and app are new each time.
        server = ApiServer.start();
        app = install(server);
        signUp(server, "user@example.com");
        // The launcher screen is built from the intent choosePin returns, and the main screen from
        // the MainActivity intent that follows.
        Robolectric.buildActivity(FrontDoorActivity.class, choosePin(app, "1234")).setup();
        mainScreen = Robolectric.buildActivity(MainActivity.class, next(app, MainActivity.class)).setup();
        return mainScreen.get();
    }

    /** Taps the main album on the main screen and opens the gallery it starts. */
    private MediaGalleryActivity openAlbum(MainActivity main) throws Exception {
        RecyclerView albums = (RecyclerView) main.findViewById(R.id.recycler_view);
        // Waits until a row showing "Album main" is laid out. The loop then clicks the container
        // of the child that shows it.
        await(() -> row(albums, "Album main") != null);
        for (int i = 0; i < albums.getChildCount(); i++) {
            if (row(albums.getChildAt(i), "Album main") != null) {
                albums.getChildAt(i).findViewById(R.id.container).performClick();
            }
        }
        // Pausing and stopping the main screen mimics the gallery covering it.
        mainScreen.pause().stop();
        return Robolectric.buildActivity(MediaGalleryActivity.class, next(app, MediaGalleryActivity.class)).setup().get();
    }

    /** The gallery FAB's document import, with a file picked in the system picker; the import runs to its end. */
    private void importFile(MediaGalleryActivity gallery, String name, byte[] content) throws Exception {
        importFile(gallery, name, content, true);
    }

    /**
     * Assumes the album was empty: the final wait expects exactly one grid item, so a second
     * import in the same test would not satisfy it.
     */
    private void importFile(MediaGalleryActivity gallery, String name, byte[] content, boolean sized) throws Exception {
        gallery.findViewById(R.id.action_a).performClick();
        Activity picker = Robolectric.buildActivity(ImportDocumentsActivity.class, next(app, ImportDocumentsActivity.class)).setup().get();
        File file = new File(Environment.getExternalStorageDirectory(), "Download/" + name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content);
        // The device's decoder tells the size of a picked video.
        if (sized) {
            ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
            ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        }
        // The picker screen asks the system for a file with a started-for-result intent, and that
        // intent is answered with RESULT_OK and the file's Uri.
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ImportExportService service = Robolectric.buildService(ImportExportService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        await(() -> shadowOf(service).isStoppedBySelf());
        // Clears the activities started during the import, so a later started() or next sees only
        // what comes after.
        shadowOf(app).clearNextStartedActivities();
        RecyclerView grid = (RecyclerView) gallery.findViewById(R.id.media);
        await(() -> grid.getAdapter().getItemCount() == 1);
    }

    /** Taps the grid's only item and opens the viewer it starts. */
    private MediaViewerActivity openViewer(MediaGalleryActivity gallery) throws Exception {
        RecyclerView grid = (RecyclerView) gallery.findViewById(R.id.media);
        // A RecyclerView has no child views until it is laid out, so the layout must come before
        // getChildAt(0).
        layout(gallery.getWindow().getDecorView());
        grid.getChildAt(0).findViewById(R.id.item_container).performClick();
        MediaViewerActivity viewer = Robolectric.buildActivity(MediaViewerActivity.class, next(app, MediaViewerActivity.class)).setup().get();
        layout(viewer.getWindow().getDecorView());
        return viewer;
    }

    /** The app chosen got a SEND of the photo's decrypted copy. */
    private static void assertSentPhoto(Intent sent) {
        assertEquals("com.example.messenger", sent.getPackage());
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/*", sent.getType());
        Uri file = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        Bitmap copy = BitmapFactory.decodeFile(file.getPath());
        assertEquals(40, copy.getWidth());
        assertEquals(Color.RED, copy.getPixel(20, 15));
    }

    /** Share, then the sheet's share-a-copy entry, then the messenger app in the picker. */
    private static void shareFrom(Activity screen) throws Exception {
        press(screen.getWindow().getDecorView(), R.id.share_btn);
        tap(row(screen.getWindow().getDecorView(), "Share to app"));
        // The chooser is used only once a dialog is showing and holds a list with at least one
        // entry.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && list(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null
                && list(ShadowDialog.getLatestDialog().getWindow().getDecorView()).getCount() > 0);
        ListView apps = list(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        for (int i = 0; i < apps.getCount(); i++) {
            if ("com.example.messenger".equals(((AppInfo) apps.getItemAtPosition(i)).packageName)) {
                apps.performItemClick(null, i, i);
            }
        }
        // Idling after the click lets the send intent be started before started() looks for it.
        idle();
    }

    private Intent started() throws InterruptedException {
        // Peeking only waits for an intent; getNextStartedActivity then takes it off the queue, so
        // successive calls return successive launches.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    private static ListView list(View root) {
        // Depth-first search in child order: the first ListView found is returned, or null when
        // the tree has none.
        if (root instanceof ListView) {
            return (ListView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ListView found = list(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view showing this text once the screen is laid out, or null. */
    private static View row(View root, String text) {
        // Lays out the whole window before the search, so views that appear only after layout can
        // be found.
        layout(root.getRootView());
        return viewWithText(root, text);
    }
}
