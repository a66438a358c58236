// Stand-in for part of the organisation's framework library gov.va.med.fw, which no registry serves.
package gov.va.med.fw.security;

import org.springframework.security.core.userdetails.UserDetails;

/**
 * The signed-in user; T is the type of its identifier.
 */
public interface UserPrincipal<T> extends UserDetails
{
}
