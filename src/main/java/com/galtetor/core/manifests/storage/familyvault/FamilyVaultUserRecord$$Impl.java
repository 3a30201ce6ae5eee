/*
 * Holds a record of fixed type 31 with an id, email, username and syncable flag. It reads and
 * writes these the same way as the name record: getters read fields, and setters send tasks
 * through manifest.performUpdates. Values are mapped under Long tags 1 id, -32 syncable, 4 type,
 * 23 email and 20 username, and other tags are kept in extraValues.
 */
package com.galtetor.core.manifests.storage.familyvault;

import java.util.HashMap;
import java.util.Map;

import unnamed.UserRecord;
import unnamed.SetUserIdTask;
import unnamed.SetUserSyncableTask;
import unnamed.SetUserEmailTask;
import unnamed.SetUserUsernameTask;

public class FamilyVaultUserRecord$$Impl extends UserRecord
{
  public String id;
  /**
   * Fixed at 31 by the constructor; setValues discards tag 4 before storing extras, so it is never
   * overwritten.
   */
  private final int type;
  public String email;
  public String username;
  public boolean syncable;

  public FamilyVaultUserRecord$$Impl()
  {
    this.type = 31;
  }

  public String id()
  {
    return this.id;
  }

  public void setId(String id)
  {
    // Passes false as the third performUpdates argument, where the other setters pass true.
    this.manifest.performUpdates(10004, new SetUserIdTask(this, id), false);
  }

  public boolean syncable()
  {
    return this.syncable;
  }

  public void setSyncable(boolean syncable)
  {
    this.manifest.performUpdates(10004, new SetUserSyncableTask(this, syncable), true);
  }

  public int type()
  {
    return this.type;
  }

  public String email()
  {
    return this.email;
  }

  public void setEmail(String email)
  {
    this.manifest.performUpdates(10004, new SetUserEmailTask(this, email), true);
  }

  public String username()
  {
    return this.username;
  }

  public void setUsername(String username)
  {
    this.manifest.performUpdates(10004, new SetUserUsernameTask(this, username), true);
  }

  /**
   * Unlike the name record, a partial map always includes email and username, even when they are
   * null. Id and syncable are added only to full maps. Extras are put last, so they override any
   * field sharing their tag.
   */
  public Map<Long, Object> getValues(boolean isPartial)
  {
    Map map = new HashMap();
    if (!isPartial)
    {
      map.putAll(this.extraValues);
      map.put(Long.valueOf(1L), this.id);
      map.put(Long.valueOf(-32L), Boolean.valueOf(this.syncable));
    }
    map.put(Long.valueOf(4L), Integer.valueOf(this.type));
    map.put(Long.valueOf(23L), this.email);
    map.put(Long.valueOf(20L), this.username);
    map.putAll(this.extraValues);
    return map;
  }

  /**
   * Consumed tags are removed from the caller's map in place. A value of the wrong type is caught
   * by its ClassCastException handler, leaves the field unchanged and stays behind, so it lands in
   * extraValues with the rest.
   */
  public void setValues(Map<Long, Object> newValues)
  {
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
    if (newValues.containsKey(Long.valueOf(23L)))
    {
      try
      {
        this.email = ((String)newValues.get(Long.valueOf(23L)));
        newValues.remove(Long.valueOf(23L));
      }
      catch (ClassCastException e)
      {
      }
    }
    if (newValues.containsKey(Long.valueOf(20L)))
    {
      try
      {
        this.username = ((String)newValues.get(Long.valueOf(20L)));
        newValues.remove(Long.valueOf(20L));
      }
      catch (ClassCastException e)
      {
      }
    }
    this.extraValues.putAll(newValues);
  }

  public String toString()
  {
    String str = "<FamilyVaultUserRecord syncable=" + this.syncable;
    str = str + ", id=" + this.id;
    str = str + ", type=" + this.type;
    str = str + ", username=" + this.username;
    str = str + ", email=" + this.email;
    if (!this.extraValues.isEmpty())
      str = str + ", extraValues=" + this.extraValues;
    return str + ">";
  }
}
