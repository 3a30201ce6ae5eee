/*
 * Opens an encrypted file and searches near its end for a two-byte pair whose first byte is 0xFF,
 * returning the second byte. findEndOfImageMarker tries offsets 0 through 9 back from the data
 * length, returns the first match, and throws IllegalArgumentException when none matches. The
 * two-byte buffer is shared by all calls.
 */
package com.galtetor.core.io.jfif;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

import unnamed.EncryptedFileInputStream;
import unnamed.EncryptedStreams;
import unnamed.IoUtils;

/**
 * Handles the reading of a JFIF file
 */
public class JFIFReader implements Closeable {

  private final EncryptedFileInputStream input;
  private final byte[] buffer = new byte[2];
  private boolean markerFound = false;

  public JFIFReader(File file) throws IOException {
    this.input = EncryptedStreams.openRandomAccessFile(file);
  }

  public int findEndOfImageMarker() throws IOException, IllegalArgumentException {
    for (int i = 0; i < 10; i++) {
      int marker = readMarkerAt(i);
      if (marker != -1) {
        return marker;
      }
    }

    throw new IllegalArgumentException("No end of image marker available!");
  }

  /**
   * Reads two bytes starting offset bytes before the end. For example, offset 2 over trailing
   * bytes 0xFF 0x12 returns 0x12, which is 18.
   */
  private int readMarkerAt(int offset) throws IOException {
    input.seekTo(input.getDataLength() - offset);
    int status = input.read(buffer);
    if (status < 0 || ((buffer[0]  & 0xff) != 0xFF)) {
      return -1;
    } else {
      return (buffer[1] & 0xff);
    }
  }

  @Override public void close() {
    IoUtils.closeQuietly(input);
  }

  public static class JFIFMarkerException extends Exception {}
}
