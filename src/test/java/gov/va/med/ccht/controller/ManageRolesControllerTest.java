/*
 * Checks sign-in, the role JSON and the role screens through MockMvc as ann, reusing one session
 * so a POST binds to the form that an earlier GET showed. ticked opens the role form and reduces
 * its model to the role name and the sorted names of the checked permissions. stored reads a
 * role's description, creator, modification count and permission count as one string. The saving
 * tests therefore call ticked before posting.
 */
package gov.va.med.ccht.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import gov.va.med.ccht.WebAppTest;
import gov.va.med.ccht.model.CCHTRoles;
import gov.va.med.ccht.ui.model.RoleForm;
import gov.va.med.fw.security.Permission;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import com.fasterxml.jackson.databind.ObjectMapper;

class ManageRolesControllerTest extends WebAppTest
{
	private final MockHttpSession session = new MockHttpSession();

	private ResultActions perform(MockHttpServletRequestBuilder request) throws Exception
	{
		return mockMvc.perform(request.session(session).with(httpBasic("ann", "secret")));
	}

	private String ticked(Long roleId) throws Exception
	{
		Map<String, Object> model = perform(roleId == null ? get("/roleEdit.html") : get("/roleEdit.html").param("roleId", roleId.toString()))
				.andExpect(forwardedUrl("/WEB-INF/jsp/roleEdit.jsp")).andReturn().getModelAndView().getModel();
		@SuppressWarnings("unchecked")
		Map<Permission, Boolean> boxes = (Map<Permission, Boolean>) model.get("permissionCheckBoxes");
		// The seed data has seven permissions, and each one gets a box whether it is checked or
		// not.
		assertEquals(7, boxes.size());
		TreeSet<String> names = new TreeSet<String>();
		// Only checked permissions are added, and the TreeSet sorts them, so Approve QIR comes
		// before Withdraw QIR.
		boxes.forEach((permission, checked) -> names.addAll(checked ? List.of(permission.getName()) : List.of()));
		return ((RoleForm) model.get("command")).getName() + ": " + names;
	}

	private String stored(String role)
	{
		// The values are joined with spaces; the last one counts the role's rows in
		// role_permission.
		return jdbcTemplate.queryForObject("SELECT CONCAT_WS(' ', r.description, r.record_created_by, r.record_modified_count,"
				+ " (SELECT COUNT(*) FROM role_permission rp WHERE rp.role_id = r.id)) FROM role r WHERE r.name = ?", String.class, role);
	}

	private Long roleId(String role)
	{
		return jdbcTemplate.queryForObject("SELECT id FROM role WHERE name = ?", Long.class, role);
	}

	@Test
	void signInNeedsAStoredUserAndItsPassword() throws Exception
	{
		// Both a request without credentials and one with a wrong password get 401.
		mockMvc.perform(get("/roles")).andExpect(status().isUnauthorized());
		mockMvc.perform(get("/roles").with(httpBasic("ann", "wrong"))).andExpect(status().isUnauthorized());
	}

	@Test
	void rolesAreListedAsJson() throws Exception
	{
		String body = perform(get("/roles")).andExpect(status().isOk()).andReturn().getResponse().getContentAsString();

		Map<String, Long> listed = new TreeMap<String, Long>();
		// Maps each listed role name to its id, so the comparison with the table ignores order.
		new ObjectMapper().readTree(body).get("roles").forEach(role -> listed.put(role.get("name").asText(), role.get("id").asLong()));
		Map<String, Long> stored = new TreeMap<String, Long>();
		jdbcTemplate.query("SELECT id, name FROM role", rs -> { stored.put(rs.getString("name"), rs.getLong("id")); });
		assertEquals(stored, listed);
		// Also requires the national administrator role named by CCHTRoles to be listed.
		assertTrue(listed.containsKey(CCHTRoles.NATIONAL_ADMIN));
	}

	@Test
	void roleListPageRenders() throws Exception
	{
		perform(get("/roleSelect.html")).andExpect(forwardedUrl("/WEB-INF/jsp/roleSelect.jsp"));
	}

	@Test
	void roleFormTicksExactlyThePermissionsOfTheRole() throws Exception
	{
		// A new role's name is null, so it prints as "null", and none of its boxes is checked.
		assertEquals("null: []", ticked(null));
		assertEquals("Test QIR Staff: [Approve QIR, Withdraw QIR]", ticked(roleId("Test QIR Staff")));
	}

	@Test
	void savingANewRoleStoresItWithItsPermissions() throws Exception
	{
		ticked(null);
		// Permissions are posted by name in any order.
		perform(post("/roleEdit.html").param("name", "Test Auditor").param("description", "Reads").param("selectedPermissions", "Close QIR", "Agree QIR"))
				.andExpect(redirectedUrl("/roleSelect.html"));

		// Description Reads, creator ann, modification count 0 and two permissions.
		assertEquals("Reads ann 0 2", stored("Test Auditor"));
		assertEquals("The role was added successfully.", session.getAttribute("userMessage"));
		assertEquals("Test Auditor: [Agree QIR, Close QIR]", ticked(roleId("Test Auditor")));
	}

	@Test
	void savingAnExistingRoleReplacesItsPermissions() throws Exception
	{
		ticked(roleId("Test QIR Staff"));
		perform(post("/roleEdit.html").param("name", "Test QIR Staff").param("description", "Staff").param("selectedPermissions", "Close QIR"))
				.andExpect(redirectedUrl("/roleSelect.html"));
		// Posting one permission replaces the two that were ticked before rather than adding to
		// them.
		assertEquals("Test QIR Staff: [Close QIR]", ticked(roleId("Test QIR Staff")));
		assertEquals("The role was updated successfully.", session.getAttribute("userMessage"));

		// Sending only the checkbox marker _selectedPermissions, with no selectedPermissions,
		// clears every permission.
		perform(post("/roleEdit.html").param("name", "Test QIR Staff").param("_selectedPermissions", "on")).andExpect(redirectedUrl("/roleSelect.html"));
		// The description Staff survives although it was not posted, the modification count is 2
		// after two saves, and no permissions remain.
		assertEquals("Staff 2 0", stored("Test QIR Staff"));
	}
}
