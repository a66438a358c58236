// Stand-in for part of the organisation's framework library gov.va.med.fw, which no registry serves.
package gov.va.med.fw.util;

public class StringUtils
{
	public static boolean isNotEmpty(String value)
	{
		return org.apache.commons.lang3.StringUtils.isNotEmpty(value);
	}

	public static boolean isBlank(String value)
	{
		return org.apache.commons.lang3.StringUtils.isBlank(value);
	}
}
