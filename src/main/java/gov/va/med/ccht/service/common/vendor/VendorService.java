/*
 * Declares vendor lookups, all vendors as a list or one found by name, each failing with
 * ServiceException.
 */
package gov.va.med.ccht.service.common.vendor;

import gov.va.med.ccht.model.common.Vendor;
import gov.va.med.fw.service.ServiceException;

import java.util.List;

public interface VendorService {
	
	public List<Vendor> getVendors() throws ServiceException;
	
	public Vendor getVendor(String vendorName) throws ServiceException;


}
