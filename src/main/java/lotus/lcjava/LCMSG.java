package lotus.lcjava;

/** Message identifiers. */
public interface LCMSG
{
  /** CS mail subject.  */
  public static final int CS_MAIL_SUBJECT = 820;
  /** CS mail message body.  */
  public static final int CS_MAIL_MESSAGE = 821;
  /** Backup database name. */
  public static final int BACKUP_DBNAME = 4609;
  /** Vault backup database name. */
  public static final int VAULT_BACKUP_DBNAME = 4610;
}
