// Stand-in for part of the organisation's framework library gov.va.med.fw, which no registry serves.
package gov.va.med.fw.persistent;

public class DAOException extends Exception
{
	private static final long serialVersionUID = 1L;

	public DAOException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
