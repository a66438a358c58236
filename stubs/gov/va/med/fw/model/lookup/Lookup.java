// Stand-in for part of the organisation's framework library gov.va.med.fw, which no registry serves.
package gov.va.med.fw.model.lookup;

/**
 * A coded reference value read from a lookup table.
 */
public abstract class Lookup
{
	private final String code;
	private final String name;

	protected Lookup(String code, String name)
	{
		this.code = code;
		this.name = name;
	}

	public String getCode()
	{
		return code;
	}

	public String getName()
	{
		return name;
	}
}
