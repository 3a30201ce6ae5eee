// Stand-in for the PDF renderer's Matrix (the renderer is not rebuilt): page point (x, y) maps to
// bitmap point (sx * x + x0, sy * y + y0).
package com.radaee.pdf;

public class Matrix {
    final float sx, sy, x0, y0;

    public Matrix(float sx, float sy, float x0, float y0) {
        this.sx = sx;
        this.sy = sy;
        this.x0 = x0;
        this.y0 = y0;
    }

    public void Destroy() {
    }
}
