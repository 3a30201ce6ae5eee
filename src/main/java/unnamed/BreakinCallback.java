/*
 * A single callback, and the photo arrives as a path string, not a File.
 */
package unnamed;

/**
 * Receives the path of the photo taken at a break-in attempt.
 */
public interface BreakinCallback {
  void onResult(String imageFile);
}
