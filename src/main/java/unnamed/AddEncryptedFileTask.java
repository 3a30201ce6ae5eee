/*
 * Defers adding an encrypted file to a storage manifest. The six constructor arguments are
 * captured when the task is built and handed unchanged to manifest.addFileAndBlobs only when
 * call() runs, whose return value becomes the task's result.
 */
package unnamed;

import rx.functions.Func0;

import com.galtetor.core.manifests.storage.StorageManifest;

import java.io.File;

public final class AddEncryptedFileTask implements Func0 {
  private final StorageManifest manifest;
  private final DocumentRecord document;
  private final BlobRecord2 encryptor;
  private final File source;
  private final File target;
  private final File keyFile;

  private AddEncryptedFileTask(StorageManifest manifest, DocumentRecord document,
      BlobRecord2 encryptor, File source, File target, File keyFile) {
    this.manifest = manifest;
    this.document = document;
    this.encryptor = encryptor;
    this.source = source;
    this.target = target;
    this.keyFile = keyFile;
  }

  /**
   * This is the only way to build the task, because the constructor is private; the result is
   * typed as a plain Func0, so callers see only the deferred call.
   */
  public static Func0 create(StorageManifest manifest, DocumentRecord document,
      BlobRecord2 encryptor, File source, File target, File keyFile) {
    return new AddEncryptedFileTask(manifest, document, encryptor, source, target, keyFile);
  }

  @Override
  public Object call() {
    return manifest.addFileAndBlobs(document, encryptor, source, target, keyFile);
  }
}
