/*
 * Drives the album screens through Robolectric against a local ApiServer, starting from a new
 * account each time. Each test first calls signedInMainScreen, which sets the server and app
 * fields and keeps the MainActivity controller. openAlbum and back then move between that
 * controller and the gallery controller, pausing, stopping and restarting them the way real
 * navigation does. Documents come in through importNote, which answers the system picker with a
 * file on external storage and runs ImportExportService to its end; confirm fills in and accepts
 * the latest dialog. The @After method stops whichever server the test started.
 */
package com.brivelor.safe;

import static com.brivelor.safe.AppDriver.await;
import static com.brivelor.safe.AppDriver.choosePin;
import static com.brivelor.safe.AppDriver.idle;
import static com.brivelor.safe.AppDriver.install;
import static com.brivelor.safe.AppDriver.layout;
import static com.brivelor.safe.AppDriver.next;
import static com.brivelor.safe.AppDriver.selectAll;
import static com.brivelor.safe.AppDriver.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galtetor.app.App;
import com.galtetor.app.R;
import com.galtetor.app.docs.view.ImportDocumentsActivity;
import com.galtetor.app.main.view.MainActivity;
import com.galtetor.app.help.view.HelpActivity;
import com.galtetor.app.media.view.AlbumSettingsActivity;
import com.galtetor.app.media.view.MediaGalleryActivity;
import com.galtetor.app.media.view.MediaViewerActivity;
import com.galtetor.app.monetization.UpsellActivity;
import com.galtetor.app.service.ImportExportService;
import com.galtetor.app.settings.view.AccountSettingsActivity;
import com.galtetor.app.settings.view.MainSettingsActivity;
import com.github.clans.fab.FloatingActionButton;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import server.ApiServer;
import unnamed.FolderRecord;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/**
 * The album screens as a user goes through them on a new account: the main screen's album list, FAB and menu;
 * an album's grid with a document imported into it and the grid's actions on a selection; album settings;
 * export back to device storage; the viewer. Each test is an install of its own.
 */
@RunWith(FreshInstallRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumsJobsTest {
    /**
     * Content of every imported note; the export test compares the exported file against it.
     */
    private static final String NOTE = "a private note";
    private ApiServer server;
    private Application app;

    @After
    public void stopServer() {
        // server is null when a test failed before signedInMainScreen started one.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void mainScreenListsAlbumsAndItsFabAndMenuLeadOn() throws Exception {
        MainActivity main = signedInMainScreen();
        RecyclerView albums = (RecyclerView) main.findViewById(R.id.recycler_view);
        // The default album is listed once the manifest has loaded.
        await(() -> row(albums, "Album main") != null);

        // The FAB's new-album option takes a name; a name in use is refused and the dialog stays open.
        View fab = main.findViewById(R.id.fab);
        // The FAB's menu_refresh view opens the new-album name dialog that confirm fills in.
        fab.findViewById(R.id.menu_refresh).performClick();
        confirm(R.id.confirm_input_text, "Taxes");
        await(() -> row(albums, "Taxes") != null);
        fab.findViewById(R.id.menu_refresh).performClick();
        confirm(R.id.confirm_input_text, "Taxes");
        // A duplicate name keeps the dialog open and is reported by toast.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(main.getString(R.string.folder_create_fail_exists), ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().dismiss();

        // A category option makes an album of that kind and opens it.
        for (int i = 0; i < ((ViewGroup) fab).getChildCount(); i++) {
            View option = ((ViewGroup) fab).getChildAt(i);
            // Options are matched by their label text, the localized documents-album name, and
            // every option that matches is clicked.
            if (option instanceof FloatingActionButton && main.getString(R.string.album_documents).equals(((FloatingActionButton) option).getLabelText())) {
                option.performClick();
            }
        }
        Intent opened = next(app, MediaGalleryActivity.class);
        // The album is looked up by name in the stored manifest, and the started gallery's "album"
        // extra must carry its id.
        FolderRecord documents = App.getManifestRepo().mediaManifest().toBlocking().value().folderWithName(main.getString(R.string.album_documents));
        assertEquals(documents.id(), opened.getStringExtra("album"));
        await(() -> row(albums, main.getString(R.string.album_documents)) != null);

        // The menu's entries open their screens; the backup-key entry tells where the key is kept.
        shadowOf(main).clickMenuItem(R.id.MenuMainSettings);
        next(app, MainSettingsActivity.class);
        shadowOf(main).clickMenuItem(R.id.MenuBuyPremium);
        next(app, UpsellActivity.class);
        shadowOf(main).clickMenuItem(R.id.MenuRestorePurchase);
        next(app, AccountSettingsActivity.class);
        shadowOf(main).clickMenuItem(R.id.MenuOnlineHelp);
        next(app, HelpActivity.class);
        shadowOf(main).clickMenuItem(R.id.MenuBackupKey);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        String message = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        // The message must contain the absolute path of the .key file under the app's root
        // directory.
        assertTrue(message, message.contains(new File(App.getRootDir(), ".key").getAbsolutePath()));
    }

    @Test
    public void gridMovesItsSelectionAndTrashesIt() throws Exception {
        MainActivity main = signedInMainScreen();
        MediaGalleryActivity gallery = openAlbum(main, "Album main");
        importNote(gallery, "note.txt");
        RecyclerView grid = (RecyclerView) gallery.findViewById(R.id.media);

        // Moved to a new album made from the move sheet.
        selectAll(gallery);
        // The move button opens the move sheet, and idle lets it show.
        gallery.findViewById(R.id.move_btn).performClick();
        idle();
        // The sheet's cancel_btn leads to the dialog that names a new album; its field is
        // input_field.
        gallery.getWindow().getDecorView().findViewById(R.id.cancel_btn).performClick();
        confirm(R.id.input_field, "Taxes");
        // An empty grid shows that the item left this album.
        await(() -> grid.getAdapter().getItemCount() == 0);
        back(gallery);

        // Moved back to an album listed on the move sheet.
        MediaGalleryActivity taxes = openAlbum(main, "Taxes");
        RecyclerView taxesGrid = (RecyclerView) taxes.findViewById(R.id.media);
        await(() -> taxesGrid.getAdapter().getItemCount() == 1);
        selectAll(taxes);
        taxes.findViewById(R.id.move_btn).performClick();
        idle();
        RecyclerView targets = (RecyclerView) taxes.getWindow().getDecorView().findViewById(R.id.menu_list);
        // Sheet rows are found by title, as in the album list. Tapping a row's button moves the
        // selection to that album.
        row(targets, "Album main").findViewById(R.id.button).performClick();
        await(() -> taxesGrid.getAdapter().getItemCount() == 0);
        back(taxes);

        // Trashed: the trash album shows up, and opening it asks an unpaid account to upgrade.
        gallery = openAlbum(main, "Album main");
        RecyclerView mainGrid = (RecyclerView) gallery.findViewById(R.id.media);
        await(() -> mainGrid.getAdapter().getItemCount() == 1);
        selectAll(gallery);
        gallery.findViewById(R.id.delete_btn).performClick();
        // The delete confirmation has no text field, so only the positive button is pressed.
        confirm(0, null);
        await(() -> mainGrid.getAdapter().getItemCount() == 0);
        back(gallery);
        RecyclerView albums = (RecyclerView) main.findViewById(R.id.recycler_view);
        // After the trash, a trash album row appears in the album list.
        await(() -> row(albums, main.getString(R.string.album_trash)) != null);
        row(albums, main.getString(R.string.album_trash)).findViewById(R.id.container).performClick();
        await(() -> main.getSupportFragmentManager().findFragmentByTag("UpgradeRequiredDialogFragment") != null);
        // The upgrade dialog appears and no activity is started, so the trash album does not open.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void albumSettingsRenameTheAlbum() throws Exception {
        MainActivity main = signedInMainScreen();
        // Creates the Taxes album through the same new-album dialog as in the first test.
        main.findViewById(R.id.menu_refresh).performClick();
        confirm(R.id.confirm_input_text, "Taxes");
        MediaGalleryActivity gallery = openAlbum(main, "Taxes");
        // The configure entry of the gallery's toolbar menu starts AlbumSettingsActivity, which
        // next() hands to the builder.
        gallery.toolbar.getMenu().performIdentifierAction(R.id.menu_album_configure, 0);
        AlbumSettingsActivity settings = Robolectric.buildActivity(AlbumSettingsActivity.class, next(app, AlbumSettingsActivity.class)).setup().get();
        TextView name = (TextView) settings.findViewById(R.id.album_settings_name_subtitle);
        // contentEquals compares against the CharSequence without converting it to a String.
        await(() -> "Taxes".contentEquals(name.getText()));

        // The name an album already has is refused, and the dialog stays open for another.
        settings.findViewById(R.id.album_settings_name_layout).performClick();
        confirm(R.id.dialog_input_text, "Taxes");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // On this screen the refusal shows as a snackbar, not a toast.
        assertEquals(settings.getString(R.string.album_name_taken),
                ((TextView) settings.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        confirm(R.id.dialog_input_text, "Receipts");
        // A free name closes the dialog and renames the album in the manifest.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        await(() -> "Receipts".contentEquals(name.getText()));
        assertNotNull(App.getManifestRepo().mediaManifest().toBlocking().value().folderWithName("Receipts"));
    }

    @Test
    public void exportUnhidesTheDocumentToDeviceStorage() throws Exception {
        MainActivity main = signedInMainScreen();
        MediaGalleryActivity gallery = openAlbum(main, "Album main");
        importNote(gallery, "note.txt");
        RecyclerView grid = (RecyclerView) gallery.findViewById(R.id.media);
        // A device with room for the exported copy.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 500, 500);
        selectAll(gallery);
        // The enabled check is made on bt_export, while the click goes to export_btn.
        assertTrue(gallery.findViewById(R.id.bt_export).isEnabled());
        gallery.findViewById(R.id.export_btn).performClick();
        confirm(0, null);
        // Export runs in ImportExportService like import, and the test starts it by hand.
        runImportExport();
        // The exported copy keeps its name, in a public subfolder of the Documents directory.
        File exported = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "public/note.txt");
        assertEquals(NOTE, new String(Files.readAllBytes(exported.toPath()), StandardCharsets.UTF_8));
        // Unhidden, it leaves the vault.
        await(() -> grid.getAdapter().getItemCount() == 0);
    }

    @Test
    public void viewerOpensTheTappedRowAndPlaysASlideshow() throws Exception {
        MainActivity main = signedInMainScreen();
        MediaGalleryActivity gallery = openAlbum(main, "Album main");
        // Three documents imported over a few seconds (an item is dated to the second), then the album
        // opened again from the album list.
        String[] names = {"note.txt", "list.csv", "plan.md"};
        for (String name : names) {
            importNote(gallery, name);
            // Sleeping just over a second gives each item its own timestamp, and so a fixed order
            // in the grid.
            Thread.sleep(1100);
        }
        // Reopening the album loads all three items at once.
        back(gallery);
        gallery = openAlbum(main, "Album main");
        RecyclerView grid = (RecyclerView) gallery.findViewById(R.id.media);
        await(() -> grid.getAdapter().getItemCount() == names.length);
        AppDriver.save(gallery.getWindow().getDecorView(), "album-grid");
        // Baseline count, used to show that paging by hand adds no toast.
        int toasts = ShadowToast.shownToastCount();

        // Each row opens its own document, at the row's place in the album.
        MediaViewerActivity viewer = null;
        for (int i = 0; i < names.length; i++) {
            // Scrolling and layout give row i a view holder; findViewHolderForAdapterPosition
            // returns null for rows that are not laid out.
            grid.scrollToPosition(i);
            layout(gallery.getWindow().getDecorView());
            View row = grid.findViewHolderForAdapterPosition(i).itemView;
            String name = ((TextView) row.findViewById(R.id.name)).getText().toString();
            row.findViewById(R.id.item_container).performClick();
            ActivityController<MediaViewerActivity> opened = Robolectric.buildActivity(MediaViewerActivity.class, next(app, MediaViewerActivity.class)).setup();
            viewer = opened.get();
            await(() -> opened.get().findViewById(R.id.textLabel) != null);
            // The title is the position plus one, over the total; the second row, for example,
            // gives "2 / 3".
            assertEquals((i + 1) + " / 3", title(viewer));
            // The label carries the text after the first dot of the row's name, so "list.csv"
            // gives "csv", and a name like "a.b.csv" would give "b.csv".
            assertEquals(viewer.getString(R.string.lock_enter_password_cannot_view_type, name.substring(name.indexOf('.') + 1)), shownLabel(viewer));
            if (i < names.length - 1) {
                // Every viewer but the last is torn down; the last stays for the paging and
                // slideshow checks.
                opened.pause().stop().destroy();
            }
        }
        AppDriver.save(viewer.getWindow().getDecorView(), "viewer");

        // Paging by hand shows no toast.
        viewer.viewPager.setCurrentItem(0, true);
        idle();
        assertEquals("1 / 3", title(viewer));
        assertEquals(toasts, ShadowToast.shownToastCount());

        // The menu's slideshow turns a page every few seconds until the menu stops it.
        Toolbar toolbar = (Toolbar) viewer.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_play_slideshow, 0));
        assertEquals(viewer.getString(R.string.slideshow_started), ShadowToast.getTextOfLatestToast());
        // Three seconds of main-looper time turn one page: first from 1 to 2, then from 2 to 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("2 / 3", title(viewer));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("3 / 3", title(viewer));
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_play_slideshow, 0));
        assertEquals(viewer.getString(R.string.slideshow_stopped), ShadowToast.getTextOfLatestToast());
        // Six more seconds after stopping leave the viewer on page 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("3 / 3", title(viewer));
    }

    /** A new account signed up and verified, its PIN chosen on the launcher's way, on the main screen. */
    private ActivityController<MainActivity> mainScreen;
    /**
     * Controller of the open gallery; openAlbum sets it and back tears it down.
     */
    private ActivityController<MediaGalleryActivity> galleryScreen;

    private MainActivity signedInMainScreen() throws Exception {
        server = ApiServer.start();
        app = install(server);
        signUp(server, "user@example.com");
        // The launcher is built with choosePin's intent for PIN 1234, and the MainActivity it
        // starts is then built by hand from that intent.
        Robolectric.buildActivity(FrontDoorActivity.class, choosePin(app, "1234")).setup();
        mainScreen = Robolectric.buildActivity(MainActivity.class, next(app, MainActivity.class)).setup();
        return mainScreen.get();
    }

    /** Taps the album with this title on the main screen and opens the gallery it starts. */
    private MediaGalleryActivity openAlbum(MainActivity main, String title) throws Exception {
        RecyclerView albums = (RecyclerView) main.findViewById(R.id.recycler_view);
        await(() -> row(albums, title) != null);
        row(albums, title).findViewById(R.id.container).performClick();
        // The main screen is paused and stopped while the gallery covers it, and back() restarts
        // it.
        mainScreen.pause().stop();
        galleryScreen = Robolectric.buildActivity(MediaGalleryActivity.class, next(app, MediaGalleryActivity.class)).setup();
        return galleryScreen.get();
    }

    /** Back from the gallery to the main screen. */
    private void back(MediaGalleryActivity gallery) {
        gallery.onBackPressed();
        galleryScreen.pause().stop().destroy();
        // restart().resume() brings the main screen back through onRestart and onResume; idle then
        // runs its posted work.
        mainScreen.restart().resume();
        idle();
    }

    private static String title(MediaViewerActivity viewer) {
        return ((Toolbar) viewer.findViewById(R.id.toolbar)).getTitle().toString();
    }

    /** The label of the page the viewer shows: the pager's page at its scroll position. */
    private static String shownLabel(MediaViewerActivity viewer) {
        layout(viewer.getWindow().getDecorView());
        for (int i = 0; i < viewer.viewPager.getChildCount(); i++) {
            View page = viewer.viewPager.getChildAt(i);
            // The page whose left edge equals the pager's scroll offset is the one on screen. The
            // method returns null when none lines up.
            if (page.getLeft() == viewer.viewPager.getScrollX()) {
                return ((TextView) page.findViewById(R.id.textLabel)).getText().toString();
            }
        }
        return null;
    }

    private static View row(RecyclerView list, String title) {
        // The whole window is laid out first so the RecyclerView has rows for its current data.
        // Only child views laid out are searched, so a row scrolled off screen returns null.
        layout(list.getRootView());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(R.id.title);
            if (text != null && title.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The gallery FAB's document import, with a note of this name picked in the system picker; the import runs to its end. */
    private void importNote(MediaGalleryActivity gallery, String name) throws Exception {
        RecyclerView grid = (RecyclerView) gallery.findViewById(R.id.media);
        // Count before the import; the wait at the end expects exactly one more.
        int count = grid.getAdapter().getItemCount();
        gallery.findViewById(R.id.action_a).performClick();
        Activity picker = Robolectric.buildActivity(ImportDocumentsActivity.class, next(app, ImportDocumentsActivity.class)).setup().get();
        File note = new File(Environment.getExternalStorageDirectory(), "Download/" + name);
        note.getParentFile().mkdirs();
        // The file is written after the picker has started but before its result is delivered.
        Files.write(note.toPath(), NOTE.getBytes(StandardCharsets.UTF_8));
        // The picker's own request intent is passed back, so the result matches the request it
        // made.
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(note)));
        runImportExport();
        // Clears leftover launches, so the caller's next next() call sees only later ones.
        shadowOf(app).clearNextStartedActivities();
        await(() -> grid.getAdapter().getItemCount() == count + 1);
    }

    private void runImportExport() throws Exception {
        ImportExportService service = Robolectric.buildService(ImportExportService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        await(() -> shadowOf(service).isStoppedBySelf());
    }

    /** Types the text into the latest dialog's field, when given, and taps its positive button. */
    private static void confirm(int field, String text) {
        // Idling first lets the dialog show; the idle after the click lets the button's work run.
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (text != null) {
            ((EditText) dialog.findViewById(field)).setText(text);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

}
