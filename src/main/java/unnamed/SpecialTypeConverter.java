/*
 * Converts FolderType to and from its stored String key. toValue emits folderType.key, fromValue
 * rebuilds the type through FolderType.fromKey, and null maps to null in both directions.
 */
package unnamed;

import com.getkeepsafe.manifests.converters.FieldConverter;

public class SpecialTypeConverter implements FieldConverter {
   public SpecialTypeConverter() {
   }

   public Object fromValue(Object value) {
      return this.fromKey((String)value);
   }

   public Object toValue(Object value) {
      return this.toKey((FolderType)value);
   }

   public String toKey(FolderType folderType) {
      return folderType == null?null:folderType.key;
   }

   public FolderType fromKey(String folderType) {
      return folderType == null?null:FolderType.fromKey(folderType);
   }
}
