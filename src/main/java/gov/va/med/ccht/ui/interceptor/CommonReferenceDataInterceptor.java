package gov.va.med.ccht.ui.interceptor;

import gov.va.med.ccht.model.User;
import gov.va.med.fw.security.SecurityContextHelper;

public class CommonReferenceDataInterceptor
{
	/**
	 * The signed-in user when it is of the given type, else null.
	 */
	public static <T> T getCurrentUserAsOrNull(Class<T> userClass)
	{
		Object user = SecurityContextHelper.getCurrentUser();
		return userClass.isInstance(user) ? userClass.cast(user) : null;
	}

	public static String getCurrentUserDisplayName()
	{
		User user = getCurrentUserAsOrNull(User.class);
		return user == null ? null : user.getFirstName() + " " + user.getLastName();
	}
}
