package com.galtetor.core.io;

import com.galtetor.app.App;

import java.io.File;
import java.io.IOException;

import unnamed.Preconditions;
import unnamed.NativeLibrary;
import unnamed.NativeLibs;

public class FileIO {
  /**
   * Checks whether the given file exists.
   *
   * @return <code>true</code> if the given file exists, <code>false</code>
   * if it doesn't exist.
   * @throws ErrnoException       on unexpected errors
   */
  public static boolean exists(File file) throws ErrnoException {
    Preconditions.checkNotNull(file, "file");
    // The native call returns an errno value, and zero means the path exists.
    int errno = fileExists(file.getAbsolutePath());
    if (errno == 0) {
      return true;
    }
    else if (errno == 2 || errno == 20 || errno == 36) { // ENOENT, ENOTDIR, ENAMETOOLONG
      return false;
    }
    else {
      throw new ErrnoException(errno);
    }
  }

  /**
   * Returns the size of the given file.
   *
   * @throws ErrnoException if the native call fails
   */
  public static long getSize(File file) throws ErrnoException {
    Preconditions.checkNotNull(file, "file");
    // Element 0 holds the errno and element 1 the size, which is meaningful only when element 0 is
    // zero.
    long[] result = fileSize(file.getAbsolutePath());
    if (result[0] != 0) {
      throw new ErrnoException((int) result[0]);
    }
    return result[1];
  }

  public static boolean isRegularFile(File file) throws ErrnoException {
    Preconditions.checkNotNull(file, "file");
    int errno = isFile(file.getAbsolutePath());
    if (errno == 0) {
      return true;
    }
    else if (errno == -1) {
      return false;
    }
    else if (errno < 0) {
      throw new AssertionError("Unexpected native errno value: " + errno);
    }
    else {
      throw new ErrnoException(errno);
    }
  }

  // The native library isn't in the tree: NativeLibrary does its work in Java.
  private static int fileExists(String path) {
    return NativeLibs.get().fileExists(path);
  }

  private static long[] fileSize(String path) {
    return NativeLibs.get().fileSize(path);
  }

  private static int isFile(String path) {
    return NativeLibs.get().isFile(path);
  }

  static String strerror(int errno) {
    return NativeLibs.get().strerror(errno);
  }

  static {
    // Loaded once at class initialization, so strerror and the file checks can be called
    // afterwards.
    NativeLibrary libs = NativeLibs.get();
    libs.load(App.getInstance(), "stlport_shared");
    libs.load(App.getInstance(), "file_io");
  }

  public static class ErrnoException extends IOException {
    private final int errno;

    public ErrnoException(int errno) {
      // The message joins the native error text with the number, so errno 2 gives "<text> (errno
      // 2)".
      super(FileIO.strerror(errno) + " (errno " + errno + ")");
      this.errno = errno;
    }
  }
}
