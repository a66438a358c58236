/*
 * Gives the service layer access to roles and permissions by passing each call to the injected
 * SecurityDAO. The list lookups and updateRole catch a DAOException and rethrow it as a
 * ServiceException with the same message and cause. The single-role lookups return the DAO result
 * directly, and any unchecked failure passes through unchanged.
 */
package gov.va.med.ccht.service.common.security.impl;

import gov.va.med.ccht.persistent.SecurityDAO;
import gov.va.med.ccht.service.common.impl.AbstractBusinessService;
import gov.va.med.ccht.service.common.security.SecurityService;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.security.Permission;
import gov.va.med.fw.security.Role;
import gov.va.med.fw.security.SimpleRole;
import gov.va.med.fw.service.ServiceException;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SecurityServiceImpl extends AbstractBusinessService implements SecurityService
{
	@Autowired
	private SecurityDAO securityDAO;

	public List<SimpleRole> getAllSimpleRoles() throws ServiceException
	{
		try
		{
			return securityDAO.findAllSimpleRoles();
		}
		catch (DAOException e)
		{
			// The DAO message and the original exception are kept as the cause, so callers can
			// reach the underlying database failure.
			throw new ServiceException(e.getMessage(), e);
		}
	}

	public List<Role> getAllRoles() throws ServiceException
	{
		try
		{
			return securityDAO.findAllRoles(null);
		}
		catch (DAOException e)
		{
			throw new ServiceException(e.getMessage(), e);
		}
	}

	public Role getRoleById(Long roleId)
	{
		return securityDAO.getRoleById(roleId);
	}

	public List<Permission> getAllPermissions() throws ServiceException
	{
		try
		{
			return securityDAO.findAllPermissions();
		}
		catch (DAOException e)
		{
			throw new ServiceException(e.getMessage(), e);
		}
	}

	public Role getRole(String name)
	{
		return securityDAO.getRoleByName(name);
	}

	public Role getRole(EntityKey<Role> key)
	{
		// getByKey's result has to be cast, so anything it returns other than a Role or null
		// raises ClassCastException here.
		return (Role) securityDAO.getByKey(key);
	}

	public void updateRole(Role role) throws ServiceException
	{
		try
		{
			securityDAO.updateRole(role);
		}
		catch (DAOException e)
		{
			throw new ServiceException(e.getMessage(), e);
		}
	}
}
