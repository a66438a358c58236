package gov.va.med.ccht.model.coc;

/**
 * Only a report interface names this type so far.
 */
public class CategoryOfCareResult
{
}
