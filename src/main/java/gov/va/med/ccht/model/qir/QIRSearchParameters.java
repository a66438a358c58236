package gov.va.med.ccht.model.qir;

/**
 * Only an interface names this type so far.
 */
public class QIRSearchParameters
{
}
