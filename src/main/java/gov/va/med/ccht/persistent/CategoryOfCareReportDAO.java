package gov.va.med.ccht.persistent;

import gov.va.med.ccht.model.coc.CategoryOfCareReportParameters;
import gov.va.med.ccht.model.coc.CategoryOfCareResult;

import java.util.Date;

/**
 * Retrieves aggregated numbers for a Category of Care report.
 *
 */
public interface CategoryOfCareReportDAO {

	/**
	 * Retrieves aggregated numbers for a Category of Care report across facilities for a specific vendor.
	 * 
	 * @param reportParameters Class that specifies the parameters for this report.
	 * @return The aggregated numbers to report. 
	 */
	public CategoryOfCareResult getNationalReportByVendor(CategoryOfCareReportParameters reportParameters);

	/**
	 * Retrieves aggregated numbers for a Category of Care report for all vendors across facilities on a specified date.
	 * 
	 * @param reportDate The date of the report.
	 * @return The aggregated numbers to report. 
	 */
	public CategoryOfCareResult getNationalReportAllVendors(Date reportDate);

}
