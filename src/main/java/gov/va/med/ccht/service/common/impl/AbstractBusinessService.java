package gov.va.med.ccht.service.common.impl;

/**
 * Base class of the business services.
 */
public abstract class AbstractBusinessService
{
}
