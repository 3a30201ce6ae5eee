/*
 * Reads typed attribute values for an object inflated from XML. The TypedArray is consulted only
 * when the parser's current element carries the attribute in the Android namespace; otherwise the
 * given default comes back unchanged. Each getter takes the attribute name for the presence check
 * and the index id for the lookup.
 */
package unnamed;

import android.content.res.TypedArray;

import org.xmlpull.v1.XmlPullParser;

class AttributeReader {

  private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

  /**
   * Checks whether the attribute is present only, not what its value is.
   */
  public static boolean hasAttribute(XmlPullParser parser, String name) {
    return parser.getAttributeValue(ANDROID_NS, name) != null;
  }

  public static float getFloatAttr(TypedArray array, XmlPullParser parser, String name, int id,
      float defaultVal) {
    return hasAttribute(parser, name) ? array.getFloat(id, defaultVal) : defaultVal;
  }

  public static boolean getBooleanAttr(TypedArray array, XmlPullParser parser, String name, int id,
      boolean defaultVal) {
    return hasAttribute(parser, name) ? array.getBoolean(id, defaultVal) : defaultVal;
  }

  public static int getIntAttr(TypedArray array, XmlPullParser parser, String name, int id,
      int defaultVal) {
    return hasAttribute(parser, name) ? array.getInt(id, defaultVal) : defaultVal;
  }

  public static int getColorAttr(TypedArray array, XmlPullParser parser, String name, int id,
      int defaultVal) {
    return hasAttribute(parser, name) ? array.getColor(id, defaultVal) : defaultVal;
  }
}
