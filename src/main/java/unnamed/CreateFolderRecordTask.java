/*
 * Captures the inputs for a new folder record and defers its creation until call(). call() then
 * forwards all eight values, in constructor order, to manifest.createFolderRecordWithFields and
 * returns that method's result.
 */
package unnamed;

import rx.functions.Func0;

import com.galtetor.core.manifests.storage.StorageManifest;

public final class CreateFolderRecordTask implements Func0 {
  private final StorageManifest manifest;
  private final String name;
  /**
   * The three numbers and two texts are passed by position, so swapping two same-typed arguments
   * at create() still compiles but reaches the manifest in the wrong slot.
   */
  private final long firstNumber;
  private final long secondNumber;
  private final long thirdNumber;
  private final String firstText;
  private final String secondText;
  private final boolean flag;
  private final FolderType folderType;

  private CreateFolderRecordTask(final StorageManifest manifest, final String name, final long firstNumber,
      final long secondNumber, final long thirdNumber, final String firstText, final String secondText,
      final boolean flag, final FolderType folderType) {
    this.manifest = manifest;
    this.name = name;
    this.firstNumber = firstNumber;
    this.secondNumber = secondNumber;
    this.thirdNumber = thirdNumber;
    this.firstText = firstText;
    this.secondText = secondText;
    this.flag = flag;
    this.folderType = folderType;
  }

  /**
   * The static factory returns a plain Func0, so callers depend only on the deferred call and not
   * on the captured fields.
   */
  public static Func0 create(final StorageManifest manifest, final String name, final long firstNumber,
      final long secondNumber, final long thirdNumber, final String firstText, final String secondText,
      final boolean flag, final FolderType folderType) {
    return new CreateFolderRecordTask(manifest, name, firstNumber, secondNumber, thirdNumber, firstText,
        secondText, flag, folderType);
  }

  @Override
  public Object call() {
    return manifest.createFolderRecordWithFields(name, firstNumber, secondNumber, thirdNumber, firstText,
        secondText, flag, folderType);
  }
}
