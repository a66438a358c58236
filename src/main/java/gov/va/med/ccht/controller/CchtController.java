package gov.va.med.ccht.controller;

import gov.va.med.ccht.service.common.security.SecurityService;
import gov.va.med.ccht.ui.common.UserNotifier;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Base class of the controllers: the services they share and the path that redirects start from.
 */
public abstract class CchtController
{
	@Autowired
	protected SecurityService securityService;

	@Autowired
	protected UserNotifier userNotifier;

	protected String basePath = "/";
}
