/*
 * Copies a Role into the fields the role screen edits. The id is fixed at construction, while
 * name, description and permission names can be rebound from the request.
 */
package gov.va.med.ccht.ui.model;

import gov.va.med.fw.security.Role;

/**
 * The role screen's form: the role's id ("null" for a new role), name, description and the names
 * of its permissions.
 */
public class RoleForm
{
	private final String id;
	private String name;
	private String description;
	private String[] selectedPermissions;

	public RoleForm(Role role)
	{
		id = String.valueOf(role.getId());
		name = role.getName();
		description = role.getDescription();
		// Only permission names are kept, in the iteration order of the role's set.
		selectedPermissions = role.getPermissions().stream().map(p -> p.getName()).toArray(String[]::new);
	}

	public String getId()
	{
		return id;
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

	public String[] getSelectedPermissions()
	{
		return selectedPermissions;
	}

	public void setSelectedPermissions(String[] selectedPermissions)
	{
		// A null value becomes an empty array, so later code sees zero permissions rather than
		// null.
		this.selectedPermissions = selectedPermissions == null ? new String[0] : selectedPermissions;
	}
}
