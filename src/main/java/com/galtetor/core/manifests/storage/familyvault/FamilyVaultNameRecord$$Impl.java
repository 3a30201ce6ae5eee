/*
 * Holds a record of fixed type 30 with an id, name, owner and syncable flag. Getters read the
 * fields directly, while setId, setName and setSyncable pass a task object to
 * manifest.performUpdates instead of writing the field. getValues and setValues convert between
 * the fields and a map keyed by Long tags (1 id, 6 owner, 20 name, -32 syncable, 4 type), and keep
 * any other tags in extraValues.
 */
package com.galtetor.core.manifests.storage.familyvault;

import java.util.HashMap;
import java.util.Map;

import unnamed.NamedRecord;
import unnamed.SetFamilyNameTask;
import unnamed.SetFamilyIdTask;
import unnamed.SetFamilySyncableTask;

public class FamilyVaultNameRecord$$Impl extends NamedRecord
{
  public String id;
  public String name;
  /**
   * Fixed at 30 by the constructor; setValues drops any incoming tag 4, so this value never
   * changes.
   */
  private final int type;
  private String owner;
  public boolean syncable;

  public FamilyVaultNameRecord$$Impl()
  {
    this.type = 30;
  }

  public String owner()
  {
    return this.owner;
  }

  public String name()
  {
    return this.name;
  }

  public void setName(String name)
  {
    this.manifest.performUpdates(10004, new SetFamilyNameTask(this, name), true);
  }

  public String id()
  {
    return this.id;
  }

  /**
   * Unlike the other setters, passes false as the third performUpdates argument.
   */
  public void setId(String id)
  {
    this.manifest.performUpdates(10004, new SetFamilyIdTask(this, id), false);
  }

  public boolean syncable()
  {
    return this.syncable;
  }

  public void setSyncable(boolean syncable)
  {
    this.manifest.performUpdates(10004, new SetFamilySyncableTask(this, syncable), true);
  }

  public int type()
  {
    return this.type;
  }

  /**
   * A partial map holds only the type, the extras and a non-null name; for example, a record with
   * a null name gives just {4=30} plus its extras. extraValues is added last, so an extra stored
   * under a field's tag replaces that field's value.
   */
  public Map<Long, Object> getValues(boolean isPartial)
  {
    Map map = new HashMap();
    if (!isPartial)
    {
      map.putAll(this.extraValues);
      map.put(Long.valueOf(6L), this.owner);
      map.put(Long.valueOf(1L), this.id);
      map.put(Long.valueOf(-32L), Boolean.valueOf(this.syncable));
    }
    if ((!isPartial) || (this.name != null))
      map.put(Long.valueOf(20L), this.name);
    map.put(Long.valueOf(4L), Integer.valueOf(this.type));
    map.putAll(this.extraValues);
    return map;
  }

  /**
   * Each known tag is copied into its field and removed from the caller's map. If the cast fails,
   * the field keeps its old value and the entry stays in the map, so it ends up in extraValues.
   */
  public void setValues(Map<Long, Object> newValues)
  {
    if (newValues.containsKey(Long.valueOf(6L)))
    {
      try
      {
        this.owner = ((String)newValues.get(Long.valueOf(6L)));
        newValues.remove(Long.valueOf(6L));
      }
      catch (ClassCastException e)
      {
      }
    }
    if (newValues.containsKey(Long.valueOf(20L)))
    {
      try
      {
        this.name = ((String)newValues.get(Long.valueOf(20L)));
        newValues.remove(Long.valueOf(20L));
      }
      catch (ClassCastException e)
      {
      }
    }
    if (newValues.containsKey(Long.valueOf(1L)))
    {
      try
      {
        this.id = ((String)newValues.get(Long.valueOf(1L)));
        newValues.remove(Long.valueOf(1L));
      }
      catch (ClassCastException e)
      {
      }
    }
    if (newValues.containsKey(Long.valueOf(-32L)))
    {
      try
      {
        this.syncable = ((Boolean)newValues.get(Long.valueOf(-32L))).booleanValue();
        newValues.remove(Long.valueOf(-32L));
      }
      catch (ClassCastException e)
      {
      }
    }
    newValues.remove(Long.valueOf(4L));
    this.extraValues.putAll(newValues);
  }

  public String toString()
  {
    String str = "<FamilyVaultNameRecord syncable=" + this.syncable;
    str = str + ", id=" + this.id;
    str = str + ", type=" + this.type;
    str = str + ", owner=" + this.owner;
    str = str + ", name=" + this.name;
    if (!this.extraValues.isEmpty())
      str = str + ", extraValues=" + this.extraValues;
    return str + ">";
  }
}
