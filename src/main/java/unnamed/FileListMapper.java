package unnamed;

import rx.Observable;

import java.io.File;
import rx.functions.Func1;

final class FileListMapper implements Func1<File, Observable<File>> {
  private static final FileListMapper INSTANCE = new FileListMapper();

  private FileListMapper() {}

  public static Func1<File, Observable<File>> get() {
    return INSTANCE;
  }

  /**
   * Lists regular files directly inside the folder only; subdirectories are not descended. An
   * unlistable folder yields nothing.
   */
  @Override public Observable<File> call(File folder) {
      File[] files = folder.listFiles(RegularFileFilter.get());
      return files == null ? Observable.<File>empty() : Observable.from(files);
  }
}
