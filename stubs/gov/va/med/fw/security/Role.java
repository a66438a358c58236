// Stand-in for part of the organisation's framework library gov.va.med.fw, which no registry serves.
package gov.va.med.fw.security;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * A named role with its permissions and the record of who created and last changed it.
 */
public class Role
{
	private Long id;
	private String name;
	private String description;
	private String recordCreatedBy;
	private Date recordCreatedDate;
	private String recordModifiedBy;
	private Date recordModifiedDate;
	private short recordModifiedCount;
	private Set<Permission> permissions = new HashSet<Permission>();

	public Long getId()
	{
		return id;
	}

	public void setId(Long id)
	{
		this.id = id;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getRecordCreatedBy()
	{
		return recordCreatedBy;
	}

	public void setRecordCreatedBy(String recordCreatedBy)
	{
		this.recordCreatedBy = recordCreatedBy;
	}

	public Date getRecordCreatedDate()
	{
		return recordCreatedDate;
	}

	public void setRecordCreatedDate(Date recordCreatedDate)
	{
		this.recordCreatedDate = recordCreatedDate;
	}

	public String getRecordModifiedBy()
	{
		return recordModifiedBy;
	}

	public void setRecordModifiedBy(String recordModifiedBy)
	{
		this.recordModifiedBy = recordModifiedBy;
	}

	public Date getRecordModifiedDate()
	{
		return recordModifiedDate;
	}

	public void setRecordModifiedDate(Date recordModifiedDate)
	{
		this.recordModifiedDate = recordModifiedDate;
	}

	public short getRecordModifiedCount()
	{
		return recordModifiedCount;
	}

	public void setRecordModifiedCount(short recordModifiedCount)
	{
		this.recordModifiedCount = recordModifiedCount;
	}

	public Set<Permission> getPermissions()
	{
		return permissions;
	}

	/**
	 * Replaces the permissions of this role; the user who does so is its last modifier.
	 */
	public void setPermissions(Set<Permission> permissions, String modifiedBy)
	{
		this.permissions = permissions;
		this.recordModifiedBy = modifiedBy;
	}
}
