/*
 * A lookup term read from the DmpQirType table by code and name.
 */
package gov.va.med.ccht.model.qir;

import gov.va.med.fw.model.lookup.Lookup;

public class DmpQirType extends Lookup
{
	public DmpQirType(String code, String name)
	{
		super(code, name);
	}
}
