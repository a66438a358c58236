/*
 * Declares data access for security: users, roles, user-role links, permissions, registrations,
 * audit users and federal holidays. Because it extends Spring Security's UserDetailsService, any
 * implementation must also load user details by username for authentication.
 */
package gov.va.med.ccht.persistent;

import gov.va.med.ccht.model.SimpleUser;
import gov.va.med.ccht.model.User;
import gov.va.med.ccht.model.UserRole;
import gov.va.med.ccht.model.terminology.FederalHoliday;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.model.ldap.SearchCriteria;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.security.Application;
import gov.va.med.fw.security.Permission;
import gov.va.med.fw.security.Role;
import gov.va.med.fw.security.SimpleRole;
import gov.va.med.fw.security.UserPrincipal;

import java.util.List;
import java.util.Map;

import org.springframework.security.core.userdetails.UserDetailsService;

/**
 * Data Access for User objects
 * 
 */

public interface SecurityDAO extends UserDetailsService {
	
	public void persist(Role role);
	public void remove(Role role);
	
	public void persist(UserRole userRole);
	public void remove(UserRole userRole);
	
	/**
	 * Generic lookup by entity key; the result is typed Object, so callers cast it to the class
	 * they expect.
	 */
	public Object getByKey(EntityKey<?> eKey);
	
	/**
	 * Takes several role names and returns the users holding any of them in a map keyed by string.
	 */
	public Map<String, UserPrincipal<?>> findUsersWithAnyRole(List<String> roleNames);

	/**
	 * Looks up a full User by name, while getRolesByUserName returns only SimpleRole values for a
	 * name.
	 */
	public User getUserByName(String user);
	
	public Role getRoleById(long roleId);
	
	/**
	 * Pages with start and limit, while getSubmittedRegistrationsForDmp takes start and end.
	 */
	public List<User> getSubmittedRegistrations(Integer start, Integer limit);

	public void createUser(User user) throws DAOException;
	
	public void updateUser(User user);

	public void updateRole(Role role) throws DAOException;

	public List<Role> findAllRoles(Application forApplication) throws DAOException;

	public List<Permission> findAllPermissions() throws DAOException;

	public Role getRoleByName(String name);

	public List<SimpleRole> findAllSimpleRoles() throws DAOException;
	public List<SimpleRole> findAllDMPRoles() throws DAOException;

	public List<User> getSubmittedRegistrationsForDmp(Integer start, Integer end) throws DAOException;

	public SimpleRole getSimpleRoleByName(String roleName) throws DAOException;

	public List<String> getRolePermissionNames(String roleName) throws DAOException;

	public void deleteRole(Role role);

	public void deleteUserRole(UserRole roleToBeRemoved);

	/**
	 * Returns a raw UserPrincipal, unlike the typed UserPrincipal<?> values of
	 * findUsersWithAnyRole.
	 */
	public UserPrincipal getAuditUser(String userName) throws DAOException;

	public List<SimpleRole> getRolesByUserName(String userName);

	public List<FederalHoliday> findHolidays(int fiscalYear) throws DAOException;

	public List<String> getUserIds() throws DAOException;

	public List<SimpleUser> findAppUsers(SearchCriteria searchCriteria) throws DAOException;

	public void deleteEntity(Object entity) throws DAOException;
	
	public void flush();

	/**
	 * Separate from deleteRole, which takes the same Role argument.
	 */
	public void deleteRolePermissionsFromRole(Role role);
}
