package gov.va.med.ccht.model.common;

/**
 * A facility with the VISN it belongs to.
 */
public class Facility
{
	private final Long id;
	private final String name;
	private final Visn visn;

	public Facility(Long id, String name, Visn visn)
	{
		this.id = id;
		this.name = name;
		this.visn = visn;
	}

	public Long getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public Visn getVisn()
	{
		return visn;
	}
}
