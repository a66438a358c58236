/*
 * Declares Visn lookups in two shapes, Visn and SimpleVisn, each as a full list or one entry keyed
 * by a String id.
 */
package gov.va.med.ccht.service.common.visn;

import gov.va.med.ccht.model.common.SimpleVisn;
import gov.va.med.ccht.model.common.Visn;
import gov.va.med.fw.service.ServiceException;

import java.util.List;

public interface VisnService {
	
	public List<Visn> getVisns() throws ServiceException;
	
	public Visn getVisn(String visnId) throws ServiceException;
	
	public SimpleVisn getSimpleVisn(String visnId) throws ServiceException;
	
	public List<SimpleVisn> getSimpleVisns() throws ServiceException;
	
}
