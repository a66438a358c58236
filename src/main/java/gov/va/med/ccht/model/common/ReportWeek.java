package gov.va.med.ccht.model.common;

import java.util.Date;

/**
 * One reporting week, from its first to its last day.
 */
public class ReportWeek
{
	private final Date startDate;
	private final Date endDate;

	public ReportWeek(Date startDate, Date endDate)
	{
		this.startDate = startDate;
		this.endDate = endDate;
	}

	public Date getStartDate()
	{
		return startDate;
	}

	public Date getEndDate()
	{
		return endDate;
	}
}
