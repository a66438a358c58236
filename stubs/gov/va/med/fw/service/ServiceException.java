// Stand-in for part of the organisation's framework library gov.va.med.fw, which no registry serves.
package gov.va.med.fw.service;

public class ServiceException extends Exception
{
	private static final long serialVersionUID = 1L;

	public ServiceException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
