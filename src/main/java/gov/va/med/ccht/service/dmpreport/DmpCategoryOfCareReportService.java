package gov.va.med.ccht.service.dmpreport;

import gov.va.med.ccht.model.coc.CategoryOfCareReportParameters;
import gov.va.med.ccht.model.coc.CategoryOfCareResult;
import gov.va.med.fw.service.ServiceException;

import java.util.Date;

/**
 * Same operations as CategoryOfCareReportService in htreports. getNationalReportAllVendors
 * declares no ServiceException, so its implementations cannot throw that checked exception.
 */
public interface DmpCategoryOfCareReportService {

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
