/*
 * Binds Java to the lcjava native library through JNI: a static initializer loads the library when
 * the class is first initialized, and every operation is a package-private static synchronized
 * native method whose body the library supplies. The calls are grouped by what they act on:
 * streams, currency, numeric and datetime values, fields, connections, fieldlists and the session,
 * each taking the Java wrapper object as its handle. All methods lock the same LCAPI class object,
 * so calls from every thread run one at a time. Values come back through the return or, since
 * primitives are passed by copy, through object arguments.
 */
package lotus.lcjava;

import java.util.Vector;

/** Methods to access L C Calls from Java */
public class LCAPI
{
/** Load the native library. */
  static { System.loadLibrary("lcjava"); }
 
  /**
   * A public static final int set to a literal is a compile-time constant, so its value is copied
   * into each class compiled against it; changing it here does not reach already-compiled callers
   * until they are recompiled.
   */
  public static final int API_VERSION =1;

/** Object registry */
  static Vector allocatedObjects =new Vector();

  /**
   * If System.loadLibrary in the static initializer cannot find the library, it throws
   * UnsatisfiedLinkError during class initialization, and later uses of the class fail with
   * NoClassDefFoundError, so none of these methods can be reached without the library. With
   * default JNI lookup, each method binds to a symbol built from the package, class and method
   * names, so renaming any of them changes the symbol the library must export.
   */
  static synchronized native boolean LCSetEnvironment();

  /**
   * LCPoolDisable, LCPoolEnable, LCPoolFlush and LCPoolIsEnabled take no arguments, so the pool
   * they act on is not chosen from Java; only the last returns a boolean instead of an int.
   */
  static synchronized native int LCPoolDisable();
  static synchronized native int LCPoolEnable();
  static synchronized native int LCPoolFlush();
  static synchronized native int LCPoolGetHolding(LCStream streamIn);
  static synchronized native int LCPoolGetSize(LCStream streamIn);
  static synchronized native boolean LCPoolIsEnabled();
  /**
   * LCApiVersion starts with three zero ints and an empty build string, so any field the native
   * side does not write keeps that default; unlike API_VERSION, these values come from the call at
   * run time, not from a compiled-in constant.
   */
  static synchronized native int LCAPIGetVersion(LCApiVersion apiVersionIn);
  static synchronized native int LCTimeBombCheck();
  /**
   * The LCDatetime is an object argument, so unlike a primitive it can be reached by the native
   * side; the boolean return is the only other channel for a result.
   */
  static synchronized native boolean LCTimeBombDate(LCDatetime timeBombDateIn);

  /**
   * String arguments are immutable and cannot carry a value back, so the lookup result arrives
   * only as the String return; defaultIn travels in together with the name and key.
   */
  static synchronized native String LCINIGetString(String nameIn,
                                    String keyIn,String defaultIn);
  static synchronized native String LCRegistryGetString(String nameIn,
                                                        String keyIn);
  /**
   * flagsIn is a boolean here rather than an int as in the other calls, so only two settings can
   * be passed.
   */
  static synchronized native String LCFindPath(String fileIn,String pathIn,
                                               boolean flagsIn);
  static synchronized native String LCGetRuntimePath();

  /**
   * Each int argument is a copy, so of the five arguments only the LCStream and the Integer codeIn
   * are object references the native side can reach; a java.lang.Integer has no setter, so Java
   * code itself can never change codeIn.
   */
  static synchronized native int LCStreamAllocBuffer(LCStream streamIn,
                          int typeIn,int sizeIn,int flagsIn,Integer codeIn);
  /**
   * The signature does not stop the same LCStream from being passed in two or three of the
   * positions; any handling of that case lies with the native code.
   */
  static synchronized native int LCStreamAppend(LCStream streamIn,
                          LCStream totalIn,LCStream addendIn);
  /**
   * Returns void, so there is no result for the caller to check; LCStreamFreeBuffer has the same
   * shape.
   */
  static synchronized native void LCStreamClear(LCStream streamIn);
  /**
   * Besides its int return, the comparison takes a third Integer object, named codeIn here but
   * resultIn in the currency, numeric, datetime and field comparisons.
   */
  static synchronized native int LCStreamCompare(LCStream stream1In,
                          LCStream stream2In,Integer codeIn);
  static synchronized native int LCStreamConvert(LCStream binaryIn,
                          LCStream textIn,int formatIn,int totalFormatIn,int flagsIn,
                          Integer actionIn);
  /**
   * The destination is named first and the source second, as in every Copy and CopyRef call in
   * this class; since both have the same type, swapping them at a call site still compiles.
   */
  static synchronized native int LCStreamCopy(LCStream toIn,LCStream fromIn);
  /**
   * LCStreamFetch and LCStreamAllocBuffer take the same typeIn, sizeIn and flagsIn ints in this
   * order, followed by an Integer codeIn that this call lacks.
   */
  static synchronized native int LCStreamCreate(LCStream streamIn,
                          int typeIn,int sizeIn,int flagsIn);
  /**
   * positionIn and lengthIn are plain ints with no check on the Java side, so a length of 0, a
   * negative value or a position past the end reaches the native code unchanged.
   */
  static synchronized native int LCStreamExtract(LCStream totalIn,LCStream streamIn,
                          int positionIn,int lengthIn);
  static synchronized native int LCStreamFetch(LCStream streamIn,int typeIn,
                          int sizeIn,int flagsIn,Integer codeIn);
  static synchronized native void LCStreamFreeBuffer(LCStream streamIn);
  /**
   * The five LCStreamFrom* calls that take a format all put the target stream first, the value
   * second and an int format last; float and int values go in as primitives, while currency,
   * datetime and numeric values go in as their wrapper objects.
   */
  static synchronized native int LCStreamFromCurrency(LCStream streamIn,
                          LCCurrency currencyIn,int formatIn);
  static synchronized native int LCStreamFromDatetime(LCStream streamIn,
                          LCDatetime datetimeIn,int formatIn);
  static synchronized native int LCStreamFromFloat(LCStream streamIn,
                          double floatIn,int formatIn);
  static synchronized native int LCStreamFromInt(LCStream streamIn,
                          int intIn,int formatIn);
  /**
   * The byte array crosses JNI as a Java array object, whose length travels with it; the wrapper
   * still passes that length as lengthIn.
   */
  static synchronized native int LCStreamFromJavaStream(LCStream streamIn,
                          byte[] bytesIn,int lengthIn);
  static synchronized native int LCStreamFromNumeric(LCStream streamIn,
                          LCNumeric numericIn,int formatIn);
  /**
   * Unlike those calls there is no format argument; the text arrives as a Java String, and nothing
   * on the Java side turns it into bytes first.
   */
  static synchronized native int LCStreamFromString(LCStream streamIn,
                          String stringIn);
  static synchronized native int LCStreamGetBuffer(LCStream streamIn,
                          Integer lengthIn,int flagsIn);
  static synchronized native int LCStreamGetFlags(LCStream streamIn);
  /**
   * Four of the six arguments are Integer objects and only offsetIn is a plain int; since an
   * Integer has no setter, those four can only be changed by native code, never by Java code.
   */
  static synchronized native int LCStreamGetInfo(LCStream streamIn,
                          Integer addressIn,Integer bufferLengthIn,Integer flagsIn,
                          int offsetIn,Integer sizeIn);
  /**
   * The length comes back directly as an int, so it cannot exceed Integer.MAX_VALUE, 2147483647.
   */
  static synchronized native int LCStreamGetLength(LCStream streamIn);
  static synchronized native int LCStreamMerge(LCStream streamIn,
                          LCStream textIn,int flagsIn,LCStream destIn);
  static synchronized native int LCStreamReallocBuffer(LCStream streamIn,
                          int lengthIn,int flagsIn);
  static synchronized native int LCStreamResetFormat(LCStream streamIn,
                          int formatIn);
  /**
   * All three numbers are unchecked ints; for example positionIn 0, lengthIn 4 and valueIn 32
   * arrive as three separate copies, and nothing on the Java side ties the range to the stream's
   * length.
   */
  static synchronized native int LCStreamSet(LCStream sourceIn,int positionIn,
                          int lengthIn,int valueIn);
  static synchronized native int LCStreamSetFlags(LCStream streamIn,int flagsIn);
  static synchronized native int LCStreamSetFormat(LCStream sourceIn, int formatIn);
  static synchronized native int LCStreamSubstitute(LCStream streamIn,
                          LCStream totalIn,LCStream subtrahendIn,LCStream differenceIn);
  /**
   * The result is a Java byte array whose length the caller reads from the array itself, whereas
   * LCStreamFromJavaStream, going the other way, also takes a separate length.
   */
  static synchronized native byte[] LCStreamToJavaStream(LCStream streamIn);
  static synchronized native String LCStreamToString(LCStream streamIn);
  static synchronized native int LCStreamTrim(LCStream streamIn);

  /**
   * Text lists are held in an LCStream; this call picks an entry by int position and also takes a
   * second LCStream, two ints for format and flags, and an Integer object codeIn.
   */
  static synchronized native int LCTextListFetch(LCStream textListIn,
                          int positionIn,int formatIn,LCStream textIn,int flagsIn,
                          Integer codeIn);
  static synchronized native int LCTextListGetCount(LCStream textListIn);
  /**
   * This call and the insert and remove calls below take an int position with no Java-side check
   * that it lies between 0 and the count from LCTextListGetCount.
   */
  static synchronized native int LCTextListGetLength(LCStream textListIn,
                          int positionIn);
  static synchronized native int LCTextListInsert(LCStream textListIn,
                          int positionIn,LCStream textIn);
  static synchronized native int LCTextListRemove(LCStream textListIn,
                          int positionIn);

  /**
   * Three LCCurrency objects come in the order currency, total, addend; LCCurrencySubtract keeps
   * that order with a subtrahend, and LCNumericAdd and LCNumericSubtract repeat both shapes with
   * LCNumeric.
   */
  static synchronized native int LCCurrencyAdd(LCCurrency currencyIn,
                          LCCurrency totalIn,LCCurrency addendIn);
  /**
   * LCCurrencyClear, LCCurrencyCopy and LCCurrencyFree return void, so they give the caller no
   * result to check, while the other currency calls return an int; LCNumeric and LCDatetime have
   * the same void clear, copy and free, whereas LCFieldFree, LCConnectionFree and LCFieldlistFree
   * return an int.
   */
  static synchronized native void LCCurrencyClear(LCCurrency currencyIn);
  static synchronized native int LCCurrencyCompare(LCCurrency currency1In,
                          LCCurrency currency2In,Integer resultIn);
  static synchronized native void LCCurrencyCopy(LCCurrency toIn,LCCurrency fromIn);
  static synchronized native int LCCurrencyCreate(LCCurrency currencyIn);
  static synchronized native void LCCurrencyFree(LCCurrency currencyIn);
  /**
   * The double is passed by value, so a fractional amount such as 12.345 reaches the native side
   * as the nearest double, not as an exact decimal.
   */
  static synchronized native int LCCurrencyFromFloat(LCCurrency currencyIn,
                          double numberIn);
  static synchronized native int LCCurrencyFromStream(LCCurrency currencyIn,
                          LCStream textIn);
  static synchronized native int LCCurrencySubtract(LCCurrency currencyIn,
                          LCCurrency totalIn,LCCurrency subtrahendIn);

  static synchronized native int LCNumericAdd(LCNumeric numericIn,
                          LCNumeric totalIn,LCNumeric addendIn);
  static synchronized native void LCNumericClear(LCNumeric numericIn);
  static synchronized native int LCNumericCompare(LCNumeric number1In,
                          LCNumeric number2In,Integer resultIn);
  static synchronized native void LCNumericCopy(LCNumeric toIn,LCNumeric fromIn);
  /**
   * precisionIn and scaleIn are plain ints fixed at creation; LCNumericGetPrecision and
   * LCNumericGetScale below take only the LCNumeric and return int.
   */
  static synchronized native int LCNumericCreate(LCNumeric numericIn,
                          int precisionIn,int scaleIn);
  static synchronized native void LCNumericFree(LCNumeric numericIn);
  static synchronized native int LCNumericFromFloat(LCNumeric numericIn,
                          double numberIn);
  static synchronized native int LCNumericFromStream(LCNumeric numericIn,
                          LCStream textIn);
  static synchronized native int LCNumericGetPrecision(LCNumeric numericIn);
  static synchronized native int LCNumericGetScale(LCNumeric numericIn);
  static synchronized native int LCNumericSubtract(LCNumeric numericIn,
                          LCNumeric totalIn,LCNumeric subtrahendIn);

  /**
   * Each LCFloatFrom* call takes a java.lang.Double first and the source second; a primitive
   * double could not carry a value back, and Java code cannot change a Double, so any value it
   * receives can only be set natively. LCIntFromStream does the same with Integer.
   */
  static synchronized native int LCFloatFromCurrency(Double floatIn,
                          LCCurrency currencyIn);
  static synchronized native int LCFloatFromNumeric(Double floatIn,
                          LCNumeric numericIn);
  static synchronized native int LCFloatFromStream(Double floatIn,
                          LCStream textIn);
  static synchronized native int LCIntFromStream(Integer intIn,
                          LCStream textIn);

  /**
   * Returns void, so the count and the code can only travel back through the two Integer objects;
   * LCDatetimeListGetCount has the same shape.
   */
  static synchronized native void LCNumberListGetCount(LCStream numberListIn,
                          Integer resultIn,Integer codeIn);
  static synchronized native int LCNumberListGetFirst(LCStream numberListIn,
                          Double firstNumberIn);
  static synchronized native int LCNumberListGetLength(LCStream numberListIn);
  /**
   * Both range ends are Double objects, and LCNumberListInsertRange takes the same flags, first
   * and last arguments in the same order.
   */
  static synchronized native int LCNumberListGetRange(LCStream numberListIn,
                          int flagsIn,Double firstNumberIn,Double lastNumberIn);
  static synchronized native int LCNumberListGetValue(LCStream numberListIn,
                          int flagsIn,Double numberIn);
  static synchronized native int LCNumberListInsertRange(LCStream numberListIn,
                          int flagsIn,Double firstNumberIn,Double lastNumberIn);
  static synchronized native int LCNumberListInsertValue(LCStream numberListIn,
                          int flagsIn,Double numberIn);
  /**
   * LCNumberListRemoveRange and LCNumberListRemoveValue take only flags, so no number or range is
   * passed to them.
   */
  static synchronized native int LCNumberListRemoveRange(LCStream numberListIn,
                          int flagsIn);
  static synchronized native int LCNumberListRemoveValue(LCStream numberListIn,
                          int flagsIn);

  /**
   * Takes an LCDatetimeParts object, the same parts type used by LCDatetimeGetParts and
   * LCDatetimeSetParts.
   */
  static synchronized native int LCDatetimeAdjust(LCDatetime datetimeIn,
                          LCDatetimeParts datetimePartsIn);
  static synchronized native void LCDatetimeClear(LCDatetime datetimeIn);
  static synchronized native int LCDatetimeCompare(LCDatetime date1In,
                          LCDatetime date2In,Integer resultIn);
  static synchronized native void LCDatetimeCopy(LCDatetime toIn,
                          LCDatetime fromIn);
  static synchronized native int LCDatetimeCreate(LCDatetime datetimeIn);
  static synchronized native void LCDatetimeFree(LCDatetime datetimeIn);
  static synchronized native int LCDatetimeFromStream(LCDatetime datetimeIn,
                          LCStream textIn);
  static synchronized native int LCDatetimeGetDiff(LCDatetime date1In,
                          LCDatetime date2In,int maskIn,Integer diffIn);
  /**
   * Julian values and ticks cross as 32-bit ints in both directions: LCDatetimeGetJulian and
   * LCDatetimeGetTicks return int, and LCDatetimeSetJulian and LCDatetimeSetTicks take int, so
   * neither can exceed 2147483647.
   */
  static synchronized native int LCDatetimeGetJulian(LCDatetime datetimeIn);
  /**
   * GetParts takes flagsIn before the parts object, while SetParts takes the parts object first
   * and an int probeIn after it.
   */
  static synchronized native int LCDatetimeGetParts(LCDatetime datetimeIn,
                          int flagsIn,LCDatetimeParts datetimePartsIn);
  static synchronized native int LCDatetimeGetTicks(LCDatetime datetimeIn);
  static synchronized native void LCDatetimeListGetCount(LCStream datetimeListIn,
                          Integer resultIn,Integer codeIn);
  /**
   * The datetime list calls mirror the number list calls one for one, with LCDatetime objects
   * where those take Double.
   */
  static synchronized native int LCDatetimeListGetFirst(LCStream datetimeListIn,
                          LCDatetime firstDatetimeIn);
  static synchronized native int LCDatetimeListGetLength(LCStream datetimeListIn);
  static synchronized native int LCDatetimeListGetRange(LCStream datetimeListIn,
                          int flagsIn,LCDatetime firstDatetimeIn,LCDatetime lastDatetimeIn);
  static synchronized native int LCDatetimeListGetValue(LCStream datetimeListIn,
                          int flagsIn,LCDatetime datetimeIn);
  static synchronized native int LCDatetimeListInsertRange(LCStream datetimeListIn,
                          int flagsIn,LCDatetime firstDatetimeIn,LCDatetime lastDatetimeIn);
  static synchronized native int LCDatetimeListInsertValue(LCStream datetimeListIn,
                          int flagsIn,LCDatetime datetimeIn);
  static synchronized native int LCDatetimeListRemoveRange(LCStream datetimeListIn,
                          int flagsIn);
  static synchronized native int LCDatetimeListRemoveValue(LCStream datetimeListIn,
                          int flagsIn);
  static synchronized native int LCDatetimeSetConstant(LCDatetime datetimeIn,
                          int typeIn);
  static synchronized native int LCDatetimeSetCurrent(LCDatetime datetimeIn);
  static synchronized native int LCDatetimeSetJulian(LCDatetime datetimeIn,
                          int julianIn);
  static synchronized native int LCDatetimeSetParts(LCDatetime datetimeIn,
                          LCDatetimeParts datetimePartsIn,int probeIn);
  static synchronized native int LCDatetimeSetTicks(LCDatetime datetimeIn,
                          int ticksIn);

  /**
   * valueCountIn is passed by value at allocation; each value getter and setter below takes an int
   * index or position as its second argument, unchecked on the Java side.
   */
  static synchronized native int LCFieldAlloc(LCField fieldIn,
                          int flagsIn,int valueCountIn);
  static synchronized native int LCFieldClearProperty(LCField fieldIn,
                          LCStream nameIn);
  static synchronized native int LCFieldClearVirtualCode(LCField fieldIn,
                          int codeIn);
  /**
   * Two field-and-index pairs are compared; colMaskIn and lengthIn are ints, and resultIn is an
   * Integer object distinct from the int return.
   */
  static synchronized native int LCFieldCompare(LCField field1In,
                          int index1In,LCField field2In,int index2In,
                          int colMaskIn,int lengthIn,Integer resultIn);
  /**
   * The source field and index come first and the target pair second, the reverse of the Copy
   * calls, which put the destination first.
   */
  static synchronized native int LCFieldConvert(LCField sourceIn,
                          int sourceIndexIn,LCField targetIn,int targetIndexIn,
                          int convMaskIn);
  static synchronized native int LCFieldCopy(LCField toIn,LCField fromIn);
  static synchronized native int LCFieldFree(LCField fieldIn);
  static synchronized native int LCFieldGetBuffer(LCField fieldIn,
                          int indexIn,int requestedIn,
                          int bufferSizeIn);
  /**
   * Each typed getter takes a java.lang.Boolean isNullIn after the value object; LCFieldIsNull
   * instead answers for one position as a plain boolean return.
   */
  static synchronized native int LCFieldGetConnection(LCField fieldIn,
                          int indexIn,LCConnection connectionIn,Boolean isNullIn);
  static synchronized native int LCFieldGetCurrency(LCField fieldIn,
                          int indexIn,LCCurrency currencyIn,Boolean isNullIn);
  static synchronized native int LCFieldGetDatetime(LCField fieldIn,
                          int indexIn,LCDatetime datetimeIn,Boolean isNullIn);
  static synchronized native int LCFieldGetFieldlist(LCField fieldIn,
                          int indexIn,LCFieldlist fieldlistIn,Boolean isNullIn);
  static synchronized native int LCFieldGetFlags(LCField fieldIn);
  /**
   * Float and int values are read through Double and Integer objects, while LCFieldSetFloat and
   * LCFieldSetInt take double and int by value.
   */
  static synchronized native int LCFieldGetFloat(LCField fieldIn,int positionIn,
                          Double floatIn,Boolean isNullIn);
  /**
   * Each GetFormat* call takes Integer objects where the matching SetFormat* call takes ints, in
   * the same order; for example LCFieldGetFormatNumber and LCFieldSetFormatNumber both list type,
   * format, precision and scale.
   */
  static synchronized native int LCFieldGetFormatDatetime(LCField fieldIn,
                          Integer formatIn,Integer formatExIn);
  static synchronized native int LCFieldGetFormatNumber(LCField fieldIn,
                          Integer typeIn,Integer formatIn,Integer precisionIn,
                          Integer scaleIn);
  static synchronized native int LCFieldGetFormatStream(LCField fieldIn,
                          Integer typeIn,Integer formatIn,Integer precisionIn);
  static synchronized native int LCFieldGetInt(LCField fieldIn,
                          int positionIn,Integer intIn,Boolean isNullIn);
  static synchronized native int LCFieldGetNumeric(LCField fieldIn,
                          int indexIn,LCNumeric numericIn,Boolean isNullIn);
  static synchronized native int LCFieldGetStream(LCField fieldIn,
                          int positionIn,int formatIn,
                          LCStream streamIn,Boolean isNullIn);
  static synchronized native int LCFieldGetType(LCField fieldIn);
  static synchronized native int LCFieldGetTypeSize(LCField fieldIn);
  static synchronized native int LCFieldGetValueCount(LCField fieldIn);
  static synchronized native boolean LCFieldIsNull(LCField fieldIn,
                          int positionIn);
  static synchronized native int LCFieldListVirtualCode(LCField fieldIn,
                          int indexIn,Integer resultIn);
  /**
   * resultIn is a plain int here, so unlike the Integer of the same name in LCFieldListVirtualCode
   * it can only carry a value into the call.
   */
  static synchronized native int LCFieldLookupVirtualCode(LCField fieldIn,
                          int resultIn);
  static synchronized native int LCFieldSetConnection(LCField fieldIn,
                          int positionIn,LCConnection connectionIn);
  static synchronized native int LCFieldSetCurrency(LCField fieldIn,
                          int indexIn,LCCurrency currencyIn);
  static synchronized native int LCFieldSetDatetime(LCField fieldIn,
                          int indexIn,LCDatetime datetimeIn);
  static synchronized native int LCFieldSetFieldlist(LCField fieldIn,
                          int indexIn,LCFieldlist fieldlistIn);
  static synchronized native int LCFieldSetFlags(LCField fieldIn,int flagsIn);
  static synchronized native int LCFieldSetFloat(LCField fieldIn,int positionIn,
                          double floatIn);
  static synchronized native int LCFieldSetFormatDatetime(LCField fieldIn,
                          int formatIn,int formatExIn);
  static synchronized native int LCFieldSetFormatNumber(LCField fieldIn,
                          int typeIn,int formatIn,int precisionIn,
                          int scaleIn);
  static synchronized native int LCFieldSetFormatStream(LCField fieldIn,int typeIn,
                          int formatIn,int precisionIn);
  static synchronized native int LCFieldSetInt(LCField fieldIn,int positionIn,
                          int intIn);
  static synchronized native int LCFieldSetNull(LCField fieldIn,int positionIn,
                          boolean useFlagIn);
  static synchronized native int LCFieldSetNumeric(LCField fieldIn,
                          int positionIn,LCNumeric numericIn);
  static synchronized native int LCFieldSetStream(LCField fieldIn,
                          int positionIn,LCStream streamIn);
  static synchronized native int LCFieldSetVirtualCode(LCField fieldIn,
                          int codeIn);

  static synchronized native int LCConnectionAction(LCConnection connectionIn,
                          int actionIn);
  /**
   * The connector is named by an LCStream, not a String, so callers must build a stream before
   * allocating a connection.
   */
  static synchronized native int LCConnectionAlloc(LCConnection connectionIn,
                          LCStream connectorIn,int flagsIn);
  static synchronized native int LCConnectionCall(LCConnection connectionIn,
                          LCFieldlist inArgsIn,int callIn,LCFieldlist outArgsIn,
                          Integer valueIn);
  static synchronized native int LCConnectionCatalog(LCConnection connectionIn,
                          int targetIn,LCFieldlist inputIn,Integer numericIn);
  static synchronized native int LCConnectionConnection(LCConnection connectionIn);
  static synchronized native int LCConnectionCopy(LCConnection toIn,
                          LCConnection fromIn);
  static synchronized native int LCConnectionCreate(LCConnection connectionIn,
                          int targetIn,LCFieldlist inputIn);
  static synchronized native int LCConnectionDisconnect(LCConnection connectIn);
  static synchronized native int LCConnectionDrop(LCConnection connectionIn,
                          int targetIn);
  /**
   * The query travels as an LCStream and input fields as an LCFieldlist; like Catalog, Fetch,
   * Insert, Remove, Select and Update, it ends with an Integer numericIn object, separate from the
   * int return.
   */
  static synchronized native int LCConnectionExecute(LCConnection connectionIn,
                          LCStream queryIn,LCFieldlist inFieldsIn,Integer numericIn);
  /**
   * Fetch, Insert, Remove and Update all take, after the connection, a fieldlist, two ints and an
   * Integer object in that order.
   */
  static synchronized native int LCConnectionFetch(LCConnection connectionIn,
                          LCFieldlist fieldsIn,int flagsIn,int lengthIn,
                          Integer numericIn);
  static synchronized native int LCConnectionFree(LCConnection connectionIn);
  /**
   * The other property getters take the connection and an int position, then a value object
   * (LCConnection, LCCurrency, LCDatetime, LCNumeric, LCStream, or Double and Integer for float
   * and int), and unlike the field getters no Boolean null flag.
   */
  static synchronized native int LCConnectionGetProperty(LCConnection connectionIn,
                          int positionIn,LCField fieldIn);
  /**
   * booleanIn is a primitive passed by value, so the property's value can come back only as the
   * boolean return; LCSessionGetPropertyBoolean has the same shape.
   */
  static synchronized native boolean LCConnectionGetPropertyBoolean(LCConnection connectionIn,
                          int positionIn,boolean booleanIn);
  static synchronized native int LCConnectionGetPropertyConnection(LCConnection connectionIn,
                          int positionIn,LCConnection valueIn);
  static synchronized native int LCConnectionGetPropertyCurrency(LCConnection connectionIn,
                          int positionIn,LCCurrency currencyIn);
  static synchronized native int LCConnectionGetPropertyDatetime(LCConnection connectionIn,
                          int positionIn,LCDatetime datetimeIn);
  static synchronized native int LCConnectionGetPropertyFloat(LCConnection connectionIn,
                          int positionIn,Double floatIn);
  static synchronized native int LCConnectionGetPropertyInt(LCConnection connectionIn,
                          int positionIn,Integer intIn);
  static synchronized native int LCConnectionGetPropertyNumeric(LCConnection connectionIn,
                          int positionIn,LCNumeric numericIn);
  static synchronized native int LCConnectionGetPropertyStream(LCConnection connectionIn,
                          int positionIn,int indexIn,LCStream textIn);
  static synchronized native int LCConnectionInsert(LCConnection connectionIn,
                          LCFieldlist valueIn,int targetIn,int lengthIn,
                          Integer numericIn);
  static synchronized native int LCConnectionListProperty(LCConnection connectionIn,
                          int targetIn,Integer flagsIn,Integer inputIn,
                          Integer numericIn,LCStream windowIn);
  static synchronized native int LCConnectionLog(LCConnection connectionIn,
                          int severityIn);
  /**
   * Extended logging takes three LCStream objects and four ints; LCConnectionLogStreamEx adds a
   * fourth stream and an encoding int.
   */
  static synchronized native int LCConnectionLogEx(LCConnection connectionIn,
                          int severityIn,int flagsIn,int positionIn,int typeIn,
                          LCStream streamIn,LCStream sourceIn,
                          LCStream customIn);
  static synchronized native int LCConnectionLogStream(LCConnection connectionIn,
                          int severityIn,LCStream textIn,int flagsIn);
  static synchronized native int LCConnectionLogStreamEx(LCConnection connectionIn,
                          int severityIn,LCStream valueIn,int typeIn,int flagsIn,
                          int positionIn,int encodingIn,LCStream streamIn,
                          LCStream traceIn,LCStream customIn);
  static synchronized native int LCConnectionLookupProperty(LCConnection connectionIn,
                          int targetIn,Integer countIn,Integer numericIn,
                          LCStream textIn);
  static synchronized native int LCConnectionRemove(LCConnection connectionIn,
                          LCFieldlist fieldlistIn,int positionIn,int flagsIn,
                          Integer numericIn);
  static synchronized native int LCConnectionSelect(LCConnection connectionIn,
                          LCFieldlist conditionsIn,int flagsIn,LCFieldlist resultsIn,
                          Integer numericIn);
  static synchronized native int LCConnectionSetProperty(LCConnection connectionIn,
                          int positionIn,LCField fieldIn);
  static synchronized native boolean LCConnectionSetPropertyBoolean(LCConnection connectionIn,
                          int positionIn,boolean booleanIn);
  static synchronized native int LCConnectionSetPropertyConnection(LCConnection connectionIn,
                          int positionIn,LCConnection valueIn);
  static synchronized native int LCConnectionSetPropertyCurrency(LCConnection connectionIn,
                          int positionIn,LCCurrency currencyIn);
  static synchronized native int LCConnectionSetPropertyDatetime(LCConnection connectionIn,
                          int positionIn,LCDatetime datetimeIn);
  /**
   * The setter takes a primitive double where the getter takes a Double object;
   * LCConnectionSetPropertyInt likewise takes int where the getter takes Integer.
   */
  static synchronized native int LCConnectionSetPropertyFloat(LCConnection connectionIn,
                          int positionIn,double floatIn);
  static synchronized native int LCConnectionSetPropertyInt(LCConnection connectionIn,
                          int positionIn,int intIn);
  static synchronized native int LCConnectionSetPropertyNumeric(LCConnection connectionIn,
                          int positionIn,LCNumeric numericIn);
  static synchronized native int LCConnectionSetPropertyStream(LCConnection connectionIn,
                          int positionIn,LCStream textIn);
  static synchronized native int LCConnectionUpdate(LCConnection connectionIn,
                          LCFieldlist fieldlistIn,int positionIn,int flagsIn,
                          Integer numericIn);

  static synchronized native int LCFieldlistAlloc(LCFieldlist fieldlistIn,
                          int lengthIn,int sizeIn);
  /**
   * Append, Insert and Replace take the name stream, flags and field in that order, with Insert
   * and Replace adding an int position before them.
   */
  static synchronized native int LCFieldlistAppend(LCFieldlist fieldlistIn,
                          LCStream nameIn,int flagsIn,LCField fieldIn);
  static synchronized native int LCFieldlistCopy(LCFieldlist toIn,
                          LCFieldlist fromIn);
  static synchronized native int LCFieldlistCopyField(LCFieldlist fieldlistIn,
                          int positionIn,LCField fieldIn,LCStream nameIn,
                          LCField targetIn);
  static synchronized native int LCFieldlistCopyRef(LCFieldlist toIn,
                          LCFieldlist fromIn);
  static synchronized native int LCFieldlistFree(LCFieldlist fieldlistIn);
  static synchronized native int LCFieldlistGetCount(LCFieldlist fieldlistIn);
  static synchronized native int LCFieldlistGetField(LCFieldlist fieldlistIn,
                          int positionIn,int flagsIn,LCField fieldIn,LCStream nameIn);
  static synchronized native int LCFieldlistGetName(LCFieldlist fieldlistIn,
                          int positionIn,int typeIn,LCStream nameIn);
  static synchronized native int LCFieldlistGetNameLength(LCFieldlist fieldlistIn,
                          int positionIn);
  static synchronized native int LCFieldlistGetRecordCount(LCFieldlist fieldlistIn);
  static synchronized native int LCFieldlistGetSequence(LCFieldlist fieldlistIn);
  static synchronized native int LCFieldlistGetStream(LCFieldlist fieldlistIn,
                          int positionIn,int typeIn,int formatIn,
                          int flagsIn,LCStream nameIn);
  static synchronized native int LCFieldlistIncludeField(LCFieldlist fieldlistIn,
                          int positionIn,LCField fieldIn,LCStream nameIn);
  static synchronized native int LCFieldlistInsert(LCFieldlist fieldlistIn,
                          int positionIn,LCStream nameIn,int flagsIn,LCField fieldIn);
  static synchronized native int LCFieldlistList(LCFieldlist fieldlistIn,
                          int listFlagsIn,LCField fieldIn,Integer flagsIn,Integer inputIn,
                          Integer lengthIn,LCStream nameIn);
  static synchronized native int LCFieldlistListSetup(LCFieldlist fieldlistIn,
                          int flagsIn);
  static synchronized native int LCFieldlistLookup(LCFieldlist fieldlistIn,
                          LCStream nameIn,LCField fieldIn,Integer indexIn);
  static synchronized native int LCFieldlistMap(LCFieldlist toIn,
                          LCFieldlist mappingIn,LCStream fromIn);
  static synchronized native int LCFieldlistMapName(LCFieldlist toIn,
                          LCFieldlist fromIn,LCStream streamIn,
                          LCStream targetIn);
  /**
   * The merge target comes first and the left and right fieldlists after; LCFieldlistMergeVirtual
   * adds flagsIn and a third mapping fieldlist.
   */
  static synchronized native int LCFieldlistMerge(LCFieldlist mergeIn,
                          LCFieldlist leftIn,LCFieldlist rightIn,int mergeFlagsIn);
  static synchronized native int LCFieldlistMergeVirtual(LCFieldlist mergeIn,
                          LCFieldlist leftIn,LCFieldlist rightIn,
                          int mergeFlagsIn,int flagsIn,LCFieldlist mappingIn);
  static synchronized native int LCFieldlistRemove(LCFieldlist fieldlistIn,
                          int positionIn);
  static synchronized native int LCFieldlistReplace(LCFieldlist fieldlistIn,
                          int positionIn,LCStream nameIn,int flagsIn,LCField fieldIn);
  static synchronized native int LCFieldlistSetName(LCFieldlist fieldlistIn,
                          int positionIn,LCStream nameIn);

  static synchronized native int LCSessionAddProperty(LCStream propertyIn,
                          int typeIn,Integer tokenIn);
  /**
   * None of the LCSession* calls takes a session object: LCSessionAlloc takes only flags and
   * LCSessionFree takes nothing, so nothing on the Java side identifies which session a call
   * applies to.
   */
  static synchronized native int LCSessionAlloc(int flagsIn);
  static synchronized native void LCSessionClearStatus();
  static synchronized native int LCSessionFree();
  static synchronized native int LCSessionGetProperty(int flagsIn,LCField fieldIn);
  static synchronized native boolean LCSessionGetPropertyBoolean(int flagsIn,boolean booleanIn);
  static synchronized native int LCSessionGetPropertyCurrency(int flagsIn,LCCurrency currencyIn);
  static synchronized native int LCSessionGetPropertyDatetime(int flagsIn,LCDatetime datetimeIn);
  static synchronized native int LCSessionGetPropertyFloat(int flagsIn,Double floatIn);
  static synchronized native int LCSessionGetPropertyInt(int flagsIn,Integer intIn);
  static synchronized native int LCSessionGetPropertyNumeric(int flagsIn,LCNumeric numericIn);
  static synchronized native int LCSessionGetPropertyStream(int flagsIn,int lengthIn,LCStream textIn);
  static synchronized native int LCSessionGetStatus(LCStream textIn,Integer idIn,LCStream connectorIn);
  static synchronized native int LCSessionGetStatusStream(int flagsIn,LCStream textIn);
  /**
   * LCSessionListConnector and LCSessionListMetaconnector have the same signature, as do
   * LCSessionLookupConnector and LCSessionLookupMetaconnector, so swapping one for its pair at a
   * call site still compiles.
   */
  static synchronized native int LCSessionListConnector(int flagsIn,LCStream nameIn,
                          Integer resultIn,LCStream resultParamIn,LCStream valueIn);
  static synchronized native int LCSessionListMetaconnector(int flagsIn,LCStream nameIn,
                          Integer resultIn,LCStream resultParamIn,LCStream valueIn);
  static synchronized native int LCSessionListProperty(int flagsIn,Integer resultIn,
                          Integer inputIn,Integer bufferIn,LCStream valueIn);
  static synchronized native int LCSessionLog(int severityIn);
  static synchronized native int LCSessionLogEx(int severityIn,int typeIn,
                          int sourceIn,int idIn,LCStream descriptionIn,LCStream detailIn,
                          LCStream suggestedActionIn);
  static synchronized native int LCSessionLogStream(int severityIn,LCStream textIn,int flagsIn);
  /**
   * Nine arguments with four LCStream objects; ints and streams are interleaved, so a misplaced
   * int among severityIn, flagsIn, typeIn, sourceIn and idIn still compiles.
   */
  static synchronized native int LCSessionLogStreamEx(int severityIn,LCStream textIn,
                          int flagsIn,int typeIn,int sourceIn,int idIn,
                          LCStream detailIn,LCStream suggestedActionIn,LCStream appTextIn);
  static synchronized native int LCSessionLookupConnector(LCStream nameIn,Integer resultIn,
                          LCStream resultParamIn,LCStream valueIn);
  static synchronized native int LCSessionLookupMetaconnector(LCStream nameIn,Integer resultIn,
                          LCStream resultParamIn,LCStream valueIn);
  /**
   * The class lock is held for the whole native call, so however long the activity runs, every
   * other LCAPI method on every thread waits; the timeout is an LCDatetime object, not a number.
   */
  static synchronized native int LCSessionRunActivity(LCStream requestIn,int flagsIn,
                          LCDatetime timeoutIn);
  /**
   * Session setters take the flags first and the value second, with float, int and boolean passed
   * as primitives and the other values as objects.
   */
  static synchronized native int LCSessionSetProperty(int flagsIn, LCField propertyIn);
  static synchronized native int LCSessionSetPropertyBoolean(int flagsIn,boolean propertyIn);
  static synchronized native int LCSessionSetPropertyCurrency(int flagsIn,LCCurrency propertyIn);
  static synchronized native int LCSessionSetPropertyDatetime(int flagsIn,LCDatetime propertyIn);
  static synchronized native int LCSessionSetPropertyFloat(int flagsIn,double propertyIn);
  static synchronized native int LCSessionSetPropertyInt(int flagsIn,int propertyIn);
  static synchronized native int LCSessionSetPropertyNumeric(int flagsIn,LCNumeric propertyIn);
  static synchronized native int LCSessionSetPropertyStream(int flagsIn,LCStream propertyIn);
  static synchronized native int LCSessionSetStatus(int flagsIn);
  /**
   * Because the method is static synchronized, the LCAPI class lock stays held for the whole call,
   * so a sleep here blocks every other LCAPI call on every thread until it returns; a Thread.sleep
   * in Java code would not hold that lock.
   */
  static synchronized native int LCSessionSleep(int lengthIn);
}
