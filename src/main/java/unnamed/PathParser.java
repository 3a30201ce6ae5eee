/*
 * Cuts SVG path data at each command letter and turns every piece into a PathSegment holding the
 * letter and the numbers parsed after it. createNodesFromPathData uses nextStart to find where
 * each piece ends and hands the trimmed piece to getFloats. deepCopy gives a caller its own array
 * of new segments.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Splits SVG path data ("M10,10 l5-5z") into PathSegments: one per command letter, with the
 * numbers that follow it.
 */
final class PathParser {
    private PathParser() {
    }

    static PathSegment[] createNodesFromPathData(String pathData) {
        if (pathData == null) {
            return null;
        }
        ArrayList<PathSegment> list = new ArrayList<>();
        // start marks the first character of the current piece; end begins one past it, so the
        // piece's own command letter is never found as the next boundary.
        int start = 0;
        int end = 1;
        while (end < pathData.length()) {
            end = nextStart(pathData, end);
            // Trace of "M10,10 l5-5z": the first pass cuts "M10,10" (10, 10) at the 'l', the
            // second cuts "l5-5" (5, -5) at the 'z', and the loop then stops.
            String s = pathData.substring(start, end).trim();
            // Pieces that are only whitespace add no segment.
            if (s.length() > 0) {
                list.add(new PathSegment(s.charAt(0), getFloats(s)));
            }
            start = end;
            end++;
        }
        // A final lone command letter, such as that trailing 'z', is never cut by the loop, so it
        // is added here with no numbers. An empty string passes neither test and gives an empty
        // array.
        if (end - start == 1 && start < pathData.length()) {
            list.add(new PathSegment(pathData.charAt(start), new float[0]));
        }
        return list.toArray(new PathSegment[list.size()]);
    }

    static PathSegment[] deepCopy(PathSegment[] source) {
        if (source == null) {
            return null;
        }
        PathSegment[] copy = new PathSegment[source.length];
        for (int i = 0; i < source.length; i++) {
            // Each element is a new PathSegment built from the source's, so the returned array
            // holds no segment object of source; a null source gives null.
            copy[i] = new PathSegment(source[i]);
        }
        return copy;
    }

    // Index of the next command letter; 'e' and 'E' belong to exponents.
    private static int nextStart(String s, int end) {
        while (end < s.length()) {
            char c = s.charAt(end);
            if (((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')) && c != 'e' && c != 'E') {
                return end;
            }
            end++;
        }
        return end;
    }

    // Numbers are split by spaces or commas, by a sign that does not follow an exponent, or by a
    // second decimal point ("1.5.5" is 1.5 and .5).
    private static float[] getFloats(String s) {
        char command = s.charAt(0);
        if (command == 'z' || command == 'Z') {
            return new float[0];
        }
        // Each number takes at least one character, so the piece's length bounds the count; the
        // array is trimmed to count at the end.
        float[] results = new float[s.length()];
        int count = 0;
        int i = 1;
        int n = s.length();
        while (i < n) {
            char c = s.charAt(i);
            if (c == ',' || Character.isWhitespace(c)) {
                i++;
                continue;
            }
            int j = i;
            if (c == '-' || c == '+') {
                // A leading sign belongs to this number, and any later sign that does not follow
                // an exponent ends it, so "5-5" gives 5 and -5.
                j++;
            }
            boolean seenDot = false;
            while (j < n) {
                char d = s.charAt(j);
                if (d >= '0' && d <= '9') {
                    j++;
                } else if (d == '.' && !seenDot) {
                    seenDot = true;
                    j++;
                } else if (d == 'e' || d == 'E') {
                    j++;
                    if (j < n && (s.charAt(j) == '-' || s.charAt(j) == '+')) {
                        j++;
                    }
                } else {
                    break;
                }
            }
            try {
                // A character that starts no number, such as '#', leaves j equal to i. Parsing the
                // empty text then fails, so bad data ends in the RuntimeException instead of
                // looping.
                results[count++] = Float.parseFloat(s.substring(i, j));
            } catch (NumberFormatException e) {
                throw new RuntimeException("error in parsing \"" + s + "\"", e);
            }
            i = j;
        }
        return Arrays.copyOf(results, count);
    }
}
