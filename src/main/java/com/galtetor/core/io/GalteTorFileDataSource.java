/*
 * Serves a local encrypted file through ExoPlayer's DataSource interface. open positions an
 * encrypted random-access reader at the requested offset and records how many bytes may be read.
 * read hands out bytes until that count is used up, and close releases the reader. An optional
 * TransferListener receives start, byte-count and end events, and the opened flag lets an end
 * event follow only a successful open.
 */
package com.galtetor.core.io;

import com.google.android.exoplayer.upstream.DataSource;
import com.google.android.exoplayer.upstream.DataSpec;
import com.google.android.exoplayer.upstream.TransferListener;

import java.io.IOException;
import java.io.RandomAccessFile;

import unnamed.EncryptedFileInputStream;
import unnamed.EncryptedStreams;

/**
 * A {@link DataSource} for reading local files.
 */
public final class GalteTorFileDataSource implements DataSource {
  private final TransferListener listener;

  private EncryptedFileInputStream source;
  private long bytesRemaining;

  private boolean opened;

  /**
   * Constructs a new instance. Transfer events are not reported.
   */
  public GalteTorFileDataSource() {
    this(null);
  }

  /**
   * Constructs a new instance.
   *
   * @param listener An optional listener.
   */
  public GalteTorFileDataSource(TransferListener listener) {
    this.listener = listener;
  }

  @Override
  public long open(DataSpec dataSpec) throws GalteTorFileDataSourceException {
    try {
      RandomAccessFile file = new RandomAccessFile(dataSpec.uri.getPath(), "r");
      source = EncryptedStreams.openRandomAccess(file);
      source.seekTo(dataSpec.position);
      // A length of -1 means the rest of the file
      bytesRemaining = dataSpec.length == -1L ? file.length() - dataSpec.position : dataSpec.length;
    }
    catch (IOException e) {
      throw new GalteTorFileDataSourceException(e);
    }

    opened = true;
    if (listener != null) {
      listener.onTransferStart();
    }

    return bytesRemaining;
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws GalteTorFileDataSourceException {
    int bytesRead;
    if (bytesRemaining == 0) {
      // Returning -1 signals end of input once the span set by open is used up, without touching
      // the stream.
      bytesRead = -1;
    }
    else {
      try {
        // The min keeps reads within the requested span, and the cast cannot overflow because the
        // result is at most readLength. For example, with 100 bytes left and readLength 4096, at
        // most 100 bytes are read.
        int bytesToRead = (int) Math.min(bytesRemaining, readLength);
        bytesRead = source.read(buffer, offset, bytesToRead);
      }
      catch (IOException e) {
        throw new GalteTorFileDataSourceException(e);
      }

      if (bytesRead > 0) {
        bytesRemaining -= bytesRead;
        if (listener != null) {
          listener.onBytesTransferred(bytesRead);
        }
      }
    }

    return bytesRead;
  }

  @Override
  public void close() throws GalteTorFileDataSourceException {
    if (source != null) {
      try {
        source.close();
      }
      catch (IOException e) {
        throw new GalteTorFileDataSourceException(e);
      } finally {
        // Runs even if close throws, so the source is always dropped and a started transfer is
        // always reported as ended.
        source = null;
        if (opened) {
          opened = false;
          if (listener != null) {
            listener.onTransferEnd();
          }
        }
      }
    }
  }

  public static class GalteTorFileDataSourceException extends IOException {
    public GalteTorFileDataSourceException(IOException cause) {
      super(cause);
    }
  }
}
