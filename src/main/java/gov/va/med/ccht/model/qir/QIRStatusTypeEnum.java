package gov.va.med.ccht.model.qir;

/**
 * The QIR statuses, each named as its row in the status table.
 */
public enum QIRStatusTypeEnum
{
	New, Approved, Closed, Withdrawn, Replied, Agreed;

	public static QIRStatusTypeEnum toEnum(QIRStatusType status)
	{
		return valueOf(status.getName());
	}
}
