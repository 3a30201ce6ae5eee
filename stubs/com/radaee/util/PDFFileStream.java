// Stand-in for the PDF renderer's file stream (the renderer is not rebuilt): a document's bytes
// read from a plain file.
package com.radaee.util;

import com.radaee.pdf.Document;

import java.io.IOException;
import java.io.RandomAccessFile;

public class PDFFileStream implements Document.PDFStream {
    private RandomAccessFile file;

    public boolean open(String path) {
        try {
            file = new RandomAccessFile(path, "r");
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void close() {
        try {
            if (file != null) {
                file.close();
            }
        } catch (IOException ignored) {
        }
        file = null;
    }

    @Override
    public int get_size() {
        try {
            return file == null ? 0 : (int) file.length();
        } catch (IOException e) {
            return 0;
        }
    }

    @Override
    public void seek(int position) {
        try {
            if (file != null) {
                file.seek(position);
            }
        } catch (IOException ignored) {
        }
    }

    @Override
    public int read(byte[] buffer) {
        try {
            return file == null ? -1 : file.read(buffer);
        } catch (IOException e) {
            return -1;
        }
    }
}
