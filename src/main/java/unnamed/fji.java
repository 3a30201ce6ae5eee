package unnamed;

import org.opencv.core.Mat;

/**
 * Listener of the OpenCV camera view: {@code a(width, height)} when the preview starts,
 * {@code k()} when it stops, and {@code a(frame)} for each frame, returning the frame to show.
 */
public interface fji {
    void a(int width, int height);

    void k();

    Mat a(fjg frame);
}
