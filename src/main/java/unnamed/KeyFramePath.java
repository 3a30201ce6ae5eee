package unnamed;

import android.graphics.Path;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Builds a {@link Path} that morphs between key frames of a given polygon.  Each key frame can contain any number of
 * vertices of a polygon, but each key frame must contain the same number of vertices.
 */
public class KeyFramePath {
    private final List<KeyFrame> keyFrames = new ArrayList<>();
    /**
     * This is 1 / (frames - 1): 3 frames give 0.5 and 5 frames give 0.25.
     */
    private float frameInterval = 1f;

    /**
     * Add multiple key frames to the path down.
     *
     * @param keyFramesToAdd The key frames to add (not copied)
     * @see #addKeyFrame(KeyFrame)
     */
    public void addKeyFrames(final KeyFrame... keyFramesToAdd) {
        for (KeyFrame keyFrame : keyFramesToAdd) {
            addKeyFrame(keyFrame);
        }
    }

    /**
     * Add a key frame to the path, must be the same number of vertices as previous frames.
     *
     * @param keyFrame The new frame to add (not copied)
     * @throws IllegalArgumentException if the keyFrame is mis-sized
     */
    public void addKeyFrame(final KeyFrame keyFrame) {
        if (keyFrames.size() > 0 && keyFrame.getValueCount() != keyFrames.get(0).getValueCount()) {
            throw new IllegalArgumentException("Cannot add a mis-sized key frame");
        }
        keyFrames.add(keyFrame);
        // Recomputed on every add. With a single frame the float division gives Infinity, so
        // getPath always lands on index 0.
        frameInterval = 1f / (keyFrames.size() - 1);
    }

    /**
     * Draw the path at the given position
     * @param position A fraction value from 0.0 to 1.0 inclusive for the position of the path
     * @param scale The scale to apply to the frame vertices
     * @return A {@link Path} object that represents the key frame morphing at the given position
     */
    public Path getPath(final float position, final float scale) {
        final Path result;

        // With no frames, the result is an empty Path.
        if (keyFrames.size() == 0) {
            result = new Path();
        } else {
            // Determine what key frames we are traveling between
            int targetKeyFrameIndex = Math.min(((int) (position / frameInterval)) + 1, keyFrames.size() - 1);
            // We're animating proportionally between the two key frames, which fraction are we at between the frame?
            // (Adjust for errors when position is very close to 1.0)
            float animationPosition =
                    (1 - position < 0.001) ? 1f : (position % frameInterval) / frameInterval;
            // Index 0 only occurs with a single frame, which then morphs into itself.
            KeyFrame animateFrom = (targetKeyFrameIndex == 0) ? keyFrames.get(targetKeyFrameIndex) : keyFrames.get(targetKeyFrameIndex - 1);
            KeyFrame animateTo = keyFrames.get(targetKeyFrameIndex);

            // Set up our Path for points
            result = new Path();
            Iterator<Pair<Float, Float>> fromIterator = animateFrom.iterator();
            Iterator<Pair<Float, Float>> toIterator = animateTo.iterator();
            // Morph the two lists of vertices based on the animationPosition
            for (int vertex = 0; vertex < animateTo.getValueCount() && fromIterator.hasNext() && toIterator.hasNext(); vertex++) {
                Pair<Float, Float> fromPair = fromIterator.next();
                Pair<Float, Float> toPair = toIterator.next();

                float x = (fromPair.first + (toPair.first - fromPair.first) * animationPosition) * scale;
                float y = (fromPair.second + (toPair.second - fromPair.second) * animationPosition) * scale;
                // The first vertex starts the contour with moveTo. The path is never closed.
                if (result.isEmpty()) {
                    result.moveTo(x, y);
                } else {
                    result.lineTo(x, y);
                }
            }
        }
        return result;
    }
}
