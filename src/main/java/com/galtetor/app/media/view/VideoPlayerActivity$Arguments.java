/*
 * Parcelable arguments for the video player holding a file path and a mime type; create builds the
 * concrete implementation from both.
 */
package com.galtetor.app.media.view;

import android.os.Parcelable;

abstract class VideoPlayerActivity$Arguments implements Parcelable {
    public abstract String getMimeType();
    public abstract String getPath();

    public static VideoPlayerActivity$Arguments create(String path, String mimeType) {
        return new AutoParcel_VideoPlayerActivity_Arguments(path, mimeType);
    }
}
