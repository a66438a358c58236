// Stand-in for part of the organisation's framework library gov.va.med.fw, which no registry serves.
package gov.va.med.fw.ui.conversion;

public class ConversionServiceException extends Exception
{
	private static final long serialVersionUID = 1L;
}
