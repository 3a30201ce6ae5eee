/*
 * Holds a vector image's group tree, viewport size, alpha and reused drawing objects, and renders
 * the tree onto a Canvas. draw starts at the root with the identity matrix. drawGroup builds each
 * group's accumulated matrix and visits its children in list order, recursing into groups and
 * passing elements to drawPath. drawPath scales viewport units to the target pixel size, then
 * either clips the canvas with the element or trims, fills and strokes it. Every element goes
 * through the same scratch matrix, paths and paints, which are overwritten for each element.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.support.v4.util.ArrayMap;

/**
 * Holds the group tree, viewport size and paints used to draw a vector drawable.
 */
class VectorDrawableState {
    // Temporary/intermediate variables in the drawing loop.
    private final Matrix renderMatrix = new Matrix();
    /**
     * Created on the first trimmed path and reused after that.
     */
    private PathMeasure pathMeasure;
    /**
     * Shared by all instances as the root's parent matrix; it is only read from, so it must never
     * be modified.
     */
    private static final Matrix IDENTITY_MATRIX = new Matrix();

    final VGroupNode root;
    float baseWidth = 0;
    float baseHeight = 0;
    float viewportWidth = 0;
    float viewportHeight = 0;
    /**
     * Uses a 0 to 255 scale, where 0xFF is fully opaque.
     */
    int alpha = 0xFF;
    String rootName = null;
    Paint strokePaint;
    Paint fillPaint;

    /**
     * Maps names to objects of the tree; the copy constructor passes it to the group copy and
     * registers the copied state under rootName.
     */
    final ArrayMap<String, Object> namedObjects = new ArrayMap<String, Object>();
    private final Path pathData;
    private final Path renderedPath;
    private int changingConfigurations;

    public VectorDrawableState() {
        root = new VGroupNode();
        pathData = new Path();
        renderedPath = new Path();
    }

    public VectorDrawableState(VectorDrawableState copy) {
        // Field initializers run before this body, so namedObjects already exists when the group
        // copy receives it. Paints are not copied; they are created again on the next draw that
        // needs them.
        root = new VGroupNode(copy.root, namedObjects);
        pathData = new Path(copy.pathData);
        renderedPath = new Path(copy.renderedPath);
        baseWidth = copy.baseWidth;
        baseHeight = copy.baseHeight;
        viewportWidth = copy.viewportWidth;
        viewportHeight = copy.viewportHeight;
        changingConfigurations = copy.changingConfigurations;
        alpha = copy.alpha;
        rootName = copy.rootName;
        if (copy.rootName != null) {
            namedObjects.put(copy.rootName, this);
        }
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int getAlpha() {
        return alpha;
    }

    /**
     * Converts a 0 to 1 fraction to the int scale by truncation; for example, 0.5 gives 127, not
     * 128.
     */
    public void setAlpha(float alpha) {
        setAlpha((int) (255 * alpha));
    }

    /**
     * Inverse of the float setter; the example above gives 127 / 255, about 0.498.
     */
    public float getNormalizedAlpha() {
        return getAlpha() / 255.0f;
    }

    private void drawGroup(
            VGroupNode groupNode,
            Matrix parentStackMatrix,
            Canvas canvas,
            int w, int h,
            ColorFilter filter) {
        // Calculate current group's matrix by preConcat the parent's and
        // and the current one on the top of the stack.
        // Basically the Mfinal = Mviewport * M0 * M1 * M2;
        // Mi the local matrix at level i of the group tree.
        groupNode.stackMatrix.set(parentStackMatrix);
        // preConcat makes the local matrix apply before the parent's, so a point is placed within
        // this group first and then moved by each ancestor outward.
        groupNode.stackMatrix.preConcat(groupNode.localMatrix);

        // Save the current clip information, which is local to this group.
        canvas.save();
        // Draw the children in order.
        for (int i = 0; i < groupNode.children.size(); i++) {
            // Later children paint over earlier ones. A clip set by a closed element limits only
            // the siblings after it, because the save and restore around this loop undo the clip
            // when the group ends.
            Object child = groupNode.children.get(i);
            if (child instanceof VGroupNode) {
                VGroupNode childGroup = (VGroupNode) child;
                drawGroup(childGroup, groupNode.stackMatrix, canvas, w, h, filter);
            } else if (child instanceof VectorElement) {
                VectorElement childPath = (VectorElement) child;
                drawPath(groupNode, childPath, canvas, w, h, filter);
            }
        }
        // Restore the previous clip information.
        canvas.restore();
    }

    public void draw(Canvas canvas, int w, int h, ColorFilter filter) {
        // Traverse the tree in pre-order to draw.
        drawGroup(root, IDENTITY_MATRIX, canvas, w, h, filter);
    }

    private void drawPath(
            VGroupNode groupNode,
            VectorElement node,
            Canvas canvas, int w, int h,
            ColorFilter filter) {
        // Viewport-to-pixel factors: a 24 by 24 viewport drawn at 48 by 96 gives scaleX 2, scaleY
        // 4 and minScale 2.
        final float scaleX = w / viewportWidth;
        final float scaleY = h / viewportHeight;
        final float minScale = Math.min(scaleX, scaleY);
        final Matrix groupStackedMatrix = groupNode.stackMatrix;
        renderMatrix.set(groupStackedMatrix);
        // postScale applies the viewport scale after the group transforms, so group matrices work
        // in viewport units.
        renderMatrix.postScale(scaleX, scaleY);

        // Measured on the group matrix alone; the viewport part enters stroke width later through
        // minScale.
        final float matrixScale = computeScale(groupStackedMatrix);
        if (matrixScale == 0) {
            // When either x or y is scaled to 0, we don't need to draw anything.
            return;
        }
        // pathData is handed to the element and then read below as its geometry; because it is
        // shared by all elements, it is valid only until the next element's drawTo.
        node.drawTo(pathData);

        final Path path = pathData;
        renderedPath.reset();

        // A closed element is not painted: its transformed path is intersected into the canvas
        // clip, which stays in force until the enclosing group restores the canvas.
        if (node.isClosed()) {
            renderedPath.addPath(path, renderMatrix);
            canvas.clipPath(renderedPath);
        } else {
            // Every element that is not closed must be a VPathNode, or this cast throws
            // ClassCastException.
            VPathNode vPath = (VPathNode) node;
            // Trimming runs only when start or end differs from the full 0 to 1 range; the offset
            // shifts both ends along the path, and % 1.0f wraps them back below 1.
            if (vPath.trimPathStart != 0.0f || vPath.trimPathEnd != 1.0f) {
                float start = (vPath.trimPathStart + vPath.trimPathOffset) % 1.0f;
                float end = (vPath.trimPathEnd + vPath.trimPathOffset) % 1.0f;

                if (pathMeasure == null) {
                    pathMeasure = new PathMeasure();
                }
                pathMeasure.setPath(pathData, false);

                float len = pathMeasure.getLength();
                start = start * len;
                end = end * len;
                // path is the same object as pathData, so the reset clears the full geometry and
                // getSegment writes only the kept parts into it.
                path.reset();
                // Wrapped range example: trim start 0.5, end 1.0 and offset 0.25 give start 0.75
                // and end 0.25; on a path of length 200, the segments 150 to 200 and 0 to 50 are
                // both appended.
                if (start > end) {
                    pathMeasure.getSegment(start, len, path, true);
                    pathMeasure.getSegment(0f, end, path, true);
                } else {
                    pathMeasure.getSegment(start, end, path, true);
                }
                path.rLineTo(0, 0);
            }
            renderedPath.addPath(path, renderMatrix);

            // Fill is skipped when fillColor is Color.TRANSPARENT; otherwise the shared fill paint
            // is created once with FILL style and antialiasing.
            if (vPath.fillColor != Color.TRANSPARENT) {
                if (fillPaint == null) {
                    fillPaint = new Paint();
                    fillPaint.setStyle(Paint.Style.FILL);
                    fillPaint.setAntiAlias(true);
                }

                final Paint fillPaint = this.fillPaint;
                // The color filter is set on every use because one paint serves all elements.
                fillPaint.setColor(CompatVectorDrawable.applyAlpha(vPath.fillColor, vPath.fillAlpha));
                fillPaint.setColorFilter(filter);
                canvas.drawPath(renderedPath, fillPaint);
            }

            if (vPath.strokeColor != Color.TRANSPARENT) {
                if (strokePaint == null) {
                    strokePaint = new Paint();
                    strokePaint.setStyle(Paint.Style.STROKE);
                    strokePaint.setAntiAlias(true);
                }

                final Paint strokePaint = this.strokePaint;
                // A null join or cap leaves whatever value the shared paint held from the previous
                // stroked element, or the Paint default on first use.
                if (vPath.strokeJoin != null) {
                    strokePaint.setStrokeJoin(vPath.strokeJoin);
                }

                if (vPath.strokeCap != null) {
                    strokePaint.setStrokeCap(vPath.strokeCap);
                }

                strokePaint.setStrokeMiter(vPath.strokeMiterLimit);
                strokePaint.setColor(
                        CompatVectorDrawable.applyAlpha(vPath.strokeColor, vPath.strokeAlpha));
                strokePaint.setColorFilter(filter);
                // Stroke width follows the smaller viewport factor times the group scale: width 2
                // with minScale 2 and matrixScale 0.5 gives 2 pixels.
                final float finalStrokeScale = minScale * matrixScale;
                strokePaint.setStrokeWidth(vPath.strokeWidth * finalStrokeScale);
                canvas.drawPath(renderedPath, strokePaint);
            }
        }
    }

    /**
     * Signed area of the parallelogram spanned by the two vectors; it is zero when they are
     * parallel or either one is zero.
     */
    private static float determinant(float v1x, float v1y, float v2x, float v2y) {
        return v1x * v2y - v1y * v2x;
    }

    private float computeScale(Matrix m) {
        // Given unit vectors A = (0, 1) and B = (1, 0).
        // After matrix mapping, we got A' and B'. Let theta = the angle between A' and B'.
        // Therefore, the final scale we want is min(|A'| * sin(theta), |B'| * sin(theta)),
        // which is (|A'| * |B'| * sin(theta)) / max (|A'|, |B'|);
        // If  max (|A'|, |B'|) = 0, that means either x or y has a scale of 0.
        //
        // For non-skew case, matrix scale is computing exactly the
        // scale on x and y axis, and take the minimal of these two.
        // For skew case, an unit square will mapped to a parallelogram. And this function will
        // return the minimal height of the 2 bases.
        float[] unitVectors = new float[]{0, 1, 1, 0};
        // mapVectors ignores translation, so a group offset does not change the result.
        m.mapVectors(unitVectors);
        final float x1 = unitVectors[0];
        final float y1 = unitVectors[1];
        final float x2 = unitVectors[2];
        final float y2 = unitVectors[3];
        final float x = (float) Math.hypot(x1, y1);
        final float y = (float) Math.hypot(x2, y2);
        final float dot = determinant(x1, y1, x2, y2);
        final float max = Math.max(x, y);
        // Worked example: scaling x by 2 and y by 3 maps (0,1) to (0,3) and (1,0) to (2,0), giving
        // lengths 3 and 2 and determinant 0*0 - 3*2 = -6, so 6 / 3 gives 2, the smaller axis
        // scale. An x scale of 0 makes the determinant 0, and drawPath then skips the element.
        float matrixScale = 0;
        if (max > 0) {
            matrixScale = Math.abs(dot) / max;
        }
        return matrixScale;
    }
}
