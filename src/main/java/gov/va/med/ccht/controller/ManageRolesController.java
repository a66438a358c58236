/*
 * Lists, edits and creates security roles and their permission sets. roleList returns every role
 * as JSON, and roleSelect shows the selection page. roleNewOrEdit loads an existing or empty role
 * into a RoleForm, stores it as the session attribute "command" and adds one checkbox for each
 * permission. submitRoleNewOrEdit resolves the role by name or id, copies the name, description,
 * audit fields and checked permissions, and saves through the inherited securityService.
 */
package gov.va.med.ccht.controller;

import edu.emory.mathcs.backport.java.util.Arrays;

import gov.va.med.ccht.ui.model.RoleForm;
import gov.va.med.fw.model.EntityKeyFactory;
import gov.va.med.fw.security.Permission;
import gov.va.med.fw.security.Role;
import gov.va.med.fw.security.SecurityContextHelper;
import gov.va.med.fw.security.SimpleRole;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.SessionAttributes;

@Controller
@SessionAttributes(value = { "command" })
public class ManageRolesController extends CchtController
{
	// Wraps the list under the key "roles" so the JSON response is an object, not a bare array.
	@RequestMapping(value = "/roles")
	@ResponseBody
	public Map<String, Object> roleList() throws Exception
	{
		Map<String, Object> results = new HashMap<String, Object>();

		List<SimpleRole> simpleRoles = this.securityService.getAllSimpleRoles();
		results.put("roles", simpleRoles);

		return results;
	}

	@RequestMapping(value = "/roleSelect.html")
	public String roleSelect() throws Exception
	{
		return "roleSelect";
	}

	@RequestMapping(value = "/roleEdit.html", method = RequestMethod.GET)
	public String roleNewOrEdit(ModelMap model, @RequestParam(required = false) Long roleId) throws Exception
	{
		// Lowercased names of all roles, given to the page as "existingRoleNames".
		List<String> roleNames = new ArrayList<String>();
		this.securityService.getAllRoles().forEach(r ->
		{
			roleNames.add(r.getName().toLowerCase());
		});

		Role role = new Role();

		if (roleId != null)
		{
			role = this.securityService.getRoleById(roleId);
			// Drops the edited role's own name, so keeping the current name is not treated as
			// taken; remove deletes only the first matching entry.
			roleNames.remove(role.getName().toLowerCase());
		}

		RoleForm form = new RoleForm(role);

		model.put("command", form);
		model.put("existingRoleNames", roleNames);

		// populate permissions checkbox
		this.populatePermissionsCheckboxGroup(model, form);

		return "roleEdit";
	}

	private void populateReferenceData(ModelMap model) throws ServiceException
	{
		Map<Long, String> allPermissions = new LinkedHashMap<Long, String>();
		for (Permission p : this.securityService.getAllPermissions())
		{
			allPermissions.put(p.getId(), p.getName());
		}
		model.put("allRolesMap", allPermissions);
	}

	// Each permission maps to true when its name is among the form's selected names; LinkedHashMap
	// keeps the order the service returned.
	private void populatePermissionsCheckboxGroup(ModelMap model, RoleForm form) throws ServiceException
	{
		List<Permission> allPermissions = this.securityService.getAllPermissions();
		List<String> selectedPermissions = new ArrayList<String>(Arrays.asList(form.getSelectedPermissions()));
		Map<Permission, Boolean> permissions = new LinkedHashMap<Permission, Boolean>();

		for (Permission p : allPermissions)
		{
			if (selectedPermissions.contains(p.getName()))
			{
				permissions.put(p, true);
			}
			else
			{
				permissions.put(p, false);
			}
		}
		model.put("permissionCheckBoxes", permissions);
	}

	@RequestMapping(value = "/roleEdit.html", method = RequestMethod.POST)
	public String submitRoleNewOrEdit(@ModelAttribute("command") RoleForm command, BindingResult result, ModelMap model, HttpServletRequest request) throws Exception
	{
		// A role with the submitted name is used by default, but a usable id replaces it, so with
		// id "7" the role with key 7 is edited even if another role has that name.
		Role role = this.securityService.getRole(command.getName());
		// The literal "null" is skipped, as an empty id is, and treated as no id.
		if (StringUtils.isNotEmpty(command.getId()) && !command.getId().equals("null"))
		{
			Long roleId = Long.parseLong(command.getId());
			role = this.securityService.getRole(EntityKeyFactory.createEntityKey(roleId, Role.class));
		}

		boolean newRole = false;
		// When neither lookup finds a role, a new one is created and gets creation audit fields
		// below instead of a higher modified count.
		if (role == null)
		{
			role = new Role();
			newRole = true;
		}

		String username = SecurityContextHelper.getCurrentUser().getUsername();
		Date currentDate = Calendar.getInstance().getTime();

		role.setName(command.getName());
		role.setDescription(command.getDescription());
		role.setRecordModifiedDate(currentDate);
		role.setRecordModifiedBy(username);

		if (newRole)
		{
			role.setRecordCreatedBy(username);
			role.setRecordCreatedDate(currentDate);
		}
		else
		{
			// The count is a short, so past 32767 the cast wraps it to -32768.
			role.setRecordModifiedCount((short) (role.getRecordModifiedCount() + 1));
		}

		// create the permission set from the form selected Permissions
		Set<Permission> permissions = new HashSet<Permission>();
		// Selected names are matched against the full permission list, so a name that matches no
		// permission adds nothing to the set.
		List<Permission> allPermissions = this.securityService.getAllPermissions();
		List<String> selectedPermissions = new ArrayList<String>(Arrays.asList(command.getSelectedPermissions()));
		for (Permission p : allPermissions)
		{
			if (selectedPermissions.contains(p.getName()))
			{
				permissions.add(p);
			}
		}
		role.setPermissions(permissions, username);

		// Both branches save the same way; only the confirmation message differs.
		if (newRole)
		{
			this.securityService.updateRole(role);
			userNotifier.notifyUserOnceWithMessage(request,"The role was added successfully.");
		}
		else
		{
			this.securityService.updateRole(role);
			userNotifier.notifyUserOnceWithMessage(request, "The role was updated successfully.");
		}

		return "redirect:" + basePath + "roleSelect.html";
	}
}
