package gov.va.med.ccht.service.htreports;

import gov.va.med.ccht.model.coc.CategoryOfCareReportParameters;
import gov.va.med.ccht.model.coc.CategoryOfCareResult;
import gov.va.med.fw.service.ServiceException;

import java.util.Date;

/**
 * Same operations as DmpCategoryOfCareReportService. Only the by-vendor report declares
 * ServiceException, so the all-vendors report cannot throw that checked exception.
 */
public interface CategoryOfCareReportService {

	/**
	 * Returns the Category of Care report (that is, the counts of the different type of 
	 * procedures done by all Vendors within all of the Visns)  for all of the lowest level 
	 * partitions, performed after the specified date.
	 */
	CategoryOfCareResult getNationalReportAllVendors(Date reportDate);

	/**
	 * Returns the Category of Care report (that is, the counts of the different type of 
	 * procedures done by the specified Vendor within a single Visn)  for all of the lowest level 
	 * partitions, performed after the specified date.
	 */
	CategoryOfCareResult getNationalReportByVendor(
			CategoryOfCareReportParameters criteria)
			throws ServiceException;

}
