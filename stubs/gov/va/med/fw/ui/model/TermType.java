// Stand-in for part of the organisation's framework library gov.va.med.fw, which no registry serves.
package gov.va.med.fw.ui.model;

/**
 * A label shown to the user with the value it stands for.
 */
public class TermType
{
	private final String label;
	private final String value;

	public TermType(String label, String value)
	{
		this.label = label;
		this.value = value;
	}

	public String getLabel()
	{
		return label;
	}

	public String getValue()
	{
		return value;
	}
}
