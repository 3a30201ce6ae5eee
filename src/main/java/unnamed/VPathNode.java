/*
 * Holds a path's paint attributes beside the geometry inherited from VectorElement. The copy
 * constructor duplicates the parent part through super, then copies every field here by value.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * A filled and stroked path of a vector drawable; VectorDrawableState draws it.
 */
class VPathNode extends VectorElement {
    /**
     * Stroke and fill colors both start transparent; alphas start at 1.
     */
    int strokeColor = Color.TRANSPARENT;
    float strokeWidth = 0;
    int fillColor = Color.TRANSPARENT;
    float strokeAlpha = 1.0f;
    float fillAlpha = 1.0f;
    /**
     * Trim start 0, end 1 and offset 0 keep the whole path; the trim values are fractions of its
     * length.
     */
    float trimPathStart = 0;
    float trimPathEnd = 1;
    float trimPathOffset = 0;
    Paint.Cap strokeCap = Paint.Cap.BUTT;
    Paint.Join strokeJoin = Paint.Join.MITER;
    float strokeMiterLimit = 4;

    VPathNode() {
    }

    VPathNode(VPathNode copy) {
        super(copy);
        strokeColor = copy.strokeColor;
        strokeWidth = copy.strokeWidth;
        fillColor = copy.fillColor;
        strokeAlpha = copy.strokeAlpha;
        fillAlpha = copy.fillAlpha;
        trimPathStart = copy.trimPathStart;
        trimPathEnd = copy.trimPathEnd;
        trimPathOffset = copy.trimPathOffset;
        // Cap and join are enum constants, so sharing the references gives an independent copy.
        strokeCap = copy.strokeCap;
        strokeJoin = copy.strokeJoin;
        strokeMiterLimit = copy.strokeMiterLimit;
    }
}
