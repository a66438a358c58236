// Stand-in for part of the organisation's framework library gov.va.med.fw, which no registry serves.
package gov.va.med.fw.security;

/**
 * The id and name of a role, for lists.
 */
public class SimpleRole
{
	private final Long id;
	private final String name;

	public SimpleRole(Long id, String name)
	{
		this.id = id;
		this.name = name;
	}

	public Long getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}
}
