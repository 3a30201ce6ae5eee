/*
 * Holds one blob's attributes as public fields and converts them to and from a map keyed by
 * numeric Long codes. Getters read the fields directly. Every setter builds an update object
 * holding this record and the new value and passes it to manifest.performUpdates, so no setter
 * assigns its field itself. getValues produces the numeric-key map. setValues reads such a map
 * back, assigning each key it can parse and moving everything left over into the inherited
 * extraValues map, which getValues writes out again.
 */
package com.galtetor.core.manifests.storage;

import java.util.HashMap;
import java.util.Map;

import unnamed.BlobRecord2;
import unnamed.SetBlobModifiedTime;
import unnamed.SetBlobId;
import unnamed.SetBlobSyncable;
import unnamed.SetBlobVerificationState;
import unnamed.SetBlobHash;
import unnamed.SetBlobOrder;
import unnamed.SetBlobBackgroundColor;
import unnamed.SetBlobExifOrientation;
import unnamed.SetBlobWidthInPixels;
import unnamed.SetBlobHeightInPixels;
import unnamed.SetBlobSize;
import unnamed.SetBlobSpaceSaverDownloadTime;
import unnamed.SetBlobCreatedTime;
import unnamed.SetBlobMimetype;
import unnamed.VerificationStateConverter;
import unnamed.VerificationState;

public class BlobRecord$$Impl extends BlobRecord2 {

  /**
   * One static converter is shared by all instances; it turns verificationState into the value
   * stored under key 40 and back.
   */
  private static final VerificationStateConverter
      verificationStateConverter =
      new VerificationStateConverter();

  /**
   * setValues assigns these fields directly, without going through manifest.performUpdates as the
   * setters do.
   */
  public String backgroundColor;
  public long createdTime;
  public int exifOrientation;
  public String hash;
  public int heightInPixels;
  public String id;
  public String mimetype;
  public long modifiedTime;
  public long order;
  public long size;
  public long spaceSaverDownloadTime;
  public boolean syncable;
  public VerificationState verificationState;
  public int widthInPixels;
  /**
   * Fixed at 3 for every blob record. getValues writes it under key 4, and setValues discards key
   * 4 instead of reading it.
   */
  private final int type = 3;

  @Override
  public long modifiedTime() {
    return this.modifiedTime;
  }

  @Override
  public void setModifiedTime(long modifiedTime) {
    // Leaves modifiedTime unchanged here; SetBlobModifiedTime carries the record and the value
    // into performUpdates under code 10004, the code every setter in this class uses.
    this.manifest.performUpdates(10004, new SetBlobModifiedTime(this, modifiedTime), true);
  }

  @Override
  public String backgroundColor() {
    return this.backgroundColor;
  }

  @Override
  public void setBackgroundColor(String backgroundColor) {
    this.manifest.performUpdates(10004, new SetBlobBackgroundColor(this, backgroundColor), true);
  }

  @Override
  public int exifOrientation() {
    return this.exifOrientation;
  }

  @Override
  public void setExifOrientation(int exifOrientation) {
    this.manifest.performUpdates(10004, new SetBlobExifOrientation(this, exifOrientation), true);
  }

  @Override
  public int type() {
    return this.type;
  }

  @Override
  public int widthInPixels() {
    return this.widthInPixels;
  }

  @Override
  public void setWidthInPixels(int widthInPixels) {
    this.manifest.performUpdates(10004, new SetBlobWidthInPixels(this, widthInPixels), true);
  }

  @Override
  public int heightInPixels() {
    return this.heightInPixels;
  }

  @Override
  public void setHeightInPixels(int heightInPixels) {
    this.manifest.performUpdates(10004, new SetBlobHeightInPixels(this, heightInPixels), true);
  }

  @Override
  public long size() {
    return this.size;
  }

  @Override
  public void setSize(long size) {
    this.manifest.performUpdates(10004, new SetBlobSize(this, size), true);
  }

  @Override
  public long spaceSaverDownloadTime() {
    return this.spaceSaverDownloadTime;
  }

  @Override
  public void setSpaceSaverDownloadTime(long spaceSaverDownloadTime) {
    // Passes false as the last argument, as setId also does; every other setter in this class
    // passes true.
    this.manifest.performUpdates(10004, new SetBlobSpaceSaverDownloadTime(this, spaceSaverDownloadTime), false);
  }

  @Override
  public long createdTime() {
    return this.createdTime;
  }

  @Override
  public void setCreatedTime(long createdTime) {
    this.manifest.performUpdates(10004, new SetBlobCreatedTime(this, createdTime), true);
  }

  @Override
  public String mimetype() {
    return this.mimetype;
  }

  @Override
  public void setMimetype(String mimetype) {
    this.manifest.performUpdates(10004, new SetBlobMimetype(this, mimetype), true);
  }

  @Override
  public String id() {
    return this.id;
  }

  @Override
  public void setId(String id) {
    this.manifest.performUpdates(10004, new SetBlobId(this, id), false);
  }

  @Override
  public boolean syncable() {
    return this.syncable;
  }

  @Override
  public void setSyncable(boolean syncable) {
    this.manifest.performUpdates(10004, new SetBlobSyncable(this, syncable), true);
  }

  @Override
  public VerificationState verificationState() {
    return this.verificationState;
  }

  @Override
  public void setVerificationState(VerificationState verificationState) {
    this.manifest.performUpdates(10004, new SetBlobVerificationState(this, verificationState), true);
  }

  @Override
  public String hash() {
    return this.hash;
  }

  @Override
  public void setHash(String hash) {
    this.manifest.performUpdates(10004, new SetBlobHash(this, hash), true);
  }

  @Override
  public long order() {
    return this.order;
  }

  @Override
  public void setOrder(long order) {
    this.manifest.performUpdates(10004, new SetBlobOrder(this, order), true);
  }

  @Override
  public Map<Long, Object> getValues(boolean exclusive) {
    Map<Long, Object> values = new HashMap<>();
    if (!exclusive) {
      values.putAll(extraValues);
      values.put(-2L, spaceSaverDownloadTime);
      values.put(1L, id);
      values.put(-32L, syncable);
    }
    values.put(22L, modifiedTime);
    values.put(39L, backgroundColor);
    values.put(33L, exifOrientation);
    values.put(4L, type);
    values.put(34L, widthInPixels);
    values.put(35L, heightInPixels);
    values.put(31L, size);
    values.put(21L, createdTime);
    values.put(10L, mimetype);
    // The converter's key is stored here rather than the enum itself; setValues reads key 40 back
    // as a Number and converts it with the same converter.
    values.put(40L, verificationStateConverter.toKey(verificationState));
    values.put(30L, hash);
    values.put(24L, order);
    values.putAll(extraValues);
    return values;
  }

  @Override
  public void setValues(Map<Long, Object> values) {
    if (values.containsKey(22L)) {
      try {
        modifiedTime = (((Number) values.get(22L)).longValue());
        values.remove(22L);
      } catch (ClassCastException e) {
      }
    }
    if (values.containsKey(39L)) {
      try {
        backgroundColor = ((String) values.get(39L));
        values.remove(39L);
      } catch (ClassCastException e) {
      }
    }
    if (values.containsKey(33L)) {
      try {
        exifOrientation = (((Number) values.get(33L)).intValue());
        values.remove(33L);
      } catch (ClassCastException e) {
      }
    }
    // type is a constant, so key 4 is dropped and is neither applied nor kept as an extra.
    values.remove(4L);
    if (values.containsKey(34L)) {
      try {
        widthInPixels = (((Number) values.get(34L)).intValue());
        values.remove(34L);
      } catch (ClassCastException e) {
      }
    }
    if (values.containsKey(35L)) {
      try {
        heightInPixels = (((Number) values.get(35L)).intValue());
        values.remove(35L);
      } catch (ClassCastException e) {
      }
    }
    if (values.containsKey(31L)) {
      try {
        size = (((Number) values.get(31L)).longValue());
        values.remove(31L);
      } catch (ClassCastException e) {
      }
    }
    if (values.containsKey(-2L)) {
      try {
        spaceSaverDownloadTime = (((Number) values.get(-2L)).longValue());
        values.remove(-2L);
      } catch (ClassCastException e) {
      }
    }
    if (values.containsKey(21L)) {
      try {
        createdTime = (((Number) values.get(21L)).longValue());
        values.remove(21L);
      } catch (ClassCastException e) {
      }
    }
    if (values.containsKey(10L)) {
      try {
        mimetype = ((String) values.get(10L));
        values.remove(10L);
      } catch (ClassCastException e) {
      }
    }
    if (values.containsKey(1L)) {
      try {
        id = ((String) values.get(1L));
        values.remove(1L);
      } catch (ClassCastException e) {
      }
    }
    if (values.containsKey(-32L)) {
      try {
        syncable = ((Boolean) values.get(-32L));
        values.remove(-32L);
      } catch (ClassCastException e) {
      }
    }
    if (values.containsKey(40L)) {
      try {
        // The null check comes before the cast, so a null under 40 is passed to fromKey as null.
        // Any other Number is narrowed to an Integer with intValue before conversion.
        verificationState = (verificationStateConverter.fromKey(values.get(40L) == null ? null : Integer.valueOf(((Number) values.get(40L)).intValue())));
        values.remove(40L);
      } catch (ClassCastException e) {
      }
    }
    if (values.containsKey(30L)) {
      try {
        hash = ((String) values.get(30L));
        values.remove(30L);
      } catch (ClassCastException e) {
      }
    }
    if (values.containsKey(24L)) {
      try {
        order = (((Number) values.get(24L)).longValue());
        values.remove(24L);
      } catch (ClassCastException e) {
      }
    }
    // putAll adds to or overwrites extraValues by key and never clears it, so extras build up
    // across calls.
    extraValues.putAll(values);
  }

  @Override
  public String toString() {
    String result = "<BlobRecord";
    result = result + " syncable=" + (syncable);
    result = result + ", spaceSaverDownloadTime=" + (spaceSaverDownloadTime);
    result = result + ", id=" + (id);
    result = result + ", type=" + (type);
    result = result + ", mimetype=" + (mimetype);
    result = result + ", createdTime=" + (createdTime);
    result = result + ", modifiedTime=" + (modifiedTime);
    result = result + ", order=" + (order);
    result = result + ", hash=" + (hash);
    result = result + ", size=" + (size);
    result = result + ", exifOrientation=" + (exifOrientation);
    result = result + ", widthInPixels=" + (widthInPixels);
    result = result + ", heightInPixels=" + (heightInPixels);
    result = result + ", backgroundColor=" + (backgroundColor);
    result = result + ", verificationState=" + (verificationState);
    if (!extraValues.isEmpty()) {
      result = result + ", extraValues=" + extraValues;
    }
    result = result + ">";
    return result;
  }

}
