package gov.va.med.ccht.model.terminology;

/**
 * Only an interface names this type so far.
 */
public class FederalHoliday
{
}
