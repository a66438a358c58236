// Stand-in for part of the organisation's framework library gov.va.med.fw, which no registry serves.
package gov.va.med.fw.security;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;

public class SecurityContextHelper
{
	/**
	 * The signed-in user of this request, or null when nobody is signed in.
	 */
	public static UserPrincipal<?> getCurrentUser()
	{
		Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
		if (authentication != null && authentication.getPrincipal() instanceof UserPrincipal)
		{
			return (UserPrincipal<?>) authentication.getPrincipal();
		}
		return null;
	}
}
