package gov.va.med.ccht.service.common.security;

import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.security.Permission;
import gov.va.med.fw.security.Role;
import gov.va.med.fw.security.SimpleRole;
import gov.va.med.fw.service.ServiceException;

import java.util.List;

/**
 * Roles and permissions.
 */
public interface SecurityService
{
	public List<SimpleRole> getAllSimpleRoles() throws ServiceException;

	public List<Role> getAllRoles() throws ServiceException;

	public Role getRoleById(Long roleId) throws ServiceException;

	public List<Permission> getAllPermissions() throws ServiceException;

	/**
	 * The role of that name, or null when there is none.
	 */
	public Role getRole(String name) throws ServiceException;

	public Role getRole(EntityKey<Role> key) throws ServiceException;

	/**
	 * Inserts a new role (no id) or updates a stored one, with exactly its permissions.
	 */
	public void updateRole(Role role) throws ServiceException;
}
