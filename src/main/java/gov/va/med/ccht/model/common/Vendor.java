/*
 * A vendor's id and name, read from vendor_id and vendor_name columns.
 */
package gov.va.med.ccht.model.common;

public class Vendor
{
	private final Long id;
	private final String name;

	public Vendor(Long id, String name)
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
