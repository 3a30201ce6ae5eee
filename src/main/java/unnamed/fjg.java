package unnamed;

import org.opencv.core.Mat;

/**
 * One camera preview frame handed to a {@link fji}: {@code a()} is the frame in RGBA.
 */
public interface fjg {
    Mat a();
}
