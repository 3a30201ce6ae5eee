/*
 * Document import entry point with no layout of its own. On creation it opens the system document
 * picker with multiple selection allowed. When the picker returns, it turns each chosen URI into
 * an ImportUriTask for the target album, queues all tasks on ImportExportService, starts the
 * service and finishes. Request code 13 ties the launch in onCreate to its branch in
 * onActivityResult. Below API 19 the picker is unavailable and the activity closes at once.
 */
package com.galtetor.app.docs.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.galtetor.app.App;
import com.galtetor.app.service.ImportExportService;

import java.util.ArrayList;
import java.util.Collection;

import unnamed.BaseLockActivity;
import unnamed.FolderType;
import unnamed.ImportUriTask;
import unnamed.StorageTask;

public class ImportDocumentsActivity extends BaseLockActivity {
    private String albumId;

    /**
     * Without an album id, imports go to the main folder.
     */
    public static Intent newIntent(Context context) {
        return newIntent(context, FolderType.MAIN.id);
    }

    public static Intent newIntent(Context context, String albumId) {
        Intent intent = new Intent(context, ImportDocumentsActivity.class);
        intent.putExtra("album-id", albumId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read back from the "album-id" extra that newIntent stores.
        albumId = (String) getArgument("album-id");

        if (Build.VERSION.SDK_INT >= 19) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // Any MIME type is allowed, limited by CATEGORY_OPENABLE to documents that can be
            // opened as streams.
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            launchActivityForResult(intent, 13);
        } else {
            finish();
        }
    }

    @TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        if (13 != requestCode) {
            super.onActivityResult(requestCode, resultCode, resultData);
        } else {
            // Cancelling, or returning without data, closes the screen without queuing anything.
            if (resultCode == Activity.RESULT_CANCELED || resultData == null) {
                finish();
            } else {
                Collection<StorageTask> tasks = new ArrayList<>();
                String folder = albumId;
                // A single pick arrives through getData and multiple picks as ClipData items, so
                // both are read. If neither is set, an empty collection is still enqueued and the
                // service started.
                Uri singleUri = resultData.getData();
                if (singleUri != null) {
                    // Each task records the current storage mode id along with the album and URI.
                    tasks.add(new ImportUriTask(App.getManifestRepo().getStorageMode().getId(), folder, singleUri));
                }

                ClipData clipData = resultData.getClipData();
                if (clipData != null) {
                    for(int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        Uri uri = item.getUri();
                        tasks.add(new ImportUriTask(App.getManifestRepo().getStorageMode().getId(), folder, uri));
                    }
                }

                ImportExportService.enqueue(tasks);
                startService(ImportExportService.createIntent(this));
                finish();
            }
        }
    }
}
