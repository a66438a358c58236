// Stand-in for part of the organisation's framework library gov.va.med.fw, which no registry serves.
package gov.va.med.fw.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils
{
	/**
	 * Formats the date with the pattern; null gives null.
	 */
	public static String format(Date date, String pattern)
	{
		return date == null ? null : new SimpleDateFormat(pattern).format(date);
	}
}
