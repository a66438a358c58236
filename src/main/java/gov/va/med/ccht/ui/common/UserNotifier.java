package gov.va.med.ccht.ui.common;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Component;

/**
 * Keeps a message for the user in the session. The next page shows it once and removes it (see
 * the JSPs, which read the session attribute "userMessage").
 */
@Component
public class UserNotifier
{
	public void notifyUserOnceWithMessage(HttpServletRequest request, String message)
	{
		request.getSession().setAttribute("userMessage", message);
	}
}
