package gov.va.med.ccht.model.car;

/**
 * Only a report interface names this type so far.
 */
public class CensusActivityVisnRecord
{
}
