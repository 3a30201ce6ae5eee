/*
 * Tree node for vector drawable groups. children holds nested VGroupNodes and path elements in
 * draw order, localMatrix holds the group's own transform, and stackMatrix holds the combined one.
 * The copy constructor clones the whole subtree recursively and fills a name-to-node map so that
 * named nodes of the copy can be looked up.
 */
package unnamed;

import android.graphics.Matrix;
import android.support.v4.util.ArrayMap;

import java.util.ArrayList;

/**
 * A group of a vector drawable: its own matrix and its children (groups and paths), drawn in
 * order by VectorDrawableState.
 */
class VGroupNode {
    /** The matrix of this group and all its parents, set while drawing. */
    final Matrix stackMatrix = new Matrix();
    final Matrix localMatrix = new Matrix();
    /**
     * Typed as Object. The copy constructor handles VGroupNode, VPathNode and VectorPathData and
     * leaves anything else out.
     */
    final ArrayList<Object> children = new ArrayList<Object>();
    String groupName = null;

    VGroupNode() {
    }

    /** Deep copy; every named group and path of the copy is put into targets under its name. */
    VGroupNode(VGroupNode copy, ArrayMap<String, Object> targets) {
        // stackMatrix is not copied.
        localMatrix.set(copy.localMatrix);
        groupName = copy.groupName;
        if (groupName != null) {
            // When names repeat, the node visited last in depth-first order overwrites earlier
            // ones in targets. A parent is put in before its children.
            targets.put(groupName, this);
        }
        for (Object child : copy.children) {
            if (child instanceof VGroupNode) {
                children.add(new VGroupNode((VGroupNode) child, targets));
            } else {
                VectorElement path;
                if (child instanceof VPathNode) {
                    path = new VPathNode((VPathNode) child);
                } else if (child instanceof VectorPathData) {
                    path = new VectorPathData((VectorPathData) child);
                } else {
                    // A child of any other type is dropped from the copy, and nothing is put in
                    // targets for it.
                    continue;
                }
                children.add(path);
                if (path.getName() != null) {
                    targets.put(path.getName(), path);
                }
            }
        }
    }
}
