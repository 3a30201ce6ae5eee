/*
 * Runs the document scanner on Robolectric from the camera through review, crop and save, and
 * imports a photo from the device's media store. Every scan uses the same helpers. openCamera
 * opens the camera from the main album's gallery and answers the permission prompt. capture takes
 * one shot and overwrites the new page's file with the drawn page(). review waits until the pager
 * holds the requested number of pages. Between steps, PageRegistry.INSTANCE is read as the shared
 * list of captured pages, and after a save the media manifest is read for the stored
 * DocumentRecord. Corners are compared with CORNERS, the sheet drawn on an 800 by 600 bitmap,
 * within 12 pixels, and saved sizes within 15.
 */
package com.brivelor.safe;

import static com.brivelor.safe.AppDriver.answerPermission;
import static com.brivelor.safe.AppDriver.await;
import static com.brivelor.safe.AppDriver.install;
import static com.brivelor.safe.AppDriver.next;
import static com.brivelor.safe.AppDriver.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.hardware.Camera;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.MessageQueue;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galtetor.app.App;
import com.galtetor.app.R;
import com.galtetor.app.docs.DocCameraActivity;
import com.galtetor.app.docs.DocPageAdjustView;
import com.galtetor.app.dcim.view.DCIMGalleryFragment;
import com.galtetor.app.dcim.view.ImportPhotosActivity;
import com.galtetor.app.docs.DocPageCropActivity;
import com.galtetor.app.docs.DocReviewActivity;
import com.galtetor.app.media.view.MediaGalleryActivity;
import com.galtetor.app.service.ImportExportService;
import com.galtetor.core.manifests.storage.media.MediaManifest;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import server.ApiServer;
import unnamed.BlobRecord2;
import unnamed.DocumentRecord;
import unnamed.FolderType;
import unnamed.NormalizedQuadrilateral;
import unnamed.PageAdapter;
import unnamed.Page2;
import unnamed.PageRegistry;

import org.opencv.core.Point;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

/**
 * The document camera, the review of its pages, the crop of one page, and the import from the device
 * gallery. Each method is a fresh install (FreshInstallRunner), signed in.
 */
@RunWith(FreshInstallRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DocScanJobsTest {
    /**
     * Started fresh for each method in signedIn and stopped in stopServer; the app is installed
     * against it.
     */
    private ApiServer server;
    private Application app;

    @Before
    public void signedIn() throws Exception {
        server = ApiServer.start();
        app = install(server);
        signUp(server, "user@example.com");
        // The shadow camera list starts empty, so camera id 0 is registered as back-facing and the
        // camera feature is switched on; without both the camera screen has no device to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // The camera permission is not granted yet: the document camera asks for it.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Two shots should show a count of 2, and Done should start the review with "other" as its
     * authored type.
     */
    @Test
    public void cameraCollectsPagesAndHandsThemToReview() throws Exception {
        DocCameraActivity camera = openCamera();
        // The preview runs, and its frames go through the page-edge detection.
        Camera device = camera.getPresenter().getCameraController$safe().getCamera();
        // The preview must already be running before a frame can be fed to it.
        assertTrue(shadowOf(device).isPreviewing());
        // One frame of the drawn page, scaled to the preview size the camera reports, goes through
        // the preview callback so the edge detection has a sheet to find.
        shadowOf(device).invokePreviewCallback(nv21(page(), device.getParameters().getPreviewSize()));
        capture(camera);
        capture(camera);
        assertEquals("2", ((TextView) camera.findViewById(R.id.collection_count)).getText().toString());
        camera.findViewById(R.id.next_done).performClick();
        Intent review = next(app, DocReviewActivity.class);
        assertEquals("other", review.getStringExtra(DocReviewActivity.Companion.getAUTHORED_TYPE()));
    }

    @Test
    public void reviewRenamesDropsAPageAndSavesTheDocumentIntoTheAlbum() throws Exception {
        // Two shots through the camera, then the review screen once its pager holds both pages.
        DocReviewActivity review = reviewOfTwoPages();
        // The first scan takes the plain name, with no number.
        assertEquals("New Document", ((TextView) review.findViewById(R.id.doc_name)).getText().toString());
        // Each page's edges were found on the picture.
        for (Page2 page : PageRegistry.INSTANCE.getPages()) {
            // The picture is not turned here, so fractions are scaled by 800 and 600.
            assertCorners(page.getQuad(), 800, 600);
        }
        // The name row opens a text dialog; the positive button applies what was typed.
        review.findViewById(R.id.type_selector).performClick();
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.dialog_input_text)).setText("Receipts");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Receipts", ((TextView) review.findViewById(R.id.doc_name)).getText().toString());

        ViewPager pager = (ViewPager) review.findViewById(R.id.pager);
        // Deletes the page shown first and confirms the dialog.
        pager.getChildAt(0).findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the queued main-thread work so the removal reaches the adapter before its count is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getAdapter().getCount());

        ((Toolbar) review.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.doc_review_action_done, 0);
        // The screen finishing marks the end of the save, so the manifest is read only after that.
        await(review::isFinishing);
        MediaManifest manifest = App.getManifestRepo().mediaManifest().toBlocking().value();
        // single() fails unless exactly one DocumentRecord exists, so the two shots and the
        // deletion must leave one document.
        DocumentRecord document = manifest.records().ofType(DocumentRecord.class).toBlocking().single();
        assertEquals("Receipts", document.name());
        assertEquals(FolderType.MAIN.id, document.locationRecord().id());
        // Worked size: the top edge runs from (150,100) to (650,120), about 500 pixels, and the
        // right edge from (650,120) to (620,500), about 381 pixels.
        BlobRecord2 blob = document.getFirstBlobRecord();
        // Saved as the sheet alone, straightened: about 500 by 380 of the 800 by 600 picture.
        assertEquals(500, blob.widthInPixels(), 15);
        assertEquals(380, blob.heightInPixels(), 15);
    }

    /**
     * After one turn the page reports 90 degrees, its quad matches the sheet in the turned 600 by
     * 800 frame, and the saved size swaps to about 380 by 500. A second scan then needs a name
     * different from the saved one.
     */
    @Test
    public void cropScreenShowsTheFoundEdgesAndATurnIsSavedWithThePage() throws Exception {
        DocReviewActivity review = reviewOfTwoPages();
        DocPageCropActivity crop = openCrop(review);
        Toolbar toolbar = (Toolbar) crop.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.postsave_rotate, 0);
        toolbar.getMenu().performIdentifierAction(R.id.postsave_done, 0);
        // Done finishes the crop screen at once, without waiting.
        assertTrue(crop.isFinishing());
        Page2 page = PageRegistry.INSTANCE.getPages().get(0);
        assertEquals(90, page.getRotation());
        // The corners shown were the ones found, and they stay on the sheet across the turn.
        assertCorners(page.getQuad(), 600, 800);

        ((Toolbar) review.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.doc_review_action_done, 0);
        await(review::isFinishing);
        MediaManifest manifest = App.getManifestRepo().mediaManifest().toBlocking().value();
        DocumentRecord saved = manifest.records().ofType(DocumentRecord.class).toBlocking().single();
        // Width and height swap because of the 90-degree turn recorded on the page.
        assertEquals(380, saved.getFirstBlobRecord().widthInPixels(), 15);
        assertEquals(500, saved.getFirstBlobRecord().heightInPixels(), 15);

        // The next scan is named apart from the saved one, by the next number.
        DocReviewActivity next = reviewOfTwoPages();
        String name = ((TextView) next.findViewById(R.id.doc_name)).getText().toString();
        // The first document is already saved, so the new review must not reuse its name.
        assertNotEquals(saved.name(), name);
        assertTrue(name.startsWith("New Document ("));
    }

    /**
     * Page 3 is drawn landscape first. With the review paused, its crop screen turns it, and after
     * resume the same ImageView must show a portrait drawable.
     */
    @Test
    public void aTurnOnTheLastOfFourPagesShowsWhenTheReviewIsBack() throws Exception {
        ActivityController<DocReviewActivity> screen = review(4);
        DocReviewActivity review = screen.get();
        ViewPager pager = (ViewPager) review.findViewById(R.id.pager);
        // Stepping one item at a time, with the main looper idled after each step, makes the pager
        // build the views near each position until page 3's view exists.
        for (int i = 1; i <= 3; i++) {
            pager.setCurrentItem(i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Page 3's view is found by using its page object as the view tag.
        ImageView image = (ImageView) pager.findViewWithTag(((PageAdapter) pager.getAdapter()).getPage(3)).findViewById(R.id.image);
        // Wider than tall means the unturned 800 by 600 picture has been drawn.
        await(() -> image.getDrawable() != null && image.getDrawable().getIntrinsicWidth() > image.getDrawable().getIntrinsicHeight());

        // Pausing mimics the crop screen covering the review; resume is where the turned picture
        // should be drawn again.
        screen.pause();
        Toolbar toolbar = (Toolbar) openCrop(review).findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.postsave_rotate, 0);
        toolbar.getMenu().performIdentifierAction(R.id.postsave_done, 0);
        screen.resume();
        // The page shown is drawn again, turned.
        await(() -> image.getDrawable() != null && image.getDrawable().getIntrinsicWidth() < image.getDrawable().getIntrinsicHeight());
        assertTrue(image.getDrawable().getIntrinsicWidth() < image.getDrawable().getIntrinsicHeight());
    }

    /**
     * After a turn, dragging one handle must move that handle and that quad corner only. The
     * opposite corner must stay on the found sheet.
     */
    @Test
    public void aCornerDraggedOnATurnedPageFollowsTheFinger() throws Exception {
        DocPageCropActivity crop = openCrop(reviewOfTwoPages());
        Toolbar toolbar = (Toolbar) crop.findViewById(R.id.toolbar);
        // Turned, the sheet is wider than tall and sits lower in the upright screen.
        toolbar.getMenu().performIdentifierAction(R.id.postsave_rotate, 0);
        DocPageAdjustView image = (DocPageAdjustView) crop.findViewById(R.id.image);
        // Reads the view's private points array by reflection. The array is read again after the
        // touches, so the handle's new position shows there. Each corner is an x,y pair, and the
        // pair at 6 and 7 is the one this test drags.
        Field field = DocPageAdjustView.class.getDeclaredField("points");
        field.setAccessible(true);
        float[] handles = (float[]) field.get(image);
        float x = handles[6], y = handles[7];
        // Down, move and up at 0, 10 and 20 ms, moving 40 pixels right and 40 down in view
        // coordinates.
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + 40, y + 40, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x + 40, y + 40, 0));
        // The top-left corner is drawn where the finger left it.
        assertEquals(x + 40, handles[6], 1);
        assertEquals(y + 40, handles[7], 1);
        toolbar.getMenu().performIdentifierAction(R.id.postsave_done, 0);
        NormalizedQuadrilateral quad = PageRegistry.INSTANCE.getPages().get(0).getQuad();
        // The dragged corner must be more than 12 pixels away on at least one axis of the turned
        // 600 by 800 picture, while the bottom-right corner below stays within 12 of where it was
        // found.
        assertTrue(Math.abs(quad.getTl().x * 600 - CORNERS[0]) > 12 || Math.abs(quad.getTl().y * 800 - CORNERS[1]) > 12);
        assertEquals(CORNERS[4], quad.getBr().x * 600, 12);
        assertEquals(CORNERS[5], quad.getBr().y * 800, 12);
    }

    /**
     * One JPEG in the device's Camera album is listed, opened, picked and imported. The service's
     * work is expected to store an 800-pixel-wide document in the main album and remove the
     * device's file.
     */
    @Test
    public void photosPickedFromADeviceAlbumAreImportedIntoTheAlbum() throws Exception {
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/IMG_1.jpg");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            page().compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // Routes the content resolver's MediaStore queries to DeviceMedia, so the importer sees
        // only the one photo.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new DeviceMedia(photo));

        MediaGalleryActivity gallery = Robolectric.buildActivity(MediaGalleryActivity.class,
                MediaGalleryActivity.createIntent(app, FolderType.MAIN.id)).setup().get();
        gallery.findViewById(R.id.action_c).performClick();
        ImportPhotosActivity importer = Robolectric.buildActivity(ImportPhotosActivity.class, next(app, ImportPhotosActivity.class)).setup().get();
        // The device's albums are listed; the user opens one and picks its photo.
        ListView albums = (ListView) importer.findViewById(android.R.id.list);
        // Exactly one album is expected, the Camera bucket from DeviceMedia.
        await(() -> albums.getAdapter() != null && albums.getAdapter().getCount() == 1);
        albums.performItemClick(albums.getAdapter().getView(0, null, albums), 0, 0);
        // Runs the queued work so the photo grid fragment is attached before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        DCIMGalleryFragment photos = (DCIMGalleryFragment) importer.getSupportFragmentManager().findFragmentById(R.id.dcim_gallery);
        await(() -> photos.gridView.getAdapter().getCount() == 1);
        AppDriver.save(importer.getWindow().getDecorView(), "dcim-gallery");
        photos.gridView.performItemClick(photos.gridView.getAdapter().getView(0, null, photos.gridView), 0, 0);
        photos.getView().findViewById(R.id.import_button).performClick();
        assertTrue(importer.isFinishing());

        // The import runs in ImportExportService, built from the intent the importer started and
        // given one start command with flags 0 and start id 1. The test then waits until the
        // service stops itself.
        ImportExportService service = Robolectric.buildService(ImportExportService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        await(() -> shadowOf(service).isStoppedBySelf());
        MediaManifest manifest = App.getManifestRepo().mediaManifest().toBlocking().value();
        DocumentRecord imported = manifest.records().ofType(DocumentRecord.class).toBlocking().single();
        assertEquals(FolderType.MAIN.id, imported.locationRecord().id());
        // 800 is the whole picture's width: an imported photo is stored as a full picture, not
        // cropped to the sheet the way a scanned page is.
        assertEquals(800, imported.getFirstBlobRecord().widthInPixels());
        // Hidden in the vault, the photo leaves the device's album.
        assertFalse(photo.exists());
    }

    /** The device's media store: one photo in its Camera album, no videos, no made thumbnails. */
    private static final class DeviceMedia extends ContentProvider {
        private final File photo;

        DeviceMedia(File photo) {
            this.photo = photo;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            boolean album = selection != null && (args == null || "Camera".equals(args[0]));
            if (album && uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                Map<String, Object> row = new HashMap<>();
                row.put(MediaStore.MediaColumns._ID, 1L);
                row.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, "Camera");
                row.put(MediaStore.MediaColumns.DATA, photo.getAbsolutePath());
                row.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                row.put(MediaStore.MediaColumns.DATE_ADDED, 1L);
                // Row values follow the caller's projection order; a requested column not among
                // the five mapped ones gets null.
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true tells the resolver the provider is ready; nothing needs to be set up.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not modelled: insert returns null, and delete and update report zero
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private DocReviewActivity reviewOfTwoPages() throws Exception {
        return review(2).get();
    }

    /**
     * Returns the controller rather than the activity so a caller can pause and resume the review.
     * The wait for exactly `pages` pages also confirms that each capture became a page.
     */
    private ActivityController<DocReviewActivity> review(int pages) throws Exception {
        DocCameraActivity camera = openCamera();
        for (int i = 0; i < pages; i++) {
            capture(camera);
        }
        camera.findViewById(R.id.next_done).performClick();
        ActivityController<DocReviewActivity> screen = Robolectric.buildActivity(DocReviewActivity.class, next(app, DocReviewActivity.class)).setup();
        ViewPager pager = (ViewPager) screen.get().findViewById(R.id.pager);
        await(() -> pager.getAdapter().getCount() == pages);
        return screen;
    }

    /** The quad, as fractions of the picture's width and height as shown (turned or not), is the sheet's corners. */
    private static void assertCorners(NormalizedQuadrilateral quad, int width, int height) {
        // The order tl, tr, br, bl matches the pairs in CORNERS. For example, tl.x of 0.1875 times
        // 800 gives 150, the first x.
        Point[] found = {quad.getTl(), quad.getTr(), quad.getBr(), quad.getBl()};
        for (int i = 0; i < 4; i++) {
            assertEquals(CORNERS[2 * i], found[i].x * width, 12);
            assertEquals(CORNERS[2 * i + 1], found[i].y * height, 12);
        }
    }

    /** Opens the crop screen from the review's edit button, laid out before the page's picture is decoded. */
    private DocPageCropActivity openCrop(DocReviewActivity review) throws Exception {
        // The edit button starts the crop screen, and its intent is read back with next.
        review.findViewById(R.id.edit_page).performClick();
        // On a device the screen is laid out before the page's picture is decoded: the main thread's
        // ordinary messages (the decoded picture among them) wait until the first layout is done.
        MessageQueue queue = Looper.getMainLooper().getQueue();
        // postSyncBarrier is hidden API, so it is called by reflection. While the barrier stands,
        // synchronous messages queued on the main thread wait, and setup lays the screen out
        // first.
        int barrier = (int) MessageQueue.class.getMethod("postSyncBarrier").invoke(queue);
        DocPageCropActivity crop = Robolectric.buildActivity(DocPageCropActivity.class, next(app, DocPageCropActivity.class)).setup().get();
        // The barrier is removed with the token postSyncBarrier returned; left in place, it would
        // keep holding back main-thread messages for the rest of the method.
        MessageQueue.class.getMethod("removeSyncBarrier", int.class).invoke(queue, barrier);
        // The crop screen is handed back only after it reports it has stopped loading.
        await(() -> !crop.isLoading$safe());
        return crop;
    }

    private DocCameraActivity openCamera() throws Exception {
        MediaGalleryActivity gallery = Robolectric.buildActivity(MediaGalleryActivity.class,
                MediaGalleryActivity.createIntent(app, FolderType.MAIN.id)).setup().get();
        // action_d on the main album's gallery starts the document camera.
        gallery.findViewById(R.id.action_d).performClick();
        Intent intent = next(app, DocCameraActivity.class);
        // Read before setup, because the prompt is answered over a screen that is already set up.
        // Once the grant holds, later calls in the same method skip the prompt branch, as the
        // second scan in the crop test does.
        boolean firstUse = app.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
        ActivityController<DocCameraActivity> screen = Robolectric.buildActivity(DocCameraActivity.class, intent).setup();
        if (firstUse) {
            // The system asks over the camera screen, and the user allows it.
            answerPermission(app, screen, Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
            // Resuming again lets the screen go on now that the permission is granted.
            screen.resume();
        }
        DocCameraActivity camera = screen.get();
        // The camera is opened outside the test thread's control, so the test waits until the
        // presenter holds one.
        await(() -> camera.getPresenter().getCameraController$safe().getCamera() != null);
        return camera;
    }

    /** Taps the shutter; the device focuses and takes the picture, which is a drawn page. */
    private void capture(DocCameraActivity activity) throws Exception {
        // A second apart, as a user takes them: a capture is named by the second it was taken in.
        Thread.sleep(1000);
        // The page count before the tap tells which index the new page will take.
        int before = PageRegistry.INSTANCE.getPages().size();
        activity.findViewById(R.id.capture).performClick();
        Camera camera = activity.getPresenter().getCameraController$safe().getCamera();
        await(() -> shadowOf(camera).hasRequestedAutoFocus());
        // The shadow camera never calls back on its own; a successful focus has to be delivered
        // for the picture to be taken.
        shadowOf(camera).invokeAutoFocusCallback(true, camera);
        await(() -> PageRegistry.INSTANCE.getPages().size() == before + 1);
        // Index `before` is the new page, because the list grew by exactly one. Its file is
        // overwritten with the drawn sheet at JPEG quality 95, so later detection and cropping
        // always see the same picture.
        try (FileOutputStream out = new FileOutputStream(PageRegistry.INSTANCE.getPages().get(before).getFile())) {
            page().compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
    }

    /** The frame the preview would deliver of this picture: its brightness, no colour. */
    private static byte[] nv21(Bitmap picture, Camera.Size size) {
        Bitmap scaled = Bitmap.createScaledBitmap(picture, size.width, size.height, true);
        // NV21 holds a full-size luminance plane followed by interleaved chroma at half that size.
        // A 640 by 480 preview, for example, gives 307200 plus 153600, or 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 128 is the neutral chroma value, so every chroma byte is filled with it; only the
        // luminance plane is written below.
        java.util.Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                int p = scaled.getPixel(x, y);
                // The weights 77, 150 and 29 add up to 256, so shifting right by 8 keeps grey
                // levels unchanged. White gives 256 times 255 shifted right by 8, which is 255,
                // and the desk's 40 stays 40.
                frame[y * size.width + x] = (byte) ((Color.red(p) * 77 + Color.green(p) * 150 + Color.blue(p) * 29) >> 8);
            }
        }
        return frame;
    }

    /**
     * Four x,y pairs on the 800 by 600 picture, in the order top-left, top-right, bottom-right,
     * bottom-left.
     */
    private static final float[] CORNERS = {150, 100, 650, 120, 620, 500, 170, 480};

    /** A white sheet, slightly turned, on a dark desk. */
    private static Bitmap page() {
        // A new bitmap on each call: the dark grey desk first, then the closed four-corner path
        // filled in white.
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(40, 40, 40));
        Path sheet = new Path();
        sheet.moveTo(CORNERS[0], CORNERS[1]);
        for (int i = 2; i < CORNERS.length; i += 2) {
            sheet.lineTo(CORNERS[i], CORNERS[i + 1]);
        }
        sheet.close();
        Paint white = new Paint();
        white.setColor(Color.WHITE);
        canvas.drawPath(sheet, white);
        return bitmap;
    }
}
