/*
 * A QIR type term read from the QIRType table by code and name.
 */
package gov.va.med.ccht.model.qir;

import gov.va.med.fw.model.lookup.Lookup;

public class QIRType extends Lookup
{
	public QIRType(String code, String name)
	{
		super(code, name);
	}
}
