/*
 * Holds the fields of a folder record and converts them to and from a map keyed by Long numbers.
 * Getters read the public fields directly. Every setter instead passes a setter object, built from
 * this record and the new value, to manifest.performUpdates rather than assigning the field
 * itself. getValues writes each field under its number, turning displayType and specialType into
 * keys through the two shared converters. setValues reads them back, removes what it consumes and
 * moves the rest into the inherited extraValues map, so unknown keys survive a round trip.
 */
package com.galtetor.core.manifests.storage;

import java.util.HashMap;
import java.util.Map;

import unnamed.DisplayTypeConverter;
import unnamed.FolderCoverSetter;
import unnamed.FolderCreatedTimeSetter;
import unnamed.FolderDisplayTypeSetter;
import unnamed.FolderIdSetter;
import unnamed.FolderModifiedTimeSetter;
import unnamed.FolderNameSetter;
import unnamed.FolderOrderSetter;
import unnamed.FolderPasswordSetter;
import unnamed.FolderRecord;
import unnamed.FolderSpaceSaveSetter;
import unnamed.FolderSpecialTypeSetter;
import unnamed.FolderSyncContentsSetter;
import unnamed.FolderSyncableSetter;
import unnamed.FolderType;
import unnamed.SpecialTypeConverter;
import unnamed.ViewMode;

public class FolderRecord$$Impl extends FolderRecord {

  /**
   * Both converters are static and shared by every instance. getValues uses toKey and setValues
   * uses fromKey, so a round trip returns the original enum only if the two directions agree.
   */
  private static final DisplayTypeConverter displayTypeConverter = new DisplayTypeConverter();

  private static final SpecialTypeConverter specialTypeConverter = new SpecialTypeConverter();

  public String cover;

  public long createdTime;

  public ViewMode displayType;

  public String id;

  public long modifiedTime;

  public String name;

  public long order;

  public String password;

  public boolean spaceSaveContents;

  public FolderType specialType;

  public boolean syncContents;

  public boolean syncable;

  /**
   * The record type is the constant 1. getValues writes it under key 4, and setValues discards any
   * stored value, so it cannot be changed.
   */
  private final int type = 1;

  @Override
  public boolean syncContents() {
    return this.syncContents;
  }

  @Override
  public void setSyncContents(boolean newValue) {
    // The setter leaves syncContents untouched and routes the change through the manifest with
    // code 10004 and third argument true, the same pattern the other setters use.
    manifest.performUpdates(10004, new FolderSyncContentsSetter(this, newValue), true);
  }

  @Override
  public boolean spaceSaveContents() {
    return this.spaceSaveContents;
  }

  @Override
  public void setSpaceSaveContents(boolean newValue) {
    manifest.performUpdates(10004, new FolderSpaceSaveSetter(this, newValue), true);
  }

  @Override
  public long modifiedTime() {
    return this.modifiedTime;
  }

  @Override
  public void setModifiedTime(long newValue) {
    manifest.performUpdates(10004, new FolderModifiedTimeSetter(this, newValue), true);
  }

  @Override
  public int type() {
    return type;
  }

  @Override
  public String cover() {
    return this.cover;
  }

  @Override
  public void setCover(String newValue) {
    manifest.performUpdates(10004, new FolderCoverSetter(this, newValue), true);
  }

  @Override
  public String password() {
    return this.password;
  }

  @Override
  public void setPassword(String newValue) {
    manifest.performUpdates(10004, new FolderPasswordSetter(this, newValue), true);
  }

  @Override
  public ViewMode displayType() {
    return this.displayType;
  }

  @Override
  public void setDisplayType(ViewMode newValue) {
    manifest.performUpdates(10004, new FolderDisplayTypeSetter(this, newValue), true);
  }

  @Override
  public FolderType specialType() {
    return this.specialType;
  }

  @Override
  public void setSpecialType(FolderType newValue) {
    manifest.performUpdates(10004, new FolderSpecialTypeSetter(this, newValue), true);
  }

  @Override
  public String name() {
    return this.name;
  }

  @Override
  public void setName(String newValue) {
    manifest.performUpdates(10004, new FolderNameSetter(this, newValue), true);
  }

  @Override
  public long createdTime() {
    return this.createdTime;
  }

  @Override
  public void setCreatedTime(long newValue) {
    manifest.performUpdates(10004, new FolderCreatedTimeSetter(this, newValue), true);
  }

  @Override
  public String id() {
    return this.id;
  }

  @Override
  public void setId(String newValue) {
    // setId is the only setter in this class that passes false as the third argument to
    // performUpdates.
    manifest.performUpdates(10004, new FolderIdSetter(this, newValue), false);
  }

  @Override
  public boolean syncable() {
    return this.syncable;
  }

  @Override
  public void setSyncable(boolean newValue) {
    manifest.performUpdates(10004, new FolderSyncableSetter(this, newValue), true);
  }

  @Override
  public long order() {
    return this.order;
  }

  @Override
  public void setOrder(long newValue) {
    manifest.performUpdates(10004, new FolderOrderSetter(this, newValue), true);
  }

  @Override
  public Map<Long, Object> getValues(boolean skipKey) {
    Map<Long, Object> _storageMap = new HashMap<Long, Object>();
    if (!skipKey) {
      // extraValues is copied here and again at the end, so an extra entry that shares a number
      // with a field wins. For example, an extra entry 20 -> "x" leaves "x" under 20 instead of
      // name.
      _storageMap.putAll(extraValues);
      _storageMap.put(1L, this.id);
      _storageMap.put(-32L, this.syncable);
    }
    _storageMap.put(32L, this.syncContents);
    _storageMap.put(34L, this.spaceSaveContents);
    _storageMap.put(22L, this.modifiedTime);
    _storageMap.put(4L, this.type);
    _storageMap.put(30L, this.cover);
    _storageMap.put(31L, this.password);
    // Enum fields are stored as converter keys. setValues reads displayType's key back as a Number
    // and specialType's key as a String.
    _storageMap.put(36L, displayTypeConverter.toKey(this.displayType));
    _storageMap.put(33L, specialTypeConverter.toKey(this.specialType));
    _storageMap.put(20L, this.name);
    _storageMap.put(21L, this.createdTime);
    _storageMap.put(24L, this.order);
    _storageMap.putAll(extraValues);
    return _storageMap;
  }

  @Override
  public void setValues(Map<Long, Object> _storageMap) {
    if (_storageMap.containsKey(32L)) {
      try {
        this.syncContents = (boolean) _storageMap.get(32L);
        _storageMap.remove(32L);
      } catch (ClassCastException cce) {}
    }
    if (_storageMap.containsKey(34L)) {
      try {
        this.spaceSaveContents = (boolean) _storageMap.get(34L);
        _storageMap.remove(34L);
      } catch (ClassCastException cce) {}
    }
    if (_storageMap.containsKey(22L)) {
      try {
        // Any Number is accepted and widened. For example, an Integer 1500 stored under 22 becomes
        // modifiedTime 1500L.
        this.modifiedTime = ((Number) _storageMap.get(22L)).longValue();
        _storageMap.remove(22L);
      } catch (ClassCastException cce) {}
    }
    // the type is fixed, so a stored value is dropped
    if (_storageMap.containsKey(4L)) {
      _storageMap.remove(4L);
    }
    if (_storageMap.containsKey(30L)) {
      try {
        this.cover = (String) _storageMap.get(30L);
        _storageMap.remove(30L);
      } catch (ClassCastException cce) {}
    }
    if (_storageMap.containsKey(31L)) {
      try {
        this.password = (String) _storageMap.get(31L);
        _storageMap.remove(31L);
      } catch (ClassCastException cce) {}
    }
    if (_storageMap.containsKey(36L)) {
      try {
        // A null value reaches fromKey as null. Otherwise the number is narrowed to int and boxed,
        // so a Long 2 becomes Integer 2.
        this.displayType = displayTypeConverter.fromKey(_storageMap.get(36L) == null ? null
            : Integer.valueOf(((Number) _storageMap.get(36L)).intValue()));
        _storageMap.remove(36L);
      } catch (ClassCastException cce) {}
    }
    if (_storageMap.containsKey(33L)) {
      try {
        this.specialType = specialTypeConverter.fromKey((String) _storageMap.get(33L));
        _storageMap.remove(33L);
      } catch (ClassCastException cce) {}
    }
    if (_storageMap.containsKey(20L)) {
      try {
        this.name = (String) _storageMap.get(20L);
        _storageMap.remove(20L);
      } catch (ClassCastException cce) {}
    }
    if (_storageMap.containsKey(21L)) {
      try {
        this.createdTime = ((Number) _storageMap.get(21L)).longValue();
        _storageMap.remove(21L);
      } catch (ClassCastException cce) {}
    }
    if (_storageMap.containsKey(1L)) {
      try {
        this.id = (String) _storageMap.get(1L);
        _storageMap.remove(1L);
      } catch (ClassCastException cce) {}
    }
    if (_storageMap.containsKey(-32L)) {
      try {
        this.syncable = (boolean) _storageMap.get(-32L);
        _storageMap.remove(-32L);
      } catch (ClassCastException cce) {}
    }
    if (_storageMap.containsKey(24L)) {
      try {
        this.order = ((Number) _storageMap.get(24L)).longValue();
        _storageMap.remove(24L);
      } catch (ClassCastException cce) {}
    }
    // Whatever remains, including entries skipped for having the wrong type, is merged into
    // extraValues and overwrites any entry with the same number.
    extraValues.putAll(_storageMap);
  }

  @Override
  public String toString() {
    String result = "<FolderRecord";
    result += " syncable=" + syncable;
    result += ", id=" + id;
    result += ", type=" + type;
    result += ", name=" + name;
    result += ", createdTime=" + createdTime;
    result += ", modifiedTime=" + modifiedTime;
    result += ", order=" + order;
    result += ", cover=" + cover;
    result += ", password=" + password;
    result += ", syncContents=" + syncContents;
    result += ", specialType=" + specialType;
    result += ", spaceSaveContents=" + spaceSaveContents;
    result += ", displayType=" + displayType;
    if (!extraValues.isEmpty()) {
      result += ", extraValues=" + extraValues;
    }
    return result + ">";
  }
}
