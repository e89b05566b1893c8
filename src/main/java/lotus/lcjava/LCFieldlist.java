package lotus.lcjava;

/** Represents an array of fields in a record set.*/
public class LCFieldlist extends LCiHandle
{

  /** Constructor that creates a field list. */
  public LCFieldlist(int listType, int prealloc)
  { LCAPI.LCFieldlistAlloc(this, listType, prealloc);
    // Registers the list in LCAPI.allocatedObjects. free() is the shown place that removes it
    // again, so each list built here should end with free().
    LCAPI.allocatedObjects.addElement(this);
  }

  /** Appends a field to the end of a field list.  */
  public final int append(String name, int flags, LCField fdef) throws LCException
  { LCStream name_s = new LCStream(0, 0, 0);
    // Converts the Java text to a stream so that the LCStream overload makes the single native
    // call and does the error check.
    name_s.fromJavaString(name);
    try
    { return append(name_s, flags, fdef);
    }
    finally
    { name_s.freeBuffer();
    }
  }

  /** Appends a field to the end of a field list.  */
  public final int append(LCStream name, int flags, LCField fdef) throws LCException
  { int rc = LCAPI.LCFieldlistAppend(this, name, flags, fdef);
    if (rc != 0)
      throw new LCException(rc, "LCFieldlist.append");
    // Success always returns 0. Any nonzero native code is thrown as an LCException carrying that
    // code, so callers never need to test the return value.
    return 0;
  }

  /** Initializes a field list as a copy of another field list.  */
  public final int copy(LCFieldlist other) throws LCException
  { int rc = LCAPI.LCFieldlistCopy(this, other);
    if (rc != 0)
      throw new LCException(rc, "LCFieldlist.copy");
    return 0;
  }

  /** Initializes a field list as a reference copy of another field list. */
  public final int copyRef(LCFieldlist other) throws LCException
  { int rc = LCAPI.LCFieldlistCopyRef(this, other);
    if (rc != 0)
      throw new LCException(rc, "LCFieldlist.copyRef");
    return 0;
  }

  /** Releases the field list and removes it from the allocated objects. */
  public final void free()
  { LCAPI.allocatedObjects.removeElement(this);
    LCAPI.LCFieldlistFree(this);
  }

  /** Returns the number of fields in a field list.  */
  public final int getCount()
  { return LCAPI.LCFieldlistGetCount(this);
  }

  /** Returns a field of a field list together with its property. */
  public final int getField(int index, int elem, LCField fdef, LCStream prop) throws LCException
  { int rc = LCAPI.LCFieldlistGetField(this, index, elem, fdef, prop);
    if (rc != 0)
      throw new LCException(rc, "LCFieldlist.getField");
    return 0;
  }

  /** Returns a field of a field list together with its property as text.  */
  public final int getField(int index, LCField fdef, StringBuffer prop) throws LCException
  { LCStream prop_s = new LCStream();
    // The text overloads always pass 65535 as the element argument and collect the result in a
    // temporary stream.
    int rc = LCAPI.LCFieldlistGetField(this, index, 65535, fdef, prop_s);
    // prop may be null, and the property is then dropped. Otherwise it is cleared first, so it
    // holds only this field's property. This happens even when rc is nonzero.
    if (prop != null)
    {
      prop.setLength(0);
      prop.append(prop_s.toJavaString());
    }
    // Runs before the rc check, so the temporary stream is released on the error path too.
    prop_s.freeBuffer();
    if (rc != 0)
      throw new LCException(rc, "LCFieldlist.getField");
    return 0;
  }

  /** Returns the name of a field in a field list. */
  public final int getName(int index, int elem, LCStream name) throws LCException
  { int rc = LCAPI.LCFieldlistGetName(this, index, elem, name);
    if (rc != 0)
      throw new LCException(rc, "LCFieldlist.getName");
    return 0;
  }

  /** Returns the name of a field in a field list as text. */
  public final int getName(int index, StringBuffer name) throws LCException
  { LCStream name_s = new LCStream();
    // Same pattern as getField: fixed element 65535, temporary stream, optional buffer filled
    // before the error check.
    int rc = LCAPI.LCFieldlistGetName(this, index, 65535, name_s);
    if (name != null)
    {
      name.setLength(0);
      name.append(name_s.toJavaString());
    }
    name_s.freeBuffer();
    if (rc != 0)
      throw new LCException(rc, "LCFieldlist.getName");
    return 0;
  }

  /** Returns the length of a field name. */
  public final int getNameLength(int index)
  { return LCAPI.LCFieldlistGetNameLength(this, index);
  }

  /** Returns the record count of the field list. */
  public final int getRecordCount()
  { return LCAPI.LCFieldlistGetRecordCount(this);
  }

  /** Returns the sequence of the field list. */
  public final int getSequence()
  { return LCAPI.LCFieldlistGetSequence(this);
  }

  /** Includes a field in a field list.  */
  public final int include(int index, LCField fdef, String prop) throws LCException
  { LCStream prop_s = new LCStream(0, 0, 0);
    prop_s.fromJavaString(prop);
    int rc = LCAPI.LCFieldlistIncludeField(this, index, fdef, prop_s);
    prop_s.freeBuffer();
    if (rc != 0)
      throw new LCException(rc, "LCFieldlist.include");
    return 0;
  }

  /** Inserts a field into the middle of a field list.  */
  public final int insert(int afterIndex, String name, int flags, LCField fdef) throws LCException
  { LCStream name_s = new LCStream(0, 0, 0);
    name_s.fromJavaString(name);
    try
    { return insert(afterIndex, name_s, flags, fdef);
    }
    finally
    { name_s.freeBuffer();
    }
  }

  /** Inserts a field into the middle of a field list.  */
  public final int insert(int afterIndex, LCStream name, int flags, LCField fdef) throws LCException
  { int rc = LCAPI.LCFieldlistInsert(this, afterIndex, name, flags, fdef);
    if (rc != 0)
      throw new LCException(rc, "LCFieldlist.insert");
    return 0;
  }

  /**
    Lists fields in a field list. Returns LCFAIL.END_OF_DATA when the end of the
    list is reached.
  */
  public final int list(LCField fdef,
                        int listFlags,
                        Integer listState,
                        Integer index,
                        Integer size,
                        StringBuffer buffer)
                        throws LCException
  { LCStream buffer_s = new LCStream();
    // The buffer is filled from the temporary stream before rc is examined, so it is also updated
    // on the end-of-list return.
    int rc = LCAPI.LCFieldlistList(this, listFlags, fdef, listState, index, size, buffer_s);
    if (buffer != null)
    {
      buffer.setLength(0);
      buffer.append(buffer_s.toJavaString());
    }
    buffer_s.freeBuffer();
    // END_OF_DATA ends the listing and is returned rather than thrown. Callers loop until they see
    // END_OF_DATA; any other nonzero code throws.
    if (rc != 0 && rc != LCFAIL.END_OF_DATA)
    {
      throw new LCException(rc, "LCFieldlist.list");
    }
    // Only 0 or END_OF_DATA can reach this return.
    return rc;
  }

  /**
    Lists fields in a field list. Returns LCFAIL.END_OF_DATA when the end of the
    list is reached.
  */
  public final int list(LCField fdef,
                    int listFlags,
                    Integer listState,
                    Integer index,
                    Integer size,
                    LCStream buffer)
                    throws LCException
  { int rc = LCAPI.LCFieldlistList(this, listFlags, fdef, listState, index, size, buffer);
    if (rc != 0 && rc != LCFAIL.END_OF_DATA)
    {
      throw new LCException(rc, "LCFieldlist.list");
    }
    return rc;
  }

  /** Sets up listing of the field list. */
  public final int listSetup(int complexFlags) throws LCException
  { int rc = LCAPI.LCFieldlistListSetup(this, complexFlags);
    if (rc != 0)
      throw new LCException(rc, "LCFieldlist.listSetup");
    return 0;
  }

  /** Finds a field in the field list by name. */
  public final int lookup(String name, LCField fdef, Integer index) throws LCException
  { LCStream name_s = new LCStream(name);
    int rc = LCAPI.LCFieldlistLookup(this, name_s, fdef, index);
    name_s.freeBuffer();
    if (rc != 0)
      throw new LCException(rc, "LCFieldlist.lookup");
    return 0;
  }

  /** Finds a field in the field list by name. */
  public final int lookup(LCStream name, LCField fdef, Integer index) throws LCException
  { int rc = LCAPI.LCFieldlistLookup(this, name, fdef, index);
    if (rc != 0)
      throw new LCException(rc, "LCFieldlist.lookup");
    return 0;
  }

 /** Maps the current field list to another field list. */
  public final int map(LCFieldlist fdef, LCStream buffer) throws LCException
  { int rc = LCAPI.LCFieldlistMap(this, fdef, buffer);
    if (rc != 0)
      throw new LCException(rc, "LCFieldlist.map");
    return 0;
  }

  /** Maps field names in the current field list to those in another field list. */
  public final int mapName(LCFieldlist fdef, LCStream name, LCStream buffer) throws LCException
  { int rc = LCAPI.LCFieldlistMapName(this, fdef, name, buffer);
    if (rc != 0)
      throw new LCException(rc, "LCFieldlist.mapName");
    return 0;
  }

   /**
    Merges two field lists into a new field list. The new field list
    should subsequently be released with free().
  */
  public static final LCFieldlist merge(LCFieldlist fdef1, LCFieldlist fdef2, int mergeFlags) throws LCException
  { LCFieldlist merge = new LCFieldlist(1, 0);
    int rc = LCAPI.LCFieldlistMerge(merge, fdef1, fdef2, mergeFlags);
    if (rc != 0)
    {
      merge.free();
      throw new LCException(rc, "LCFieldlist.merge");
    }
    return merge;
  }

  /**
    Merges a real and a virtual field list into a new field list. The new
    field list should subsequently be released with free().
  */
  public static final LCFieldlist mergeVirtual(LCFieldlist realFdef, LCFieldlist virtFdef, int mergeFlags, int complexFlags, LCFieldlist listFdef)
                              throws LCException
  { LCFieldlist merge = new LCFieldlist(1, 0);
    // Same ownership rule as merge: a failed merge frees the new list before throwing.
    int rc = LCAPI.LCFieldlistMergeVirtual(merge, realFdef, virtFdef, mergeFlags, complexFlags, listFdef);
    if (rc != 0)
    {
      merge.free();
      throw new LCException(rc, "LCFieldlist.mergeVirtual");
    }
    return merge;
  }

  /** Removes a field from a field list. */
  public final int remove(int index) throws LCException
  { int rc = LCAPI.LCFieldlistRemove(this, index);
    if (rc != 0)
      throw new LCException(rc, "LCFieldlist.remove");
    return 0;
  }

  /** Replaces a field in a field list. */
  public final int replace(int index, String name, int flags, LCField fdef) throws LCException
  { LCStream name_s = new LCStream(name);
    int rc = LCAPI.LCFieldlistReplace(this, index, name_s, flags, fdef);
    name_s.freeBuffer();
    if (rc != 0)
      throw new LCException(rc, "LCFieldlist.replace");
    return 0;
  }

  /** Replaces a field in a field list. */
  public final int replace(int index, LCStream name, int flags, LCField fdef) throws LCException
  { int rc = LCAPI.LCFieldlistReplace(this, index, name, flags, fdef);
    if (rc != 0)
      throw new LCException(rc, "LCFieldlist.replace");
    return 0;
  }

  /** Renames a field in a field list.  */
  public final int setName(int index, String name) throws LCException
  { LCStream name_s = new LCStream(name);
    int rc = LCAPI.LCFieldlistSetName(this, index, name_s);
    name_s.freeBuffer();
    if (rc != 0)
      throw new LCException(rc, "LCFieldlist.setName");
    return 0;
  }

  /** Renames a field in a field list.  */
  public final int setName(int index, LCStream name) throws LCException
  { int rc = LCAPI.LCFieldlistSetName(this, index, name);
    if (rc != 0)
      throw new LCException(rc, "LCFieldlist.setName");
    return 0;
  }
}
