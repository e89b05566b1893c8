package lotus.lcjava;

/**
Numeric values with defined precision and scale. The precision is the total number of digits (both to the left and right of the decimal point). The scale is the number of digits to the right of the decimal point.
*/
public class LCNumeric extends LCiFreeableObject implements SupportsJavaStrings, SupportsJavaIntegers, SupportsJavaDoubles
{

  // Storage for the native numeric structure.
  private int Innards1_;
  /**
   * These 44 byte fields, together with the int above, make up that storage.
   */
  byte  Innards21_, Innards22_, Innards23_, Innards24_, Innards25_, Innards26_, Innards27_, Innards28_, Innards29_, Innards20_,
        Innards211_, Innards212_, Innards213_, Innards214_, Innards215_, Innards216_, Innards217_, Innards218_, Innards219_, Innards220_,
        Innards221_, Innards222_, Innards223_, Innards224_, Innards225_, Innards226_, Innards227_, Innards228_, Innards229_, Innards230_,
        Innards231_, Innards232_, Innards233_, Innards234_, Innards235_, Innards236_, Innards237_, Innards238_, Innards239_, Innards240_,
        Innards241_, Innards242_, Innards243_, Innards244_;

  /** Creates an empty numeric object with precision 88 and scale 44.  */
  public LCNumeric() throws LCException
  { int rc = LCAPI.LCNumericCreate(this, LCMAX.NUMERIC_PREC, 44);
    if (rc != 0)
      throw new LCException(rc, "LCNumeric.LCNumeric");
    // The object is registered only after a successful create. A failed create throws before
    // anything is added.
    LCAPI.allocatedObjects.addElement(this);
  }

  /** Creates an empty numeric object which would be able to hold a value with the specified precision and scale.  */
  public LCNumeric(int prec, int scale) throws LCException
  { int rc = LCAPI.LCNumericCreate(this, prec, scale);
    if (rc != 0)
      throw new LCException(rc, "LCNumeric.LCNumeric");
    LCAPI.allocatedObjects.addElement(this);
  }

  /** Creates a numeric object with precision 15 and scale 10 and initializes it with a Java double. */
  public LCNumeric(double val) throws LCException
  { int rc = LCAPI.LCNumericCreate(this, LCMAX.FLOAT_PREC, 10);
    if (rc != 0)
      throw new LCException(rc, "LCNumeric.LCNumeric");
    LCAPI.allocatedObjects.addElement(this);
    fromFloat(val);
  }

  /** Initializes the numeric with a value from the given text representation of a number. */
  public LCNumeric(String asciiStr) throws LCException
  { LCAPI.allocatedObjects.addElement(this);
    fromJavaString(asciiStr);
  }

  /** Initializes the numeric with a value from a stream. */
  public LCNumeric(LCStream data) throws LCException
  { LCAPI.allocatedObjects.addElement(this);
    LCAPI.LCNumericFromStream(this, data);
  }

  /**
    Adds two numeric values and stores the result in this LCNumeric.
    @param aug the first number to add.
    @param add the second number to add.
  */
  public final int add(LCNumeric aug, LCNumeric add) throws LCException
  { int rc = LCAPI.LCNumericAdd(this, aug, add);
    if (rc != 0)
      throw new LCException(rc, "LCNumeric.add");
    return 0;
  }

  public final int compare(LCNumeric val, Integer result) throws LCException
  { int rc = LCAPI.LCNumericCompare(this, val, result);
    if (rc != 0)
      throw new LCException(rc, "LCNumeric.compare");
    return 0;
  }

  public final void copy(LCNumeric num)
  { LCAPI.LCNumericCopy(this, num);
  }

  /**
   * Same as freeBuffer: unregisters, then releases the native value.
   */
  public final void free()
  { freeBuffer();
  }

  /** Releases currently owned LCNumeric memory. */
  public final void freeBuffer()
  { LCAPI.allocatedObjects.removeElement(this);
    LCAPI.LCNumericFree(this);
  }

  /** Converts a floating-point value to this LCNumeric. */
  public final int fromFloat(double src) throws LCException
  { int rc = LCAPI.LCNumericFromFloat(this, src);
    if (rc != 0)
      throw new LCException(rc, "LCNumeric.fromFloat");
    return 0;
  }

  /**
   * Failures surface from fromFloat, so the exception is labelled "LCNumeric.fromFloat".
   */
  public final int fromJavaDouble(double val) throws LCException
  { fromFloat(val);
    return 0;
  }

  /**
   * A null val throws NullPointerException when it is unboxed.
   */
  public final int fromJavaDouble(Double val) throws LCException
  { fromJavaDouble(val.doubleValue());
    return 0;
  }

  /**
   * Every int converts to double exactly, so no digits are lost before the native conversion.
   */
  public final int fromJavaInt(int val) throws LCException
  { fromFloat(val);
    return 0;
  }

  /**
   * A null val throws NullPointerException when it is unboxed.
   */
  public final int fromJavaInt(Integer val) throws LCException
  { fromJavaInt(val.intValue());
    return 0;
  }

  public final int fromJavaString(String buff) throws LCException
  { LCStream data = new LCStream(0, 0, 0);
    data.fromJavaString(buff);
    try
    { fromStream(data);
    }
    finally
    { data.freeBuffer();
    }
    return 0;
  }

  /** Initializes this LCNumeric with a value from the given stream. */
  public final int fromStream(LCStream data) throws LCException
  { int rc = LCAPI.LCNumericFromStream(this, data);
    if (rc != 0)
      throw new LCException(rc, "LCNumeric.fromStream");
    return 0;
  }

  /** Returns the precision of an LCNumeric object.  */
  public final int getPrecision()
  { return LCAPI.LCNumericGetPrecision(this);
  }

  /** Returns the scale of a LCNumeric object. */
  public final int getScale()
  { return LCAPI.LCNumericGetScale(this);
  }

  /**
    Subtracts two numeric values and stores the result in this LCNumeric.
    @param input1 the number to subtract from.
    @param input2 the number to subtract.
  */
  public final int subtract(LCNumeric input1, LCNumeric input2) throws LCException
  { int rc = LCAPI.LCNumericSubtract(this, input1, input2);
    if (rc != 0)
      throw new LCException(rc, "LCNumeric.subtract");
    return 0;
  }

  /**
    Converts this LCNumeric value to a floating-point value.
    @return the floating-point value.
  */
  public final double toJavaDouble() throws LCException
  { Double result = new Double(0.0);
    int rc = LCAPI.LCFloatFromNumeric(result, this);
    if (rc != 0)
      throw new LCException(rc, "LCNumeric.toJavaDouble");
    return result.doubleValue();
  }
  
  /**
   * The (int) cast truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2. Values beyond the
   * int range clamp to Integer.MAX_VALUE or MIN_VALUE, and NaN becomes 0.
   */
  public final int toJavaInt() throws LCException
  { Double result = new Double(0.0);
    int rc = LCAPI.LCFloatFromNumeric(result, this);
    if (rc != 0)
      throw new LCException(rc, "LCNumeric.toJavaInt");
    return (int)result.doubleValue();
  }

  /** Converts this LCNumeric value to a string. */
  public final String toJavaString() throws LCException
  { LCStream data = new LCStream(0, 0, 0);
    // The value is rendered into a temporary stream that is freed once it has been copied to a
    // Java string.
    data.fromNumeric(this, LCSTREAMFMT.NATIVE);
    String text = data.toJavaString();
    data.freeBuffer();
    return text;
  }
}
