package gov.va.med.ccht.model;

import gov.va.med.ccht.model.common.Facility;
import gov.va.med.ccht.model.common.Vendor;
import gov.va.med.ccht.model.common.Visn;
import gov.va.med.fw.security.UserPrincipal;

import java.util.Collection;
import java.util.Set;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.AuthorityUtils;

/**
 * A user of the application, with the vendor, VISN and facility it works for and the names of its
 * roles and of their permissions.
 */
public class User implements UserPrincipal<String>
{
	private static final long serialVersionUID = 1L;

	private final String username;
	private final String password;
	private final String firstName;
	private final String lastName;
	private final Vendor vendor;
	private final Visn visn;
	private final Facility facility;
	private final Set<String> grantedNames;

	public User(String username, String password, String firstName, String lastName, Vendor vendor, Visn visn, Facility facility, Set<String> grantedNames)
	{
		this.username = username;
		this.password = password;
		this.firstName = firstName;
		this.lastName = lastName;
		this.vendor = vendor;
		this.visn = visn;
		this.facility = facility;
		this.grantedNames = grantedNames;
	}

	/**
	 * True when the name is that of one of the user's roles or of a permission of those roles.
	 */
	public boolean isPermissionGranted(String name)
	{
		return grantedNames.contains(name);
	}

	@Override
	public String getUsername()
	{
		return username;
	}

	@Override
	public String getPassword()
	{
		return password;
	}

	public String getFirstName()
	{
		return firstName;
	}

	public String getLastName()
	{
		return lastName;
	}

	public Vendor getVendor()
	{
		return vendor;
	}

	public Visn getVisn()
	{
		return visn;
	}

	public Facility getFacility()
	{
		return facility;
	}

	@Override
	public Collection<? extends GrantedAuthority> getAuthorities()
	{
		return AuthorityUtils.createAuthorityList(grantedNames.toArray(new String[0]));
	}

	@Override
	public boolean isAccountNonExpired()
	{
		return true;
	}

	@Override
	public boolean isAccountNonLocked()
	{
		return true;
	}

	@Override
	public boolean isCredentialsNonExpired()
	{
		return true;
	}

	@Override
	public boolean isEnabled()
	{
		return true;
	}
}
