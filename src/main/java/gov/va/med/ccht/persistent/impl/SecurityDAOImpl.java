/*
 * Reads users, roles and permissions from the database through a JdbcTemplate. getUserByName first
 * gathers a user's role and permission names, then builds the User from the app_user row and its
 * vendor, VISN and facility. loadUserByUsername turns a missing user into
 * UsernameNotFoundException. findRoles loads roles, then each role's permissions, and the role
 * getters and listers build on it. updateRole inserts or updates a role and then rewrites its
 * role_permission links.
 */
package gov.va.med.ccht.persistent.impl;

import gov.va.med.ccht.model.SimpleUser;
import gov.va.med.ccht.model.User;
import gov.va.med.ccht.model.UserRole;
import gov.va.med.ccht.model.terminology.FederalHoliday;
import gov.va.med.ccht.persistent.SecurityDAO;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.model.ldap.SearchCriteria;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.security.Application;
import gov.va.med.fw.security.Permission;
import gov.va.med.fw.security.Role;
import gov.va.med.fw.security.SimpleRole;
import gov.va.med.fw.security.UserPrincipal;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Repository;

/**
 * Users, roles and permissions in the database. The users are the ones that sign in.
 */
@Repository
public class SecurityDAOImpl implements SecurityDAO
{
	/**
	 * Shared mapper for every permission query; it reads the id and name columns.
	 */
	private static final RowMapper<Permission> PERMISSION = (rs, i) -> new Permission(rs.getLong("id"), rs.getString("name"));

	@Autowired
	private JdbcTemplate jdbcTemplate;

	@Override
	public User loadUserByUsername(String username) throws UsernameNotFoundException
	{
		// The null from getUserByName becomes UsernameNotFoundException, so callers of this method
		// never receive null.
		User user = getUserByName(username);
		if (user == null)
		{
			throw new UsernameNotFoundException(username);
		}
		return user;
	}

	/**
	 * The user with the names of its roles and of their permissions, or null when there is none.
	 */
	public User getUserByName(String userName)
	{
		// A single UNION gathers role names and permission names and drops duplicates. For
		// example, two roles sharing a permission give that name once. The user name is bound once
		// for each half. This query runs even when no such user exists.
		List<String> grantedNames = jdbcTemplate.queryForList("SELECT r.name FROM user_role ur JOIN role r ON r.id = ur.role_id WHERE ur.user_name = ?"
				+ " UNION SELECT p.name FROM user_role ur JOIN role_permission rp ON rp.role_id = ur.role_id JOIN permission p ON p.id = rp.permission_id"
				+ " WHERE ur.user_name = ?", String.class, userName, userName);
		// The left joins keep a user with no vendor, VISN or facility, and ModelRows returns null
		// for each. The user's own VISN uses the unprefixed visn_id and visn_name columns; the
		// facility's VISN uses the facility_ prefix.
		List<User> users = jdbcTemplate.query("SELECT u.*, v.name vendor_name, vi.name visn_name, f.name facility_name, f.visn_id facility_visn_id,"
				+ " fv.name facility_visn_name FROM app_user u LEFT JOIN vendor v ON v.id = u.vendor_id LEFT JOIN visn vi ON vi.id = u.visn_id"
				+ " LEFT JOIN facility f ON f.id = u.facility_id LEFT JOIN visn fv ON fv.id = f.visn_id WHERE u.user_name = ?",
				(rs, i) -> new User(rs.getString("user_name"), rs.getString("password"), rs.getString("first_name"), rs.getString("last_name"),
						ModelRows.vendor(rs), ModelRows.visn(rs, ""), ModelRows.facility(rs), new HashSet<String>(grantedNames)), userName);
		// The first row is taken; no row gives null.
		return users.isEmpty() ? null : users.get(0);
	}

	public Object getByKey(EntityKey<?> eKey)
	{
		// Only keys whose entity class is exactly Role are handled.
		if (eKey.getEntityClass() == Role.class)
		{
			return getRoleById(eKey.getKey());
		}
		throw new UnsupportedOperationException();
	}

	public Role getRoleById(long roleId)
	{
		// The condition text is fixed here and the id is bound as an argument.
		List<Role> roles = findRoles(" WHERE id = ?", roleId);
		return roles.isEmpty() ? null : roles.get(0);
	}

	public Role getRoleByName(String name)
	{
		List<Role> roles = findRoles(" WHERE name = ?", name);
		return roles.isEmpty() ? null : roles.get(0);
	}

	public List<Role> findAllRoles(Application forApplication) throws DAOException
	{
		try
		{
			return findRoles("");
		}
		catch (DataAccessException e)
		{
			throw new DAOException(e.getMessage(), e);
		}
	}

	/**
	 * Callers pass fixed condition text and bind values through args; an empty condition lists
	 * every role. Rows are ordered by name in all cases.
	 */
	private List<Role> findRoles(String condition, Object... args)
	{
		List<Role> roles = jdbcTemplate.query("SELECT * FROM role" + condition + " ORDER BY name", (rs, i) ->
		{
			Role role = new Role();
			role.setId(rs.getLong("id"));
			role.setName(rs.getString("name"));
			role.setDescription(rs.getString("description"));
			role.setRecordCreatedBy(rs.getString("record_created_by"));
			role.setRecordCreatedDate(rs.getTimestamp("record_created_date"));
			role.setRecordModifiedBy(rs.getString("record_modified_by"));
			role.setRecordModifiedDate(rs.getTimestamp("record_modified_date"));
			role.setRecordModifiedCount(rs.getShort("record_modified_count"));
			return role;
		}, args);
		// Runs one permission query per role, so listing 5 roles costs 6 queries.
		for (Role role : roles)
		{
			role.setPermissions(new HashSet<Permission>(jdbcTemplate.query("SELECT p.id, p.name FROM permission p JOIN role_permission rp ON rp.permission_id = p.id"
					+ " WHERE rp.role_id = ?", PERMISSION, role.getId())), role.getRecordModifiedBy());
		}
		return roles;
	}

	public List<Permission> findAllPermissions() throws DAOException
	{
		try
		{
			// Both this method and findAllSimpleRoles order by name and wrap DataAccessException
			// in DAOException.
			return jdbcTemplate.query("SELECT id, name FROM permission ORDER BY name", PERMISSION);
		}
		catch (DataAccessException e)
		{
			throw new DAOException(e.getMessage(), e);
		}
	}

	public List<SimpleRole> findAllSimpleRoles() throws DAOException
	{
		try
		{
			return jdbcTemplate.query("SELECT id, name FROM role ORDER BY name", (rs, i) -> new SimpleRole(rs.getLong("id"), rs.getString("name")));
		}
		catch (DataAccessException e)
		{
			throw new DAOException(e.getMessage(), e);
		}
	}

	/**
	 * Inserts the role when it has no id yet, else updates it; its permissions become exactly the
	 * role's.
	 */
	public void updateRole(Role role) throws DAOException
	{
		try
		{
			// A null id means a new role. It is inserted with its creation fields and its id is
			// read back by name. If that name matches more than one row, queryForObject throws,
			// which surfaces as DAOException.
			if (role.getId() == null)
			{
				jdbcTemplate.update("INSERT INTO role (name, record_created_by, record_created_date) VALUES (?, ?, ?)", role.getName(), role.getRecordCreatedBy(),
						role.getRecordCreatedDate());
				role.setId(jdbcTemplate.queryForObject("SELECT id FROM role WHERE name = ?", Long.class, role.getName()));
			}
			// Runs for new roles too, filling in the description and modification fields that the
			// insert left out.
			jdbcTemplate.update("UPDATE role SET name = ?, description = ?, record_modified_by = ?, record_modified_date = ?, record_modified_count = ? WHERE id = ?",
					role.getName(), role.getDescription(), role.getRecordModifiedBy(), role.getRecordModifiedDate(), role.getRecordModifiedCount(), role.getId());
			// Permissions are replaced, not merged. Every link of the role is deleted, then one
			// row is inserted per permission. An empty set leaves the role with none.
			deleteRolePermissionsFromRole(role);
			for (Permission permission : role.getPermissions())
			{
				jdbcTemplate.update("INSERT INTO role_permission (role_id, permission_id) VALUES (?, ?)", role.getId(), permission.getId());
			}
		}
		catch (DataAccessException e)
		{
			// The rows written before a failure are not undone here.
			throw new DAOException(e.getMessage(), e);
		}
	}

	public void deleteRolePermissionsFromRole(Role role)
	{
		// When called directly, a DataAccessException passes through unwrapped, unlike in
		// updateRole.
		jdbcTemplate.update("DELETE FROM role_permission WHERE role_id = ?", role.getId());
	}

	public void persist(Role role)
	{
		throw new UnsupportedOperationException();
	}

	public void remove(Role role)
	{
		throw new UnsupportedOperationException();
	}

	public void persist(UserRole userRole)
	{
		throw new UnsupportedOperationException();
	}

	public void remove(UserRole userRole)
	{
		throw new UnsupportedOperationException();
	}

	public Map<String, UserPrincipal<?>> findUsersWithAnyRole(List<String> roleNames)
	{
		throw new UnsupportedOperationException();
	}

	public List<User> getSubmittedRegistrations(Integer start, Integer limit)
	{
		throw new UnsupportedOperationException();
	}

	public void createUser(User user) throws DAOException
	{
		throw new UnsupportedOperationException();
	}

	public void updateUser(User user)
	{
		throw new UnsupportedOperationException();
	}

	public List<SimpleRole> findAllDMPRoles() throws DAOException
	{
		throw new UnsupportedOperationException();
	}

	public List<User> getSubmittedRegistrationsForDmp(Integer start, Integer end) throws DAOException
	{
		throw new UnsupportedOperationException();
	}

	public SimpleRole getSimpleRoleByName(String roleName) throws DAOException
	{
		throw new UnsupportedOperationException();
	}

	public List<String> getRolePermissionNames(String roleName) throws DAOException
	{
		throw new UnsupportedOperationException();
	}

	public void deleteRole(Role role)
	{
		throw new UnsupportedOperationException();
	}

	public void deleteUserRole(UserRole roleToBeRemoved)
	{
		throw new UnsupportedOperationException();
	}

	public UserPrincipal getAuditUser(String userName) throws DAOException
	{
		throw new UnsupportedOperationException();
	}

	public List<SimpleRole> getRolesByUserName(String userName)
	{
		throw new UnsupportedOperationException();
	}

	public List<FederalHoliday> findHolidays(int fiscalYear) throws DAOException
	{
		throw new UnsupportedOperationException();
	}

	public List<String> getUserIds() throws DAOException
	{
		throw new UnsupportedOperationException();
	}

	public List<SimpleUser> findAppUsers(SearchCriteria searchCriteria) throws DAOException
	{
		throw new UnsupportedOperationException();
	}

	public void deleteEntity(Object entity) throws DAOException
	{
		throw new UnsupportedOperationException();
	}

	public void flush()
	{
		throw new UnsupportedOperationException();
	}
}
