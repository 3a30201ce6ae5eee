/*
 * Holds the fields of a note record and converts them to and from a Long-keyed map the same way
 * the folder record does, with type fixed at 5. The shared numbers have their own meanings here:
 * 30 is content, 31 noteType, 32 triggersReminder and 33 nameEditable. Getters read fields, and
 * setters pass an object built from this record and the new value to manifest.performUpdates.
 * Unlike the other fields, syncable is private and its accessors ignore it, so only setValues
 * writes it and only getValues and toString read it.
 */
package com.galtetor.core.manifests.storage;

import java.util.HashMap;
import java.util.Map;

import unnamed.NoteCreatedTimeSetter;
import unnamed.NoteIdSetter;
import unnamed.NoteModifiedTimeSetter;
import unnamed.NoteNameEditableSetter;
import unnamed.NoteNameSetter;
import unnamed.NoteRecord;
import unnamed.NoteTriggersReminderSetter;
import unnamed.NoteTypeSetter;
import unnamed.RecordContentUpdate;
import unnamed.RecordOrderUpdate;

public class NotesRecord$$Impl extends NoteRecord {

  public String content;

  public long createdTime;

  public String id;

  public long modifiedTime;

  public String name;

  public boolean nameEditable;

  public int noteType;

  public long order;

  /**
   * Written only by setValues from key -32. syncable() does not return it.
   */
  private boolean syncable;

  public boolean triggersReminder;

  private final int type = 5;

  @Override
  public boolean nameEditable() {
    return this.nameEditable;
  }

  @Override
  public void setNameEditable(boolean newValue) {
    manifest.performUpdates(10004, new NoteNameEditableSetter(this, newValue), true);
  }

  @Override
  public long modifiedTime() {
    return this.modifiedTime;
  }

  @Override
  public void setModifiedTime(long newValue) {
    manifest.performUpdates(10004, new NoteModifiedTimeSetter(this, newValue), true);
  }

  @Override
  public int noteType() {
    return this.noteType;
  }

  @Override
  public void setNoteType(int newValue) {
    manifest.performUpdates(10004, new NoteTypeSetter(this, newValue), true);
  }

  @Override
  public String name() {
    return this.name;
  }

  @Override
  public void setName(String newValue) {
    manifest.performUpdates(10004, new NoteNameSetter(this, newValue), true);
  }

  @Override
  public boolean triggersReminder() {
    return this.triggersReminder;
  }

  @Override
  public void setTriggersReminder(boolean newValue) {
    manifest.performUpdates(10004, new NoteTriggersReminderSetter(this, newValue), true);
  }

  @Override
  public long createdTime() {
    return this.createdTime;
  }

  @Override
  public void setCreatedTime(long newValue) {
    manifest.performUpdates(10004, new NoteCreatedTimeSetter(this, newValue), true);
  }

  @Override
  public String id() {
    return this.id;
  }

  @Override
  public void setId(String newValue) {
    // setId is the only setter here that passes false as the third argument to performUpdates.
    manifest.performUpdates(10004, new NoteIdSetter(this, newValue), false);
  }

  @Override
  public boolean syncable() {
    // Always false, whatever the field holds. A note loaded from a map with -32 -> true still
    // reports false here, while getValues emits true.
    return false;
  }

  /**
   * Ignores the value and makes no manifest update, unlike the other setters.
   */
  @Override
  public void setSyncable(boolean newValue) {
  }

  @Override
  public int type() {
    return type;
  }

  @Override
  public String content() {
    return this.content;
  }

  @Override
  public void setContent(String newValue) {
    // Content and order use RecordContentUpdate and RecordOrderUpdate instead of Note-named
    // setters, but they still go through performUpdates with code 10004 and true.
    manifest.performUpdates(10004, new RecordContentUpdate(this, newValue), true);
  }

  @Override
  public long order() {
    return this.order;
  }

  @Override
  public void setOrder(long newValue) {
    manifest.performUpdates(10004, new RecordOrderUpdate(this, newValue), true);
  }

  @Override
  public Map<Long, Object> getValues(boolean skipKey) {
    Map<Long, Object> _storageMap = new HashMap<Long, Object>();
    if (!skipKey) {
      _storageMap.putAll(extraValues);
      _storageMap.put(1L, this.id);
      _storageMap.put(-32L, this.syncable);
    }
    _storageMap.put(33L, this.nameEditable);
    _storageMap.put(22L, this.modifiedTime);
    // noteType is an int and is stored boxed as an Integer.
    _storageMap.put(31L, this.noteType);
    _storageMap.put(20L, this.name);
    _storageMap.put(32L, this.triggersReminder);
    _storageMap.put(21L, this.createdTime);
    _storageMap.put(4L, this.type);
    _storageMap.put(30L, this.content);
    _storageMap.put(24L, this.order);
    _storageMap.putAll(extraValues);
    return _storageMap;
  }

  @Override
  public void setValues(Map<Long, Object> _storageMap) {
    if (_storageMap.containsKey(33L)) {
      try {
        this.nameEditable = (boolean) _storageMap.get(33L);
        _storageMap.remove(33L);
      } catch (ClassCastException cce) {}
    }
    if (_storageMap.containsKey(22L)) {
      try {
        this.modifiedTime = ((Number) _storageMap.get(22L)).longValue();
        _storageMap.remove(22L);
      } catch (ClassCastException cce) {}
    }
    if (_storageMap.containsKey(31L)) {
      try {
        // Any Number is narrowed to int, so a Long 3 gives noteType 3.
        this.noteType = ((Number) _storageMap.get(31L)).intValue();
        _storageMap.remove(31L);
      } catch (ClassCastException cce) {}
    }
    if (_storageMap.containsKey(20L)) {
      try {
        this.name = (String) _storageMap.get(20L);
        _storageMap.remove(20L);
      } catch (ClassCastException cce) {}
    }
    if (_storageMap.containsKey(32L)) {
      try {
        this.triggersReminder = (boolean) _storageMap.get(32L);
        _storageMap.remove(32L);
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
        // Fills the private field even though syncable() ignores it.
        this.syncable = (boolean) _storageMap.get(-32L);
        _storageMap.remove(-32L);
      } catch (ClassCastException cce) {}
    }
    // the type is fixed, so a stored value is dropped
    if (_storageMap.containsKey(4L)) {
      _storageMap.remove(4L);
    }
    if (_storageMap.containsKey(30L)) {
      try {
        this.content = (String) _storageMap.get(30L);
        _storageMap.remove(30L);
      } catch (ClassCastException cce) {}
    }
    if (_storageMap.containsKey(24L)) {
      try {
        this.order = ((Number) _storageMap.get(24L)).longValue();
        _storageMap.remove(24L);
      } catch (ClassCastException cce) {}
    }
    // Leftover and wrong-typed entries are merged into extraValues and replace entries with the
    // same number.
    extraValues.putAll(_storageMap);
  }

  @Override
  public String toString() {
    // Prints the private syncable field, not the result of syncable().
    String result = "<NotesRecord";
    result += " syncable=" + syncable;
    result += ", id=" + id;
    result += ", type=" + type;
    result += ", name=" + name;
    result += ", createdTime=" + createdTime;
    result += ", modifiedTime=" + modifiedTime;
    result += ", order=" + order;
    result += ", content=" + content;
    result += ", noteType=" + noteType;
    result += ", triggersReminder=" + triggersReminder;
    result += ", nameEditable=" + nameEditable;
    if (!extraValues.isEmpty()) {
      result += ", extraValues=" + extraValues;
    }
    return result + ">";
  }
}
