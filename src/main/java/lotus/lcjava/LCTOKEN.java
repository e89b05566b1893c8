package lotus.lcjava;

/** Token constants for connectors and connectivity pools.
 */

public interface LCTOKEN {
   
    /** identifies the token value bytes */
	public final static int LCTOKEN_VALUE_MASK = 0x00FFFFFF;
    /** identifies the token connector bytes */
	public final static int LCTOKEN_CONNECTOR_MASK = 0xFF000000;

    /** minimum valid token ID */
	public static final int LCMIN_BASE_TOKEN= (0x0001);
    /** maximum valid token ID */
	public static final int LCMAX_BASE_TOKEN= (0xFFFF);
    
    /** predefined options */
	public static final int PREDEF			= (0x10000);

    /** connection control options */
	public static final int CONTROL			= (0x30000);
    /** connection identification options */
	public static final int IDENTIFY		= (CONTROL + 0x0800);
    /** library ID option */
	public static final int LIBRARY	 	    = (CONTROL + 1);
    /** connector ID option */
	public static final int CONNECTOR	 	= (CONTROL + 2);
    /** option ID option */
	public static final int OPTION			= (CONTROL + 3);
    /** connection name option */
	public static final int NAME			= (CONTROL + 4);
    /** connector code */
	public static final int CONNECTOR_CODE	= (CONTROL + 5);
    /** connection code */
	public static final int CONNECTION_CODE	= (CONTROL + 6);
    /** token used to retrieve information about the
     most recent error */
	public static final int EVENT_ERROR     = (CONTROL + 7);
    /** character set in which non numeric data is exchanged */
	public static final int CHARACTER_SET   = (CONTROL + 8);
    /** token used to set whether or not an LC connection
     should ignore errors */
	public static final int IGNORE_ERROR    = (CONTROL + 9);
    /** LCX structure version */ 
	public static final int LCX_VERSION	    = (CONTROL + 10);
    /** the name attribute of the connection */
	public static final int CONNECTOR_NAME  = (CONTROL + 11);
    /** indicates that a connection has been successfully made to an external data source*/
	public static final int IS_CONNECTED	= (CONTROL + 12);
    /** indicates that a connection has been obtained from a connection pool */
	public static final int IS_POOLED       = (CONTROL + 13);
    /** pool timeout */
	public static final int POOL_TIMEOUT    = (CONTROL + 14);
    /** pool integrity check interval */
	public static final int POOL_INTEGRITY_INTERVAL = (CONTROL + 15);
	
	/**
	 * One past the last control token: POOL_INTEGRITY_INTERVAL is CONTROL + 15, and this is
	 * 0x30000 + 16 = 0x30010. A new control token takes CONTROL + 16 and moves this limit up.
	 * Control tokens must stay below CONTROL + 0x800, where the IDENTIFY range starts at 0x30800.
	 */
	public static final int _CONTROL_MAX	= (CONTROL + 16);

    /** identification of target data source */
	public static final int SERVER			= (PREDEF + 1);
    /** database name */
	public static final int DATABASE		= (PREDEF + 2);
    /** user name, account name, or user role to connect with */
	public static final int USERID			= (PREDEF + 3);
    /** password for a database connection */
	public static final int PASSWORD		= (PREDEF + 4);
    /** name of the external table, database, file, or
     etc that contains or identifies the data */
	public static final int METADATA		= (PREDEF + 5);
    /** name or number of an index into the metadata */ 
	public static final int INDEX			= (PREDEF + 6);
    /** map name */
	public static final int MAP_NAME		= (PREDEF + 7); 
    /** flag indicating support for writing back to
     the data source */ 
	public static final int WRITEBACK		= (PREDEF + 8);
    /** field names (comma-delimited list) */
	public static final int FIELDNAMES		= (PREDEF + 9);
    /** list of sorting order of fields */
	public static final int ORDERNAMES		= (PREDEF + 10);
    /** condition applied to data fetched from the source */
	public static final int CONDITION		= (PREDEF + 11);
	
    /** the name of a stamp field */
	public static final int STAMPFIELD		= (PREDEF + 12);
    /** base stamp value */
	public static final int BASESTAMP		= (PREDEF + 13);
    /** maximum stamp value */
	public static final int MAXSTAMP		= (PREDEF + 14);
	
    /** text output format */
	public static final int TEXT_FORMAT		= (PREDEF + 15);
    /** name of a stored procedure */
	public static final int PROCEDURE		= (PREDEF + 16);
    /** the owner of a database, file, or other external object */
	public static final int OWNER           = (PREDEF + 17);
    /** whether the object may be accessed bi-directionally */
	public static final int SCROLLABLE      = (PREDEF + 18);
    /** alternate metadata object */
	public static final int ALT_METADATA    = (PREDEF + 19);
    /** connect timeout */
	public static final int CONNECT_TIMEOUT = (PREDEF + 20);
    /** maximum number of records to fetch */
	public static final int RECORD_LIMIT    = (PREDEF + 21);

	/** call context */
	public static final int CALL_CONTEXT    = (PREDEF + 22);
    /** position value */
	public static final int POSITION        = (PREDEF + 23);
	
	/**
	 * One past the last predefined token: POSITION is PREDEF + 23, and this is 0x10000 + 24 =
	 * 0x10018. Predefined tokens start above LCMAX_BASE_TOKEN (0xFFFF), so they do not overlap
	 * base token IDs.
	 */
	public static final int _PREDEF_MAX     = (PREDEF + 24);

    /** connector identification flag */
	public static final int IDFLAG_CONNECTOR       = (IDENTIFY + 1);
    /** action identification flag */
	public static final int IDFLAG_ACTION          = (IDENTIFY + 2);
    /** object catalog identification flag */
	public static final int IDFLAG_OBJECT_CATALOG  = (IDENTIFY + 3);
    /** object create identification flag */ 
	public static final int IDFLAG_OBJECT_CREATE   = (IDENTIFY + 4);
    /** object drop identification flag */
	public static final int IDFLAG_OBJECT_DROP     = (IDENTIFY + 5);
	
    /** what a server is specified as using LCTOKEN_SERVER */
	public static final int IDNAME_SERVER          = (IDENTIFY + 7);
    /** what a database is specified as using LCTOKEN_DATABASE */
	public static final int IDNAME_DATABASE        = (IDENTIFY + 8);
    /** what a user ID, account name, or user role is
     specified as using LCTOKEN_USERID */
	public static final int IDNAME_USERID          = (IDENTIFY + 9);
    /** what a password is specified as using LCTOKEN_PASSWORD */
	public static final int IDNAME_PASSWORD        = (IDENTIFY + 10);
    /** what a datasource is specified as using LCTOKEN_METADATA */
	public static final int IDNAME_METADATA        = (IDENTIFY + 11);
    /** what a procedure is specified as using LCTOKEN_PROCEDURE */
	public static final int IDNAME_PROCEDURE       = (IDENTIFY + 12);
    /** what an index is specified as using LCTOKEN_INDEX */
	public static final int IDNAME_INDEX           = (IDENTIFY + 13);
    /** field identification name */
	public static final int IDNAME_FIELD           = (IDENTIFY + 14);
    /** parameter identification name */
	public static final int IDNAME_PARAMETER       = (IDENTIFY + 15);
    /** what an alternate metadata object is specified as 
     using LCTOKEN_ALT_METADATA */
	public static final int IDNAME_ALT_METADATA    = (IDENTIFY + 16);
    /** alternate field identification name */
	public static final int IDNAME_ALT_FIELD       = (IDENTIFY + 17);
    /** the available connections in a pool */
	public static final int POOL_AVAILABLE         = (IDENTIFY + 18);
    /** the size of a connection pool */
	public static final int POOL_SIZE              = (IDENTIFY + 19);
	/**
	 * One past the last identification token: POOL_SIZE is IDENTIFY + 19, and this is 0x30800 + 20
	 * = 0x30814. Every token value here fits in LCTOKEN_VALUE_MASK (0x00FFFFFF), which leaves the
	 * top byte free for LCTOKEN_CONNECTOR_MASK.
	 */
	public static final int IDENTIFY_MAX           = (IDENTIFY + 20);

}
