/*
 * Converts verification states to and from integer keys for manifest storage. Null maps to
 * NOT_VERIFIED in both directions.
 */
package unnamed;

import com.getkeepsafe.manifests.converters.FieldConverter;

public class VerificationStateConverter implements FieldConverter {

  @Override public Object fromValue(Object value) {
    // A stored value that is not an Integer throws ClassCastException here.
    return fromKey((Integer) value);
  }

  @Override public Object toValue(Object keyValue) {
    return toKey((VerificationState) keyValue);
  }

  public Integer toKey(VerificationState value) {
    return value == null ? VerificationState.NOT_VERIFIED.key : value.key;
  }

  public VerificationState fromKey(Integer key) {
    // The key is used as an index into values(), so each stored key must equal its constant's
    // position; an out-of-range key throws ArrayIndexOutOfBoundsException.
    return key == null ? VerificationState.NOT_VERIFIED : VerificationState.values()[key];
  }
}
