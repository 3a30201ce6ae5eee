package unnamed;

import android.graphics.Path;

/**
 * <p>A named vector element made of path segments</p>
 */
class VectorElement {
    String elementName;
    int elementId;
    /**
     * Null until set; drawTo treats null as no segments.
     */
    protected PathSegment[] paths = null;

    /**
     * <p>Clone from an existing VectorElement</p>
     * @param other VectorElement to clone from
     */
    public VectorElement(final VectorElement other) {
        this.elementName = other.elementName;
        this.elementId = other.elementId;
        // Segments go through PathParser.deepCopy instead of sharing the source array
        // reference.
        this.paths = PathParser.deepCopy(other.paths);
    }

    /**
     * Empty constructor
     */
    public VectorElement() {
    }

    /**
     * <p>Writes the segments of this element into the given path</p>
     * @param path Path to draw into
     */
    public void drawTo(final Path path) {
        // Always reset first, so an element without segments yields an empty path, not the path's
        // previous contents.
        path.reset();
        if(this.paths != null)
            PathSegment.applyToPath(this.paths, path);
    }

    /**
     * <p>Gets the name of this element</p>
     * @return Element name
     */
    public String getName() {
        return this.elementName;
    }

    /**
     * <p>Indicates whether or not this element is a closed shape</p>
     * @return always false for this element
     */
    public boolean isClosed() {
        return false;
    }
}
