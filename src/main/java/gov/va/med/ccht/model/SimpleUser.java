package gov.va.med.ccht.model;

/**
 * Only an interface names this type so far.
 */
public class SimpleUser
{
}
