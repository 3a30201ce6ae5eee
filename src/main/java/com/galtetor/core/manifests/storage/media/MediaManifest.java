/*
 * Builds and maintains a media manifest of folders, documents and blobs. forType picks a
 * local-only constructor for the FAKE type or a LOCAL account, and otherwise the networked one.
 * After loading, performPostLoadActions migrates the data and makes sure the MAIN and TRASH albums
 * exist. It then merges duplicate folders, rehomes documents whose folder is missing and fills in
 * missing blob sizes and dimensions. The albums are added before documents are rehomed, so the
 * MAIN folder that orphans are moved into already exists.
 */
package com.galtetor.core.manifests.storage.media;

import android.graphics.Rect;

import com.getkeepsafe.manifests.DiskIO;
import com.getkeepsafe.manifests.NetworkIO;
import com.getkeepsafe.manifests.RecordFactory;
import com.getkeepsafe.manifests.converters.MsgPackConverter;
import com.galtetor.app.App;
import com.galtetor.core.manifests.storage.StorageManifest;
import com.galtetor.core.utilities.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import lombok.SneakyThrows;

import unnamed.BitmapUtils;
import unnamed.FileKeyUtils;
import unnamed.MimeTypes;
import unnamed.FolderType;
import unnamed.ManifestMigrator;
import unnamed.NetworkStatusMonitor;
import unnamed.AccountState;
import unnamed.UserSettings;
import unnamed.FallbackManifestIO;
import unnamed.BlobRecord2;
import unnamed.DocumentRecord;
import unnamed.FolderRecord;
import unnamed.MediaVariant;
import unnamed.AddSpecialAlbumAction;
import unnamed.MissingFileSizesMapper;
import unnamed.MissingFileSizesConsumer;
import unnamed.AlbumFolderMapper;
import unnamed.MediaManifestType;
import unnamed.AccountManifestManager;
import unnamed.EncryptedStreams;
import unnamed.ApiClient;
import unnamed.ServerClock;
import okhttp3.OkHttpClient;
import unnamed.Logger;

public class MediaManifest extends StorageManifest
{
  public MediaManifest(File manifestsDir, String name, NetworkIO networkIO, DiskIO diskIO)
  {
    super(manifestsDir, name, networkIO, diskIO);
  }

  public MediaManifest(File manifestsDir, String name, DiskIO diskIO)
  {
    super(manifestsDir, name, diskIO);
  }

  public MediaManifest(File manifestsDir, DiskIO diskIO, String manifestName, ServerClock serverClock, String rootBlobId, String name, String rootPath,
                       ApiClient apiClient, OkHttpClient deviceInfoSource, NetworkStatusMonitor networkStatusMonitor, UserSettings userSettings)
  {
    // The sync-enabled check is passed as a method reference, so the setting is read each time it
    // is used, not copied once here.
    super(manifestsDir, diskIO, manifestName, serverClock, rootBlobId, name, rootPath, apiClient, deviceInfoSource, networkStatusMonitor, userSettings::isSyncEnabled);
  }

  public static MediaManifest forType(MediaManifestType type)
  {
    File manifestDir = type.getManifestDirectory();
    // The directory is created before FallbackManifestIO is given the primary and backup manifest
    // files inside it.
    FileUtils.ensureDirectory(manifestDir);
    RecordFactory factory = RecordFactory.factoryForClass(StorageManifest.class);
    FallbackManifestIO diskIO = new FallbackManifestIO(type.getManifestFile(), type.getBackupManifestFile(), factory, MsgPackConverter.INSTANCE);
    if ((type == MediaManifestType.FAKE) || (App.getAccount().getAccountState() == AccountState.LOCAL))
      return new MediaManifest(manifestDir, type.getId(), diskIO);
    // The networked variant gets its clock, account, settings, HTTP and sync objects from App and
    // AccountManifestManager, and its file is named after the type id with a .db suffix.
    return new MediaManifest(manifestDir, diskIO, "manifest_" + type.getId() + ".db", App.getSession(), type.getId(), App.getAccount().getAppId(), App.getAccount().getAuthToken(), AccountManifestManager.getInstance().getSettings(), App.getHttpClient(), App.getWifiSync(), App.getLocalState());
  }

  public FolderRecord addSpecialAlbum(FolderType type)
  {
    return (FolderRecord)performUpdates(10026, AddSpecialAlbumAction.of(this, type));
  }

  public FolderRecord createSpecialAlbum(FolderType type)
  {
    // The special album's record id is the type's id, so an existing record is only re-tagged and
    // returned unchanged otherwise.
    FolderRecord folder = (FolderRecord)getRecord(type.id);
    if (folder != null)
    {
      folder.setSpecialType(type);
      return folder;
    }
    folder = createFolderRecord();
    folder.setId(type.id);
    // Only MAIN and TRASH look for a regular folder to take over; other special types always start
    // as an empty folder.
    if ((type == FolderType.MAIN) || (type == FolderType.TRASH))
    {
      // Adopt an existing regular folder with the same name as the special album
      FolderRecord existingFolder = (FolderRecord)records().ofType(FolderRecord.class).filter(AlbumFolderMapper.of(type)).toBlocking().firstOrDefault(null);
      if (existingFolder != null)
      {
        mergeFolders(existingFolder, folder, false);
        // Copying the full values also copies the old folder's id (tag 1), so the next line
        // restores the special id.
        folder.setValues(existingFolder.getValues(false));
        folder.setId(type.id);
      }
    }
    folder.setName(type.key);
    folder.setSpecialType(type);
    folder.setSyncable(true);
    addRecord(folder);
    return folder;
  }

  public static Boolean matchesSpecialAlbum(FolderType type, FolderRecord input)
  {
    // Case-insensitive, so a user folder named in any letter case matches the type key.
    return Boolean.valueOf(input.name().equalsIgnoreCase(type.key));
  }

  public void performPostLoadActions()
  {
    super.performPostLoadActions();
    ManifestMigrator.migrate(this);
    addSpecialAlbum(FolderType.MAIN);
    addSpecialAlbum(FolderType.TRASH);
    mergeFoldersWithDuplicateNames();
    moveItemsWithoutFolderToMainAlbum();
    setMissingFileSizes();
  }

  /**
   * A document is handled in one of three ways. With no location, it moves to MAIN. With a
   * location that is neither an existing record nor a special-album id, it moves to MAIN. With a
   * missing special album as its location, it keeps that location and the album is recreated.
   */
  private void moveItemsWithoutFolderToMainAlbum()
  {
    List<DocumentRecord> pRecords = (List)records().ofType(DocumentRecord.class).toList().toBlocking().first();
    for (DocumentRecord pRecord : pRecords)
    {
      if (pRecord.location() == null)
      {
        Logger.d("Record has null location, moving to main folder: %s", pRecord);
        // Tracked before setLocation, so the analytics event records the old location.
        trackOrphanFile(null, FolderType.MAIN);
        pRecord.setLocation(FolderType.MAIN.id);
      }
      else
      {
        if (getRecord(pRecord.location()) == null)
        {
          FolderType specialAlbum = FolderType.fromId(pRecord.location());
          if (specialAlbum == null)
          {
            Logger.d("Record has invalid location, moving to main folder: %s", pRecord);
            trackOrphanFile(pRecord.location(), FolderType.MAIN);
            pRecord.setLocation(FolderType.MAIN.id);
          }
          else
          {
            Logger.d("Record has missing special folder as location, creating album %s: %s", specialAlbum, pRecord);
            trackOrphanFile(pRecord.location(), specialAlbum);
            addSpecialAlbum(specialAlbum);
          }
        }
      }
    }
  }

  private void setMissingFileSizes()
  {
    records().ofType(BlobRecord2.class).filter(MissingFileSizesMapper.getInstance()).forEach(MissingFileSizesConsumer.getInstance());
  }

  public static Boolean isMissingFileSize(BlobRecord2 record)
  {
    // Missing when the size is zero or negative, or for an image when width times height is not
    // positive; for example, an image of 0 by 1080 gives 0 and counts as missing.
    return Boolean.valueOf((record.size() <= 0L) || ((MimeTypes.isImage(record.mimetype())) && (record.widthInPixels() * record.heightInPixels() <= 0)));
  }

  /**
   * Lombok rethrows any checked exception not caught below without a throws clause.
   */
  @SneakyThrows
  public static void fillMissingFileSize(BlobRecord2 record2)
  {
    File mipmap = record2.mipmap().getFile(MediaVariant.ORIGINAL);
    // With no original-variant file, or an empty one, there is nothing to measure, so the record
    // is left as is.
    if ((!mipmap.exists()) || (mipmap.length() == 0L))
      return;
    if (record2.size() <= 0L)
    {
      long fileSize = FileKeyUtils.getPayloadSize(mipmap);
      record2.setSize(fileSize);
    }
    // Dimensions are decoded only for non-video types missing a width or height. The file is read
    // through the encrypted reader, and on an IOException the old values stay.
    if ((!MimeTypes.isVideo(record2.mimetype())) && ((record2.widthInPixels() <= 0) || (record2.heightInPixels() <= 0)))
      try (InputStream fis = EncryptedStreams.openEncryptedReader(mipmap))
      {
        Rect rect = BitmapUtils.getImageBounds(fis);
        int width = rect.width();
        int height = rect.height();
        record2.setWidthInPixels(width);
        record2.setHeightInPixels(height);
      } catch (IOException e) {
        Logger.d(e, "Couldn't decode dimensions");
      }
  }

  private static void trackOrphanFile(Object oldFolder, Object newFolder) {
    App.getAnalytics().track("SYS_ORPHAN_FILE_RECOVERY", "original location", oldFolder, "new location", newFolder);
  }
}
