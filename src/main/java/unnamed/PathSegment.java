/*
 * Holds one command letter and its numeric arguments from SVG-style path data, and replays an
 * array of such segments onto an android.graphics.Path. applyToPath walks the segments in order
 * and keeps a six-float state that addSegment reads and rewrites, so each segment continues from
 * where the previous one ended. Uppercase letters take absolute coordinates and lowercase letters
 * take offsets from the current point. Arc commands are converted to center form by drawArc and
 * emitted as a run of cubic curves by drawArcCurves.
 */
package unnamed;

import android.graphics.Path;
import android.util.Log;

public class PathSegment {
    /**
     * Arguments consumed in fixed-size groups, for example 2 per line or move, 4 per quadratic, 6
     * per cubic and 7 per arc. Several groups in one array repeat the command.
     */
    float[] params;
    /**
     * Command letter. An unrecognized letter draws nothing.
     */
    char type;

    PathSegment(char command, float[] params) {
        this.type = command;
        this.params = params;
    }

    PathSegment(PathSegment source) {
        this.type = source.type;
        // Copies the argument array, so changing this segment's params leaves the source segment
        // unchanged.
        this.params = java.util.Arrays.copyOfRange(source.params, 0, source.params.length);
    }

    /**
     * Starts at the origin with zeroed state. The initial previousCommand is 'm', so a leading S/s
     * or T/t has nothing to reflect and uses the current point as its first control point.
     */
    public static void applyToPath(PathSegment[] params, Path path) {
        // Zero-filled state reused for every segment, so each addSegment call starts from the
        // point, control point and sub-path start that the previous call left behind.
        float[] segmentParams = new float[6];
        char lastCommand = 'm';
        for (int k = 0; k < params.length; k++) {
            addSegment(path, segmentParams, lastCommand, params[k].type, params[k].params);
            // Recorded after drawing, so the next segment can decide whether smooth-curve
            // reflection applies.
            lastCommand = params[k].type;
        }
    }

    // current holds: current point, last control point, start of the current sub-path
    private static void addSegment(Path path, float[] current, char previousCommand, char command, float[] params) {
        // Group size per repetition of the command. The first switch sets it and the loop steps k
        // by it, so 'C' with 12 params draws two cubics, from k=0 and from k=6.
        int incr = 2;
        float currentX = current[0];
        float currentY = current[1];
        float ctrlPointX = current[2];
        float ctrlPointY = current[3];
        float currentSegmentStartX = current[4];
        float currentSegmentStartY = current[5];
        switch (command) {
            case 'A':
            case 'a':
                incr = 7;
                break;
            case 'C':
            case 'c':
                incr = 6;
                break;
            case 'H':
            case 'V':
            case 'h':
            case 'v':
                incr = 1;
                break;
            case 'L':
            case 'M':
            case 'T':
            case 'l':
            case 'm':
            case 't':
                incr = 2;
                break;
            case 'Q':
            case 'S':
            case 'q':
            case 's':
                incr = 4;
                break;
            case 'Z':
            case 'z':
                // Closing returns the pen to the sub-path start and moves the stored control point
                // there too. The explicit moveTo makes that point the origin for whatever follows.
                path.close();
                currentX = currentSegmentStartX;
                currentY = currentSegmentStartY;
                ctrlPointX = currentSegmentStartX;
                ctrlPointY = currentSegmentStartY;
                path.moveTo(currentX, currentY);
                break;
        }
        int k = 0;
        // With an empty params array the loop does not run, so only the close step above, if any,
        // affects the path.
        while (k < params.length) {
            float nextSegmentStartX;
            float nextSegmentStartY;
            float nextY;
            switch (command) {
                case 'A':
                    // The end point is params 5–6. Params 0–1 are the radii, 2 is the x-axis
                    // rotation in degrees, and 3 and 4 are the large-arc and sweep flags, each
                    // true when nonzero.
                    drawArc(path, currentX, currentY, params[k + 5], params[k + 6], params[k + 0], params[k + 1], params[k + 2], params[k + 3] != 0.0f, params[k + 4] != 0.0f);
                    // The arc's end becomes both the current point and the stored control point.
                    ctrlPointX = params[k + 5];
                    nextY = params[k + 6];
                    nextSegmentStartY = currentSegmentStartY;
                    nextSegmentStartX = currentSegmentStartX;
                    currentX = ctrlPointX;
                    ctrlPointY = nextY;
                    break;
                case 'C':
                    path.cubicTo(params[k + 0], params[k + 1], params[k + 2], params[k + 3], params[k + 4], params[k + 5]);
                    currentX = params[k + 4];
                    nextY = params[k + 5];
                    ctrlPointX = params[k + 2];
                    ctrlPointY = params[k + 3];
                    nextSegmentStartY = currentSegmentStartY;
                    nextSegmentStartX = currentSegmentStartX;
                    break;
                case 'H':
                    path.lineTo(params[k + 0], currentY);
                    currentX = params[k + 0];
                    nextSegmentStartY = currentSegmentStartY;
                    nextY = currentY;
                    nextSegmentStartX = currentSegmentStartX;
                    break;
                case 'L':
                    path.lineTo(params[k + 0], params[k + 1]);
                    currentX = params[k + 0];
                    nextY = params[k + 1];
                    nextSegmentStartY = currentSegmentStartY;
                    nextSegmentStartX = currentSegmentStartX;
                    break;
                case 'M':
                    nextSegmentStartX = params[k + 0];
                    nextSegmentStartY = params[k + 1];
                    // Only k == 0 moves the pen and opens a new sub-path. Later pairs in the same
                    // group are drawn as lines, and the sub-path start stays at the first pair.
                    // For example, M 10 10 20 20 gives moveTo(10,10), then lineTo(20,20), with the
                    // start at (10,10).
                    if (k > 0) {
                        path.lineTo(params[k + 0], params[k + 1]);
                        nextY = nextSegmentStartY;
                        currentX = nextSegmentStartX;
                        nextSegmentStartY = currentSegmentStartY;
                        nextSegmentStartX = currentSegmentStartX;
                        break;
                    }
                    path.moveTo(params[k + 0], params[k + 1]);
                    nextY = nextSegmentStartY;
                    currentX = nextSegmentStartX;
                    break;
                case 'Q':
                    path.quadTo(params[k + 0], params[k + 1], params[k + 2], params[k + 3]);
                    ctrlPointX = params[k + 0];
                    ctrlPointY = params[k + 1];
                    currentX = params[k + 2];
                    nextY = params[k + 3];
                    nextSegmentStartY = currentSegmentStartY;
                    nextSegmentStartX = currentSegmentStartX;
                    break;
                case 'S':
                    // Smooth cubic. After a cubic, the first control point is the last control
                    // point reflected about the current point: point (10,10) and control (6,8)
                    // give (14,12). Otherwise the current point itself is used. currentX and
                    // currentY briefly hold that control point.
                    if (previousCommand == 'c' || previousCommand == 's' || previousCommand == 'C' || previousCommand == 'S') {
                        currentX = 2.0f * currentX - ctrlPointX;
                        currentY = 2.0f * currentY - ctrlPointY;
                    }
                    path.cubicTo(currentX, currentY, params[k + 0], params[k + 1], params[k + 2], params[k + 3]);
                    ctrlPointX = params[k + 0];
                    ctrlPointY = params[k + 1];
                    currentX = params[k + 2];
                    nextY = params[k + 3];
                    nextSegmentStartY = currentSegmentStartY;
                    nextSegmentStartX = currentSegmentStartX;
                    break;
                case 'T': {
                    // Uses the same reflection rule against a previous Q, q, T or t. The reflected
                    // point is kept as the new control point, so a chain of T commands keeps
                    // reflecting.
                    if (previousCommand == 'q' || previousCommand == 't' || previousCommand == 'Q' || previousCommand == 'T') {
                        currentX = 2.0f * currentX - ctrlPointX;
                        currentY = 2.0f * currentY - ctrlPointY;
                    }
                    path.quadTo(currentX, currentY, params[k + 0], params[k + 1]);
                    float endX = params[k + 0];
                    nextY = params[k + 1];
                    ctrlPointY = currentY;
                    ctrlPointX = currentX;
                    currentX = endX;
                    nextSegmentStartY = currentSegmentStartY;
                    nextSegmentStartX = currentSegmentStartX;
                    break;
                }
                case 'V':
                    path.lineTo(currentX, params[k + 0]);
                    nextY = params[k + 0];
                    nextSegmentStartX = currentSegmentStartX;
                    nextSegmentStartY = currentSegmentStartY;
                    break;
                case 'a':
                    // Relative arc: the end point is offset from the current point, while the
                    // radii, rotation and flags are used as given.
                    drawArc(path, currentX, currentY, params[k + 5] + currentX, params[k + 6] + currentY, params[k + 0], params[k + 1], params[k + 2], params[k + 3] != 0.0f, params[k + 4] != 0.0f);
                    ctrlPointX = currentX + params[k + 5];
                    nextY = params[k + 6] + currentY;
                    nextSegmentStartY = currentSegmentStartY;
                    nextSegmentStartX = currentSegmentStartX;
                    currentX = ctrlPointX;
                    ctrlPointY = nextY;
                    break;
                case 'c':
                    // The control point and the new current point are stored in absolute form by
                    // adding the current point. currentY is still the old value here, because it
                    // only changes at the end of the iteration.
                    path.rCubicTo(params[k + 0], params[k + 1], params[k + 2], params[k + 3], params[k + 4], params[k + 5]);
                    ctrlPointX = currentX + params[k + 2];
                    ctrlPointY = params[k + 3] + currentY;
                    currentX += params[k + 4];
                    nextY = params[k + 5] + currentY;
                    nextSegmentStartY = currentSegmentStartY;
                    nextSegmentStartX = currentSegmentStartX;
                    break;
                case 'h':
                    path.rLineTo(params[k + 0], 0.0f);
                    currentX += params[k + 0];
                    nextSegmentStartY = currentSegmentStartY;
                    nextY = currentY;
                    nextSegmentStartX = currentSegmentStartX;
                    break;
                case 'l':
                    path.rLineTo(params[k + 0], params[k + 1]);
                    currentX += params[k + 0];
                    nextY = params[k + 1] + currentY;
                    nextSegmentStartY = currentSegmentStartY;
                    nextSegmentStartX = currentSegmentStartX;
                    break;
                case 'm':
                    // The target is computed from the current point. As with M, pairs after the
                    // first become relative lines and leave the sub-path start at the first
                    // target.
                    nextSegmentStartX = currentX + params[k + 0];
                    nextSegmentStartY = params[k + 1] + currentY;
                    if (k > 0) {
                        path.rLineTo(params[k + 0], params[k + 1]);
                        nextY = nextSegmentStartY;
                        currentX = nextSegmentStartX;
                        nextSegmentStartY = currentSegmentStartY;
                        nextSegmentStartX = currentSegmentStartX;
                        break;
                    }
                    path.rMoveTo(params[k + 0], params[k + 1]);
                    nextY = nextSegmentStartY;
                    currentX = nextSegmentStartX;
                    break;
                case 'q':
                    path.rQuadTo(params[k + 0], params[k + 1], params[k + 2], params[k + 3]);
                    ctrlPointX = currentX + params[k + 0];
                    ctrlPointY = params[k + 1] + currentY;
                    currentX += params[k + 2];
                    nextY = params[k + 3] + currentY;
                    nextSegmentStartY = currentSegmentStartY;
                    nextSegmentStartX = currentSegmentStartX;
                    break;
                case 's': {
                    float reflectX;
                    float reflectY;
                    // The reflected control point is expressed as an offset, current minus last
                    // control. After a non-cubic it is (0,0), which is the current point.
                    if (previousCommand != 'c' && previousCommand != 's' && previousCommand != 'C' && previousCommand != 'S') {
                        reflectY = 0.0f;
                        reflectX = 0.0f;
                    } else {
                        reflectX = currentX - ctrlPointX;
                        reflectY = currentY - ctrlPointY;
                    }
                    path.rCubicTo(reflectX, reflectY, params[k + 0], params[k + 1], params[k + 2], params[k + 3]);
                    ctrlPointX = currentX + params[k + 0];
                    ctrlPointY = params[k + 1] + currentY;
                    currentX += params[k + 2];
                    nextY = params[k + 3] + currentY;
                    nextSegmentStartY = currentSegmentStartY;
                    nextSegmentStartX = currentSegmentStartX;
                    break;
                }
                case 't': {
                    float reflectX;
                    float reflectY;
                    if (previousCommand != 'q' && previousCommand != 't' && previousCommand != 'Q' && previousCommand != 'T') {
                        reflectY = 0.0f;
                        reflectX = 0.0f;
                    } else {
                        reflectX = currentX - ctrlPointX;
                        reflectY = currentY - ctrlPointY;
                    }
                    path.rQuadTo(reflectX, reflectY, params[k + 0], params[k + 1]);
                    float endX = currentX + params[k + 0];
                    nextY = params[k + 1] + currentY;
                    // The reflected control point is stored in absolute form. ctrlPointY below
                    // still adds the old currentY, since y is committed only at the end of the
                    // iteration.
                    ctrlPointX = currentX + reflectX;
                    currentX = endX;
                    nextSegmentStartY = currentSegmentStartY;
                    nextSegmentStartX = currentSegmentStartX;
                    ctrlPointY = reflectY + currentY;
                    break;
                }
                case 'v':
                    path.rLineTo(0.0f, params[k + 0]);
                    nextY = params[k + 0] + currentY;
                    nextSegmentStartX = currentSegmentStartX;
                    nextSegmentStartY = currentSegmentStartY;
                    break;
                // Unknown letters, and Z/z with arguments, draw nothing but still advance k by the
                // default group size of 2.
                default:
                    nextSegmentStartY = currentSegmentStartY;
                    nextSegmentStartX = currentSegmentStartX;
                    nextY = currentY;
                    break;
            }
            // y and the sub-path start are committed here for every case. previousCommand becomes
            // this command, so repeated S or T groups reflect against the group just drawn.
            k += incr;
            currentSegmentStartY = nextSegmentStartY;
            currentSegmentStartX = nextSegmentStartX;
            currentY = nextY;
            previousCommand = command;
        }
        // Writes the final state back, so the next segment in applyToPath continues from here.
        current[0] = currentX;
        current[1] = currentY;
        current[2] = ctrlPointX;
        current[3] = ctrlPointY;
        current[4] = currentSegmentStartX;
        current[5] = currentSegmentStartY;
    }

    // Converts an endpoint-parameterized elliptical arc to its center form and draws it.
    private static void drawArc(Path p, float x0, float y0, float x1, float y1, float a, float b, float theta, boolean isMoreThanHalf, boolean isPositiveArc) {
        double thetaD = Math.toRadians(theta);
        double cosTheta = Math.cos(thetaD);
        double sinTheta = Math.sin(thetaD);
        // Rotating by minus theta and dividing by the radii maps the ellipse to a unit circle. The
        // center is then found from the chord between the two end points.
        double x0p = (x0 * cosTheta + y0 * sinTheta) / a;
        double y0p = (-x0 * sinTheta + y0 * cosTheta) / b;
        double x1p = (x1 * cosTheta + y1 * sinTheta) / a;
        double y1p = (-x1 * sinTheta + y1 * cosTheta) / b;
        double dx = x0p - x1p;
        double dy = y0p - y1p;
        double xm = (x0p + x1p) / 2.0;
        double ym = (y0p + y1p) / 2.0;
        // dsq is the squared chord length in unit-circle space. Identical end points produce only
        // a warning, and nothing is drawn.
        double dsq = dx * dx + dy * dy;
        if (dsq == 0.0) {
            Log.w("PathParser", " Points are coincident");
        } else {
            // disc is the squared distance from the chord's midpoint to the center, divided by
            // dsq. It is negative when the chord is longer than the diameter, 2.
            double disc = 1.0 / dsq - 0.25;
            if (disc < 0.0) {
                Log.w("PathParser", "Points are too far apart " + dsq);
                // The radii are too small, so both are scaled until the chord just fits, and the
                // arc is tried again. A unit-space chord of 4 (dsq 16) gives a factor of about
                // 2.00001; dsq then becomes about 3.99996 and disc turns slightly positive.
                float adjust = (float) (Math.sqrt(dsq) / 1.99999);
                drawArc(p, x0, y0, x1, y1, a * adjust, b * adjust, theta, isMoreThanHalf, isPositiveArc);
            } else {
                double s = Math.sqrt(disc);
                double sdx = dx * s;
                double sdy = dy * s;
                double cx;
                double cy;
                // (sdx, sdy) turned a quarter turn is the offset from the midpoint to the center.
                // Matching large-arc and sweep flags take one of the two candidate centers, and
                // differing flags take the other.
                if (isMoreThanHalf == isPositiveArc) {
                    cx = xm - sdy;
                    cy = sdx + ym;
                } else {
                    cx = sdy + xm;
                    cy = ym - sdx;
                }
                double start = Math.atan2(y0p - cy, x0p - cx);
                double sweep = Math.atan2(y1p - cy, x1p - cx) - start;
                // A sweep whose sign disagrees with the sweep flag is corrected by one full turn.
                // For example, a raw sweep of minus π/2 with a positive flag becomes 3π/2.
                if (isPositiveArc != (sweep >= 0.0)) {
                    if (sweep > 0.0) {
                        sweep -= 6.283185307179586;
                    } else {
                        sweep += 6.283185307179586;
                    }
                }
                // The center is scaled by the radii and rotated back by theta into path
                // coordinates. The start angle and sweep stay in unit-circle terms.
                double scaledCx = a * cx;
                double scaledCy = cy * b;
                drawArcCurves(p, scaledCx * cosTheta - scaledCy * sinTheta, scaledCx * sinTheta + scaledCy * cosTheta, a, b, x0, y0, thetaD, start, sweep);
            }
        }
    }

    // Approximates the elliptical arc with one cubic Bezier curve per quarter turn or less.
    private static void drawArcCurves(Path p, double cx, double cy, double a, double b, double e1x, double e1y, double theta, double start, double sweep) {
        // The piece count is ceil(|4·sweep/π|). A sweep of π gives 4 pieces of π/4 each, and a
        // zero sweep gives none, so nothing is added.
        int segments = (int) Math.ceil(Math.abs(4.0 * sweep / 3.141592653589793));
        double cosTheta = Math.cos(theta);
        double sinTheta = Math.sin(theta);
        double cosEta = Math.cos(start);
        double sinEta = Math.sin(start);
        double anglePerSegment = sweep / segments;
        int i = 0;
        // ep1 is the ellipse's derivative at the start angle, and e1 begins at the arc's start
        // point. Both are carried from piece to piece.
        double ep1y = sinEta * (-a * sinTheta) + cosEta * (b * cosTheta);
        double ep1x = -a * cosTheta * sinEta - b * sinTheta * cosEta;
        while (i < segments) {
            double eta2 = start + anglePerSegment;
            double sinEta2 = Math.sin(eta2);
            double cosEta2 = Math.cos(eta2);
            double e2x = a * cosTheta * cosEta2 + cx - b * sinTheta * sinEta2;
            double e2y = b * cosTheta * sinEta2 + (a * sinTheta * cosEta2 + cy);
            double ep2x = -a * cosTheta * sinEta2 - b * sinTheta * cosEta2;
            double ep2y = cosEta2 * (b * cosTheta) + sinEta2 * (-a * sinTheta);
            double tanDiff2 = Math.tan((eta2 - start) / 2.0);
            double sinDiff = Math.sin(eta2 - start);
            // alpha is the length of each control arm for a piece spanning Δ = eta2 − start,
            // computed as sin Δ · (√(4 + 3 tan²(Δ/2)) − 1) / 3.
            double alpha = (Math.sqrt(tanDiff2 * (3.0 * tanDiff2) + 4.0) - 1.0) * sinDiff / 3.0;
            // The first control point lies alpha along the tangent leaving the start, and the
            // second lies alpha back along the tangent arriving at the end.
            p.cubicTo((float) (ep1x * alpha + e1x), (float) (e1y + ep1y * alpha), (float) (e2x - alpha * ep2x),
                    (float) (e2y - alpha * ep2y), (float) e2x, (float) e2y);
            i++;
            // This piece's end point and derivative become the next piece's start, so the pieces
            // join without gaps.
            ep1x = ep2x;
            start = eta2;
            e1y = e2y;
            e1x = e2x;
            ep1y = ep2y;
        }
    }
}
