/*
 * Path element of a vector drawable. inflate reads a name and path data from styled attributes,
 * but only when the XML tag has a pathData attribute; otherwise it leaves the element unchanged.
 * The copy constructor hands copying to VectorElement.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import org.xmlpull.v1.XmlPullParser;

class VectorPathData extends VectorElement {
    public VectorPathData() {
    }

    public VectorPathData(VectorPathData copy) {
        super(copy);
    }

    public void inflate(Resources res, AttributeSet attrs, Resources.Theme theme, XmlPullParser xmlParser) {
        if (AttributeReader.hasAttribute(xmlParser, "pathData")) {
            final TypedArray a = ResourcesHelper.obtainStyledAttributes(res, theme, attrs, ResourceStyleables.VECTOR_PATH);
            readPathAttributes(a);
            // The TypedArray is recycled after reading and must not be used afterwards.
            a.recycle();
        }
    }

    /**
     * Index 0 holds the name and index 1 the path data of the VECTOR_PATH styleable. When an
     * attribute is absent, the existing value is kept, for example one set by the copy
     * constructor.
     */
    private void readPathAttributes(TypedArray a) {
        final String pathName = a.getString(0);
        if (pathName != null) {
            elementName = pathName;
        }
        final String pathData = a.getString(1);
        if (pathData != null) {
            paths = PathParser.createNodesFromPathData(pathData);
        }
    }

    @Override
    public boolean isClosed() {
        return true;
    }
}
