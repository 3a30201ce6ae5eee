/*
 * Holds a file record's fields and converts them to and from a numeric-key map, using the same
 * keys as the document record: -1 for blobRecordIds, 20 for name, 32 for location and 24 for
 * order. The type is fixed at 0. Setters send the new value through manifest.performUpdates
 * instead of assigning it. setValues takes each key it can parse and moves the rest into
 * extraValues.
 */
package com.galtetor.core.manifests.storage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.FileRecord;
import unnamed.SetFileBlobRecordIds;
import unnamed.FileModifiedTimeSetter;
import unnamed.FileNameSetter;
import unnamed.FileCreatedTimeSetter;
import unnamed.FileLocationSetter;
import unnamed.FileIdSetter;
import unnamed.FileSyncableSetter;
import unnamed.FileOrderSetter;

public class FileRecord$$Impl extends FileRecord {

  /**
   * setValues stores the map's list without copying it, and the getter returns that same object.
   */
  public List<String> blobRecordIds;
  public long createdTime;
  public String id;
  public String location;
  public long modifiedTime;
  public String name;
  public long order;
  public boolean syncable;
  /**
   * Constant 0; written under key 4 by getValues and never read back.
   */
  private final int type = 0;

  @Override
  public List<String> blobRecordIds() {
    return this.blobRecordIds;
  }

  @Override
  public void setBlobRecordIds(List<String> blobRecordIds) {
    // Passes false as the last argument, as setId does; the other setters pass true.
    this.manifest.performUpdates(10004, new SetFileBlobRecordIds(this, blobRecordIds), false);
  }

  @Override
  public long modifiedTime() {
    return this.modifiedTime;
  }

  @Override
  public void setModifiedTime(long modifiedTime) {
    this.manifest.performUpdates(10004, new FileModifiedTimeSetter(this, modifiedTime), true);
  }

  @Override
  public String name() {
    return this.name;
  }

  @Override
  public void setName(String name) {
    this.manifest.performUpdates(10004, new FileNameSetter(this, name), true);
  }

  @Override
  public long createdTime() {
    return this.createdTime;
  }

  @Override
  public void setCreatedTime(long createdTime) {
    this.manifest.performUpdates(10004, new FileCreatedTimeSetter(this, createdTime), true);
  }

  @Override
  public String location() {
    return this.location;
  }

  @Override
  public void setLocation(String location) {
    this.manifest.performUpdates(10004, new FileLocationSetter(this, location), true);
  }

  @Override
  public String id() {
    return this.id;
  }

  @Override
  public void setId(String id) {
    this.manifest.performUpdates(10004, new FileIdSetter(this, id), false);
  }

  @Override
  public boolean syncable() {
    return this.syncable;
  }

  @Override
  public void setSyncable(boolean syncable) {
    this.manifest.performUpdates(10004, new FileSyncableSetter(this, syncable), true);
  }

  @Override
  public int type() {
    return this.type;
  }

  @Override
  public long order() {
    return this.order;
  }

  @Override
  public void setOrder(long order) {
    this.manifest.performUpdates(10004, new FileOrderSetter(this, order), true);
  }

  @Override
  public Map<Long, Object> getValues(boolean exclusive) {
    Map<Long, Object> values = new HashMap<>();
    if (!exclusive) {
      values.putAll(extraValues);
      values.put(-1L, blobRecordIds);
      values.put(1L, id);
      values.put(-32L, syncable);
    }
    values.put(22L, modifiedTime);
    values.put(20L, name);
    values.put(21L, createdTime);
    values.put(32L, location);
    values.put(4L, type);
    values.put(24L, order);
    values.putAll(extraValues);
    return values;
  }

  @Override
  public void setValues(Map<Long, Object> values) {
    if (values.containsKey(-1L)) {
      try {
        // The cast to a raw List does not check element types, so a list holding non-Strings is
        // accepted.
        blobRecordIds = ((List) values.get(-1L));
        values.remove(-1L);
      } catch (ClassCastException e) {
      }
    }
    if (values.containsKey(22L)) {
      try {
        modifiedTime = (((Number) values.get(22L)).longValue());
        values.remove(22L);
      } catch (ClassCastException e) {
      }
    }
    if (values.containsKey(20L)) {
      try {
        name = ((String) values.get(20L));
        values.remove(20L);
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
    if (values.containsKey(32L)) {
      try {
        location = ((String) values.get(32L));
        values.remove(32L);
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
    // The constant type makes key 4 redundant, so it is dropped rather than stored as an extra.
    values.remove(4L);
    if (values.containsKey(24L)) {
      try {
        order = (((Number) values.get(24L)).longValue());
        values.remove(24L);
      } catch (ClassCastException e) {
      }
    }
    // putAll overwrites extras by key and never clears earlier ones.
    extraValues.putAll(values);
  }

  @Override
  public String toString() {
    String result = "<FileRecord";
    result = result + " syncable=" + (syncable);
    result = result + ", blobRecordIds=" + (blobRecordIds);
    result = result + ", id=" + (id);
    result = result + ", type=" + (type);
    result = result + ", name=" + (name);
    result = result + ", createdTime=" + (createdTime);
    result = result + ", modifiedTime=" + (modifiedTime);
    result = result + ", order=" + (order);
    result = result + ", location=" + (location);
    if (!extraValues.isEmpty()) {
      result = result + ", extraValues=" + extraValues;
    }
    result = result + ">";
    return result;
  }

}
