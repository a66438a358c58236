/*
 * A QIR status term; toEnum needs its name to equal an enum constant.
 */
package gov.va.med.ccht.model.qir;

import gov.va.med.fw.model.lookup.Lookup;

public class QIRStatusType extends Lookup
{
	public QIRStatusType(String code, String name)
	{
		super(code, name);
	}
}
