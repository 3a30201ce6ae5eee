/*
 * Converts a folder's ViewMode to and from the Integer stored for it. toValue emits the mode's
 * key, fromValue rebuilds the mode through ViewMode.from, and null passes through unchanged in
 * both directions.
 */
package unnamed;

import com.getkeepsafe.manifests.converters.FieldConverter;

public class DisplayTypeConverter implements FieldConverter {
   public DisplayTypeConverter() {
   }

   public Object fromValue(Object value) {
      return this.fromKey((Integer)value);
   }

   public Object toValue(Object value) {
      return this.toKey((ViewMode)value);
   }

   public Integer toKey(ViewMode displayType) {
      return displayType == null?null:Integer.valueOf(displayType.key);
   }

   public ViewMode fromKey(Integer displayType) {
      return displayType == null?null:ViewMode.from(displayType.intValue());
   }
}
