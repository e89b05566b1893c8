/*
 * Wraps a native session held by LCAPI. The constructor allocates the session and reads whether
 * debug output is on; free() releases every object still listed in LCAPI.allocatedObjects, then
 * frees the session itself. Most methods forward to one LCAPI call. Those that check a status
 * throw LCException on a nonzero code, tagged with the method name, and otherwise return 0. String
 * overloads copy text into a temporary LCStream and free its buffer after the native call, while
 * LCStream overloads use the caller's stream and leave its buffer to the caller.
 */
package lotus.lcjava;

import java.util.Date;

public class LCSession
{
   /**
    * Set only at the end of free(). It lets finalize() skip releasing a session that was already
    * freed explicitly.
    */
   private boolean freed;
   /**
    * Taken from LCAPI.LCSetEnvironment() at construction. When true, free() prints how many listed
    * objects it released.
    */
   private boolean debug;

   /**
    * Allocates the native session with the given flags. A nonzero code throws before debug and
    * freed are assigned, so no instance is returned for a failed allocation.
    */
   public LCSession(int flags) throws LCException
   {
      int retval;

      retval = LCAPI.LCSessionAlloc(flags);
      if(retval!=0)
         throw new LCException(retval,"LCSession.LCSession");
      debug = LCAPI.LCSetEnvironment();
      freed = false;
   }

   /**
    * Copies name into a temporary stream and frees that buffer right after the native call and
    * before the result check. The buffer is therefore released whether or not the call fails.
    */
   public final int addProperty(String name, int type, Integer addMethod)
         throws LCException
   {
      LCStream lstrName = new LCStream(0,0,0);
      int retval;

      lstrName.fromJavaString(name);
      retval = LCAPI.LCSessionAddProperty(lstrName, type, addMethod);
      lstrName.freeBuffer();
      if(retval!=0)
         throw new LCException(retval,"LCSession.addProperty");
      return 0;
   }

   /**
    * The caller owns lstrName, and it is not freed here.
    */
   public final int addProperty(LCStream lstrName, int type, Integer addMethod)
         throws LCException
   {
      int retval;

      retval = LCAPI.LCSessionAddProperty(lstrName, type, addMethod);
      if(retval!=0)
         throw new LCException(retval,"LCSession.addProperty");
      return 0;
   }

   /**
    * Any nonzero result from the native check is raised as an LCException; success returns 0.
    */
   public final int checkTimeBombDate() throws LCException
   {
      int retval;

      retval = LCAPI.LCTimeBombCheck();
      if(retval!=0)
         throw new LCException(retval, "LCSession.checkTimebombDate()");
      return 0;
   }

   /**
    * Returns nothing, so a failure in the native clear cannot be seen from here.
    */
   public final void clearStatus()
   {
      LCAPI.LCSessionClearStatus();
   }

   /**
    * Unlike the property methods, the pooling calls hand back the native code unchanged and never
    * throw.
    */
   public final int disablePooling()
   {
      return LCAPI.LCPoolDisable();
   }

   public final int enablePooling()
   {
      return LCAPI.LCPoolEnable();
   }

   /**
    * Frees the session at garbage collection only when free() has not already run. This relies on
    * the freed flag that free() sets.
    */
   public void finalize()
   {
      if(!freed)
         free();
   }

   /**
    * Direct pass-through. Any fallback to szDefaultValue happens in the native layer, not here.
    */
   public final String findIniValue(String szKey, String szValue, String szDefaultValue)
   {
      return LCAPI.LCINIGetString(szKey, szValue, szDefaultValue);
   }

   public final String findPath(String file, String dir, boolean recursive)
   {
      return LCAPI.LCFindPath(file, dir, recursive);
   }

   public final String findRegistryValue(String key, String path)
   {
      return LCAPI.LCRegistryGetString(key, path);
   }

   public final int flushPool()
   {
      return LCAPI.LCPoolFlush();
   }

   /**
    * Objects are released before the session, because each entry in the shared list belongs to
    * this native session.
    */
   public final void free()
   {
      LCiFreeableObject lcObject;
      int i;

      i = 0;
      try 
      { 
         // The loop re-reads firstElement() on each pass instead of indexing. It relies on each
         // object's free() taking that object off LCAPI.allocatedObjects; an object that stayed in
         // the list would be picked again on the next pass.
         while(!LCAPI.allocatedObjects.isEmpty())
         {
            lcObject = (LCiFreeableObject)LCAPI.allocatedObjects.firstElement();
            lcObject.free();
            i++;
         }
      } 
      catch(Exception e)
      {
      } 
      // This runs whether or not the loop finished, so the session is released even after a
      // failure above.
      LCAPI.LCSessionFree();
      freed = true;
      // i counts only the objects whose free() returned normally. Example: if the third object
      // throws, the message reports 2.
      if(debug)
         System.out.println("for debug only*** session.free().allocatedObjects " +
                            "freed = " + i);
   }

   public final String getPath()
   {
      return LCAPI.LCGetRuntimePath();
   }

   /**
    * Wraps szPool in a temporary stream, frees it, and returns the native count directly. No
    * exception is thrown, so the caller must interpret the number.
    */
   public final int getPoolCount(String szPool)
   {
      LCStream lstrName;
      int retval;

      lstrName = new LCStream(szPool);
      retval = LCAPI.LCPoolGetHolding(lstrName);
      lstrName.freeBuffer();
      return retval;
   }

   public final int getPoolCount(LCStream lstrName)
   {
      return LCAPI.LCPoolGetHolding(lstrName);
   }

   /**
    * Same pattern as getPoolCount(String), but reads the pool's size instead of its holding count.
    */
   public final int getPoolSize(String szPool)
   {
      LCStream lstrName;
      int retval;

      lstrName = new LCStream(szPool);
      retval = LCAPI.LCPoolGetSize(lstrName);
      lstrName.freeBuffer();
      return retval;
   }

   public final int getPoolSize(LCStream lstrName)
   {
      return LCAPI.LCPoolGetSize(lstrName);
   }

   /**
    * propLen bounds how much the native layer writes into the caller's lcstrProp. The stream is
    * not freed here.
    */
   public final int getProperty(int propNum, int propLen, LCStream lcstrProp)
         throws LCException
   {
      int retval;

      retval = LCAPI.LCSessionGetPropertyStream(propNum, propLen, lcstrProp);
      if(retval!=0)
         throw new LCException(retval,"LCSession.getProperty(LCStream)");
      return 0;
   }

   public final int getProperty(int propNum, Double dbl) throws LCException
   {
      int retval;

      retval = LCAPI.LCSessionGetPropertyFloat(propNum, dbl);
      if(retval!=0)
         throw new LCException(retval,"LCSession.getProperty(LCFloat)");
      return 0;
   }

   public final int getProperty(int propNum, Integer integer)
         throws LCException
   {
      int retval;

      retval = LCAPI.LCSessionGetPropertyInt(propNum, integer);
      if(retval!=0)
         throw new LCException(retval,"LCSession.getProperty(Integer)");
      return 0;
   }

   public final int getProperty(int propNum, LCCurrency lcCurrency)
         throws LCException
   {
      int retval;

      retval = LCAPI.LCSessionGetPropertyCurrency(propNum, lcCurrency);
      if(retval!=0)
         throw new LCException(retval,"LCSession.getProperty(LCCurrency)");
      return 0;
   }

   public final int getProperty(int propNum, LCDatetime lcDatetime)
         throws LCException
   {
      int retval;

      retval = LCAPI.LCSessionGetPropertyDatetime(propNum, lcDatetime);
      if(retval!=0)
         throw new LCException(retval,"LCSession.getProperty(LCDatetime)");
      return 0;
   }

   /**
    * The generic LCField form. The typed overloads around it pick a native getter that matches the
    * argument's class.
    */
   public final int getProperty(int propNum, LCField lcField) throws LCException
   {
      int retval;

      retval = LCAPI.LCSessionGetProperty(propNum, lcField);
      if(retval!=0)
         throw new LCException(retval,"LCSession.getProperty(LCField)");
      return 0;
   }

   public final int getProperty(int propNum,LCNumeric lcNumeric)
         throws LCException
   {
      int retval;

      retval = LCAPI.LCSessionGetPropertyNumeric(propNum, lcNumeric);
      if(retval!=0)
         throw new LCException(retval,"LCSession.getProperty(LCNumeric)");
      return 0;
   }

   public final boolean getPropertyBoolean(int propNum, boolean booleanDefault)
   {
      return LCAPI.LCSessionGetPropertyBoolean(propNum, booleanDefault);
   }

   /**
    * Reads the property into a fresh LCDatetime, and a read failure throws before date is touched.
    * A non-null date is updated in place through setTime. A null date lets the read run without
    * storing the result.
    */
   public final int getPropertyJavaDate(int propNumber, Date date)
         throws LCException
   {
      LCDatetime propDateTime = new LCDatetime();
      LCDatetimeParts lcDateTimeParts = new LCDatetimeParts();

      getProperty(propNumber,propDateTime);
      propDateTime.getParts(LCPARTSF.LOCAL,lcDateTimeParts);
      if(date != null)
          date.setTime(propDateTime.toJavaDate().getTime());
      return 0;
   }

   public final int getPropertyJavaStringBuffer(int propNum,StringBuffer stringBuffer)
         throws LCException
   {
      LCStream lcStream = new LCStream(0,0,0);

      // Reads at most 65535 units into the scratch stream, which a failed read frees.
      try
      {
         getProperty(propNum,65535,lcStream);
      }
      catch(LCException e)
      {
         lcStream.freeBuffer();
         throw e;
      }
      // With a null buffer the property is still read, and the stream is still freed below.
      if(stringBuffer!=null)
      {
         // setLength(0) replaces any earlier contents instead of appending to them.
         stringBuffer.setLength(0);
         stringBuffer.append(lcStream.toJavaString());
      }
      lcStream.freeBuffer();
      return 0;
   }

   /**
    * The first call fetches the current status. Only when it returns 0 does the second call refill
    * descText with the text for the given severity. retval is never reported, so on failure the
    * method returns whatever descText holds. query and lcConnector are scratch outputs.
    */
   public final String getStatusText(int severity)
   {
      LCStream descText = new LCStream(0,0,0);
      Integer query = new Integer(0);
      LCStream lcConnector = new LCStream(0,0,0);
      int retval;

      retval = LCAPI.LCSessionGetStatus (descText,query,lcConnector);
      if(retval == 0)
         retval = LCAPI.LCSessionGetStatusStream(severity,descText);
      String text = descText.toJavaString();
      descText.freeBuffer();
      lcConnector.freeBuffer();
      return text;
   }

   public final boolean getTimeBombDate(LCDatetime lcDateTime)
   {
      return LCAPI.LCTimeBombDate(lcDateTime);
   }

   /**
    * Fills the caller's versionInfo and throws on any nonzero result.
    */
   public final void getVersion(LCApiVersion versionInfo) throws LCException
   {
      int retval;

      retval = LCAPI.LCAPIGetVersion(versionInfo);
      if (retval != 0)
         throw new LCException(retval,"LCSession.getVersion");
   }

   public final boolean isPoolEnabled()
   {
      return LCAPI.LCPoolIsEnabled();
   }

   /**
    * The three scratch streams receive the native list output, the description and the connector
    * text. Only the list text is copied out, into lcsList; the other two are discarded.
    */
   public final int listConnector(int confType, Integer cookie, StringBuffer lcsList)
         throws LCException
   {
      LCStream lcStream = new LCStream(0,0,0);
      LCStream descText = new LCStream(0,0,0);
      LCStream lcConnector = new LCStream(0,0,0);
      int retval;

      retval = LCAPI.LCSessionListConnector(confType, lcStream, cookie,
            descText, lcConnector);
      // lcsList is filled and all streams are freed before the result check. After an error is
      // thrown, lcsList still holds whatever the native call left in lcStream.
      if(lcsList != null)
      {
         lcsList.setLength(0);
         lcsList.append(lcStream.toJavaString());
      }
      lcStream.freeBuffer();
      descText.freeBuffer();
      lcConnector.freeBuffer();
      // END_OF_DATA counts as success here and is returned, so callers must test the return value,
      // not only catch exceptions.
      if(retval != 0 && retval != LCFAIL.END_OF_DATA)
         throw new LCException(retval,"LCSession.listConnector");
      return retval;
   }

   /**
    * All streams belong to the caller and receive the native output directly. Nothing is freed
    * here.
    */
   public final int listConnector(int confType, LCStream lcsList, Integer cookie,
         LCStream descText, LCStream lcConnector)
         throws LCException
   {
      int retval;

      retval = LCAPI.LCSessionListConnector(confType, lcsList, cookie, descText,
            lcConnector);
      // Same rule as the StringBuffer overload: END_OF_DATA is returned rather than thrown.
      if (retval != 0 && retval != LCFAIL.END_OF_DATA)
         throw new LCException(retval,"LCSession.listConnector");
      return retval;
   }

   /**
    * Follows the same order as listConnector: copy the text, free the scratch stream, then check
    * retval. lcsList is refilled even when an exception follows.
    */
   public final int listProperty(int propNum,Integer flag, Integer item,
         Integer max, StringBuffer lcsList) throws LCException
   {
      LCStream lcStream = new LCStream(0,0,0);
      int retval;

      retval = LCAPI.LCSessionListProperty(propNum, flag, item, max, lcStream);
      if(lcsList != null)
      {
         lcsList.setLength(0);
         lcsList.append(lcStream.toJavaString());
      }
      lcStream.freeBuffer();
      // END_OF_DATA is returned to the caller instead of raising an exception.
      if(retval != 0 && retval != LCFAIL.END_OF_DATA)
         throw new LCException(retval,"LCSession.listProperty");
      return retval;
   }

   /**
    * The caller owns lcsList and frees it.
    */
   public final int listProperty(int propNum, Integer flag, Integer item,
         Integer max, LCStream lcsList) throws LCException
   {
      int retval;

      retval = LCAPI.LCSessionListProperty(propNum, flag, item, max, lcsList);
      // END_OF_DATA is returned to the caller instead of raising an exception.
      if(retval != 0 && retval != LCFAIL.END_OF_DATA)
         throw new LCException(retval,"LCSession.listProperty");
      return retval;
  }


   /**
    * Returns the native logging code without throwing.
    */
   public final int log(int severity)
   {
      return LCAPI.LCSessionLog(severity);
   }

   /**
    * Passes the exception's error code in the severity slot of LCSessionLog.
    */
   public final int log(LCException lcException)
   {
      return LCAPI.LCSessionLog(lcException.getLCErrorCode());
   }

   /**
    * Each of the three texts gets its own temporary stream, freed after the call. The native code
    * is returned and never thrown.
    */
   public final int logEx(int severity,int type,int source,int id,
         String descrText,String detailText,String suggText)
   {
      LCStream lstrDescrText = new LCStream(descrText);
      LCStream lstrDetailText = new LCStream(detailText);
      LCStream lstrSuggestedAction = new LCStream(suggText);
      int retval;

      retval = LCAPI.LCSessionLogEx(severity,type,source,id,lstrDescrText,
            lstrDetailText,lstrSuggestedAction);
      lstrDescrText.freeBuffer();
      lstrDetailText.freeBuffer();
      lstrSuggestedAction.freeBuffer();
      return retval;
   }

   /**
    * Stream form of logEx. The caller's streams are passed through and not freed.
    */
   public final int logEx(int severity, int type, int source, int id,
         LCStream descrText, LCStream detailText, LCStream suggText)
   {
      return LCAPI.LCSessionLogEx(severity, type, source, id, descrText,
            detailText, suggText);
   }

   /**
    * Same as the String logEx above, except the exception's error code takes the severity slot.
    */
   public final int logEx(LCException lcException, int type, int source, int id,
         String descrText, String detailText, String suggText)
   {
      LCStream lstrDescrText = new LCStream(descrText);
      LCStream lstrDetailText = new LCStream(detailText);
      LCStream lstrSuggestedAction = new LCStream(suggText);
      int retval;

      retval = LCAPI.LCSessionLogEx(lcException.getLCErrorCode(), type, source,
            id, lstrDescrText, lstrDetailText, lstrSuggestedAction);
      lstrDescrText.freeBuffer();
      lstrDetailText.freeBuffer();
      lstrSuggestedAction.freeBuffer();
      return retval;
   }

   /**
    * Combines the two forms above: the exception's code in the severity slot, and caller-owned
    * streams.
    */
   public final int logEx(LCException lcException, int type, int source, int id,
         LCStream descrText, LCStream detailText, LCStream suggText)
   {
      return LCAPI.LCSessionLogEx(lcException.getLCErrorCode(), type, source,
            id, descrText, detailText, suggText);
   }

   /**
    * The message text is copied into a temporary stream and freed after logging. flags is passed
    * through unchanged.
    */
   public final int logJavaString(int severity, String javaString, int flags)
   {
      LCStream lcStream = new LCStream(javaString);
      int retval;

      retval = LCAPI.LCSessionLogStream(severity,lcStream,flags);
      lcStream.freeBuffer();
      return retval;
   }

   /**
    * Four temporary streams (message, detail, suggested action, application text) are built up
    * front and each is freed once the native call returns.
    */
   public final int logJavaStringEx(int severity, String javaString, int flags,
         int type, int source, int id, String lstrDetailText,
         String lstrSuggestedAction, String lstrAppText)
   {
      LCStream lcStream = new LCStream(javaString);
      LCStream lcStreamDT = new LCStream(lstrDetailText);
      LCStream lcStreamSA = new LCStream(lstrSuggestedAction);
      LCStream lcStreamAT = new LCStream(lstrAppText);
      int retval;

      retval = LCAPI.LCSessionLogStreamEx(severity,lcStream,flags,type,source,
            id,lcStreamDT, lcStreamSA,lcStreamAT);
      lcStream.freeBuffer();
      lcStreamDT.freeBuffer();
      lcStreamSA.freeBuffer();
      lcStreamAT.freeBuffer();
      return retval;
   }

   public final int logStream(int severity, LCStream lcStream, int flags)
   {
      return LCAPI.LCSessionLogStream(severity, lcStream, flags);
   }

   public final int logStreamEx(int severity, LCStream lstrMessageText,
         int flags, int type, int source, int id, LCStream lstrDetailText,
         LCStream lstrSuggestedAction, LCStream lstrAppText)
   {
      return LCAPI.LCSessionLogStreamEx(severity, lstrMessageText, flags, type,
            source, id, lstrDetailText, lstrSuggestedAction, lstrAppText);
   }

   /**
    * The description and extension outputs go into scratch streams that are freed. This overload
    * only tells the caller, by throwing or returning 0, whether the lookup succeeded.
    */
   public final int lookupConnector(String name, Integer ConnectorFlags)
         throws LCException
   {
      LCStream lcStreamName = new LCStream(name);
      LCStream lcStreamDescr = new LCStream(0,0,0);
      LCStream lcStreamEXT = new LCStream(0,0,0);
      int retval;

      retval = LCAPI.LCSessionLookupConnector(lcStreamName, ConnectorFlags,
            lcStreamDescr, lcStreamEXT);
      lcStreamName.freeBuffer();
      lcStreamDescr.freeBuffer();
      lcStreamEXT.freeBuffer();
      if (retval != 0)
        throw new LCException(retval, "LCSession.lookupConnector");
      return 0;
   }

   /**
    * Only the name stream is temporary. The caller's description and extension streams keep the
    * native output.
    */
   public final int lookupConnector(String name, Integer ConnectorFlags,
         LCStream lcStreamDescr,LCStream lcStreamEXT) throws LCException
   {
      LCStream lcStreamName = new LCStream(name);
      int retval;

      retval = LCAPI.LCSessionLookupConnector(lcStreamName,ConnectorFlags,
            lcStreamDescr,lcStreamEXT);
      lcStreamName.freeBuffer();
      if (retval != 0)
        throw new LCException(retval,"LCSession.lookupConnector");
      return 0;
   }

   /**
    * The caller keeps ownership of lcStreamName. Only the two scratch output streams are freed.
    */
   public final int lookupConnector(LCStream lcStreamName, Integer ConnectorFlags)
         throws LCException
   {
      LCStream lcStreamDescr = new LCStream(0,0,0);
      LCStream lcStreamEXT = new LCStream(0,0,0);
      int retval;

      retval = LCAPI.LCSessionLookupConnector(lcStreamName, ConnectorFlags,
            lcStreamDescr, lcStreamEXT);
      lcStreamDescr.freeBuffer();
      lcStreamEXT.freeBuffer();
      if (retval != 0)
        throw new LCException(retval, "LCSession.lookupConnector");
      return 0;
   }

   /**
    * The request text is copied into a temporary stream, freed before the result check, so it is
    * released on failure as well.
    */
   public final int runActivity(String request, int runMode,
         LCDatetime lcDateTime)
         throws LCException
   {
      LCStream lcStrRequest = new LCStream(request);
      int retval;

      retval = LCAPI.LCSessionRunActivity(lcStrRequest, runMode, lcDateTime);
      lcStrRequest.freeBuffer();
      if(retval != 0)
         throw new LCException(retval,"LCSession.runActivity");
      return 0;
   }

   public final int runActivity(LCStream request, int runMode, LCDatetime lcDateTime)
         throws LCException
   {
      int retval;

      retval = LCAPI.LCSessionRunActivity(request,runMode,lcDateTime);
      if (retval != 0)
        throw new LCException(retval,"LCSession.runActivity");
      return 0;
   }

   /**
    * Each typed setter selects the native setter for its argument type and turns a nonzero code
    * into LCException.
    */
   public final int setProperty(int propNum,double lcFloat) throws LCException
   {
      int retval;

      retval = LCAPI.LCSessionSetPropertyFloat(propNum,lcFloat);
      if(retval!=0)
         throw new LCException(retval,"LCSession.setProperty(LCFloat)");
      return 0;
   }

   public final int setProperty(int propNum,int theInt) throws LCException
   {
      int retval;

      retval = LCAPI.LCSessionSetPropertyInt(propNum,theInt);
      if(retval!=0)
         throw new LCException(retval,"LCSession.setProperty(int)");
      return 0;
   }

   public final int setProperty(int propNum,LCCurrency lcCurrency) throws LCException
   {
      int retval;

      retval = LCAPI.LCSessionSetPropertyCurrency(propNum,lcCurrency);
      if(retval!=0)
         throw new LCException(retval,"LCSession.setProperty(LCCurrency)");
      return 0;
   }

   public final int setProperty(int propNum,LCDatetime lcDatetime)
         throws LCException
   {
      int retval;

      retval = LCAPI.LCSessionSetPropertyDatetime(propNum,lcDatetime);
      if(retval!=0)
         throw new LCException(retval,"LCSession.setProperty(LCDatetime)");
      return 0;
   }

   public final int setProperty(int propNum,LCField lcField) throws LCException
   {
      int retval;

      retval = LCAPI.LCSessionSetProperty(propNum,lcField);
      if(retval!=0)
         throw new LCException(retval,"LCSession.setProperty(LCField)");
      return 0;
   }

   public final int setProperty(int propNum,LCNumeric lcNumeric)
          throws LCException
   {
      int retval;

      retval = LCAPI.LCSessionSetPropertyNumeric(propNum,lcNumeric);
      if(retval!=0)
         throw new LCException(retval,"LCSession.setProperty(LCNumeric)");
      return 0;
   }

   public final int setProperty(int propNum,LCStream lcStream) throws LCException
   {
      int retval;

      retval = LCAPI.LCSessionSetPropertyStream(propNum,lcStream);
      if(retval!=0)
         throw new LCException(retval,"LCSession.setProperty(LCStream)");
      return 0;
   }

   /**
    * The Boolean is stored as int 1 or 0. A null Boolean fails with NullPointerException at
    * booleanValue() before any native call.
    */
   public final int setPropertyJavaBoolean(int propNumber,Boolean booleanArg)
         throws LCException
   {
      int retval;

      retval = LCAPI.LCSessionSetPropertyInt(propNumber,
            (booleanArg.booleanValue()?1:0));
      if(retval!=0)
         throw new LCException(retval,"LCSession.setPropertyJavaBoolean");
      return 0;
   }

   /**
    * Primitive form of the setter above. true is stored as 1 and false as 0 through the int
    * setter.
    */
   public final int setPropertyJavaBoolean(int propNumber,boolean booleanArg)
         throws LCException
   {
      int retval;

      retval = LCAPI.LCSessionSetPropertyInt(propNumber, (booleanArg?1:0));
      if(retval!=0)
         throw new LCException(retval,"LCSession.setPropertyJavaBoolean");
      return 0;
   }

   /**
    * Converts the Date through the LCDatetime constructor. Errors from setProperty propagate
    * unchanged.
    */
   public final int setPropertyJavaDate(int propNumber,Date date)
         throws LCException
   {
      setProperty(propNumber, new LCDatetime(date));
      return 0;
   }

   public final int setPropertyJavaString(int propNumber, String parmJavaStr)
         throws LCException
   {
      LCStream lcStrProp = new LCStream(0,0,0);

      // The stream is freed after setProperty returns or throws.
      lcStrProp.fromJavaString(parmJavaStr);
      try
      {
         setProperty(propNumber,lcStrProp);
      }
      finally
      {
         lcStrProp.freeBuffer();
      }
      return 0;
   }

   /**
    * A native result equal to statusType counts as success, as does 0; any other code throws.
    * Example: setStatus(5) returning 5 gives 0, while a return of 3 raises an LCException.
    */
   public final int setStatus(int statusType) throws LCException
   {
      int retval;

      retval = LCAPI.LCSessionSetStatus(statusType);
      if (retval != 0 && retval != statusType)
          throw new LCException(retval, "LCSession.setStatus");
      return 0;
   }
}
