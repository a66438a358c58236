package gov.va.med.ccht.persistent;

import gov.va.med.ccht.model.car.CensusActivityRecord;
import gov.va.med.ccht.model.car.CensusActivityReportParameters;
import gov.va.med.ccht.model.car.CensusActivitySubTotalRecord;
import gov.va.med.ccht.model.car.CensusActivityVisnRecord;
import gov.va.med.fw.persistent.DAOException;

import java.util.List;

/**
 * Report queries for the Census Activity report, at national, VISN, vendor, modality and facility
 * level. Every method declares DAOException for database access errors. Most queries come in
 * pairs: a plain version and a SubTotaled version. Both take the same
 * CensusActivityReportParameters, but the SubTotaled version returns subtotal record types, so a
 * caller switching between the two must handle different row classes. National queries return
 * CensusActivityRecord or CensusActivitySubTotalRecord, while VISN-level queries return
 * CensusActivityVisnRecord.
 */
public interface CensusActivityReportDAO {
	
	/**
	 * Retrieves the report status of all vendors for a specific report week.
	 * 
	 * @param reportWeek the report week.
	 * @throws DAOException thrown when database access error occurs.
	 * @return CensusActivityRecord object holding the report status.
	 */
	public CensusActivityRecord getAllVendorsReportStatus(String reportWeek) throws DAOException;
	
	/**
	 * Retrieves the last reported week.
	 * 
	 * @throws DAOException thrown when database access error occurs.
	 * @return CensusActivityRecord object holding the last report week.
	 */
	public CensusActivityRecord getLastReportWeek() throws DAOException;
	
	/**
	 * Retrieves aggregated numbers for a Census Activity report across facilities.
	 * 
	 * @param reportParameters
	 * @return List<CensusActivityRecord> model object has the values of the row summed for all facilities.
	 * @throws DAOException thrown when database access error occurs.
	 */
	public List<CensusActivityRecord> getNationalReport(CensusActivityReportParameters reportParameters) throws DAOException;

	/**
	 * Retrieves subtotaled aggregated numbers for a Census Activity report across facilities.
	 * 
	 * @param reportParameters
	 * @return List<CensusActivitySubTotalRecord> model object has the values of the row summed for all facilities.
	 * @throws DAOException thrown when database access error occurs.
	 */
	public List<CensusActivitySubTotalRecord> getSubTotaledNationalReport(CensusActivityReportParameters reportParameters) throws DAOException;
	
	/**
	 * Retrieves aggregated numbers by vendor for a Census Activity report across facilities.
	 * 
	 * @param reportParameters
	 * @return List<CensusActivityRecord> model object has the values of the row summed by vendor for all facilities.
	 * @throws DAOException thrown when database access error occurs.
	 */
	public List<CensusActivityRecord> getNationalReportByVendor(CensusActivityReportParameters reportParameters) throws DAOException;
	
	/**
	 * Retrieves aggregated numbers by modality for a Census Activity report across facilities.
	 * 
	 * @param reportParameters
	 * @return List<CensusActivityRecord> model object has the values of the row summed by modality for all facilities.
	 * @throws DAOException thrown when database access error occurs.
	 */
	public List<CensusActivityRecord> getNationalReportByModality(CensusActivityReportParameters reportParameters) throws DAOException;

	/**
	 * Retrieves subtotaled aggregated numbers by modality for a Census Activity report across facilities.
	 * 
	 * @param reportParameters
	 * @return List<CensusActivitySubTotalRecord> model object has the values of the row summed by modality for all facilities.
	 * @throws DAOException thrown when database access error occurs.
	 */
	public List<CensusActivitySubTotalRecord> getSubTotaledNationalReportByModality(CensusActivityReportParameters reportParameters) throws DAOException;
	
	/**
	 * Retrieves aggregated numbers by vendor and modality for a Census Activity report across facilities.
	 * 
	 * @param reportParameters
	 * @return List<CensusActivityRecord> model object has the values of the row summed by vendor and by modality for all facilities.
	 * @throws DAOException thrown when database access error occurs.
	 */
	public List<CensusActivityRecord> getNationalReportByModalityAndVendor(CensusActivityReportParameters reportParameters) throws DAOException;

	/**
	 * Retrieves aggregated numbers summed by vendor, facility, modality and period type for a Census Activity report across VISNs.
	 * 
	 * @param reportParameters
	 * @return List<CensusActivityVisnRecord> model object has the values of the row summed for each total for each VISN.
	 * @throws DAOException thrown when database access error occurs.
	 */
	public List<CensusActivityVisnRecord> getAllVisnReport(CensusActivityReportParameters reportParameters) throws DAOException;

	/**
	 * Retrieves aggregated subtotaled numbers summed by vendor, facility, modality and period type for a Census Activity report across VISNs.
	 * 
	 * @param reportParameters
	 * @return List<CensusActivityVisnRecord> model object has the values of the row summed for each total for each VISN.
	 * @throws DAOException thrown when database access error occurs.
	 */
	public List<CensusActivityVisnRecord> getSubTotaledAllVisnReport(CensusActivityReportParameters reportParameters) throws DAOException;

	/**
	 * Retrieves aggregated numbers summed by vendor, facility, modality and period type for a Census Activity report across facilities for a specific VISN.
	 * 
	 * @param reportParameters
	 * @return List<CensusActivityVisnRecord> model object has the values of the row summed for each facility of a specified VISN.
	 * @throws DAOException thrown when database access error occurs.
	 */
	public List<CensusActivityVisnRecord> getSingleVisnReport(CensusActivityReportParameters reportParameters) throws DAOException;

	/**
	 * Retrieves aggregated subtotaled numbers summed by vendor, facility, modality and period type for a Census Activity report across facilities for a specific VISN.
	 * 
	 * @param reportParameters
	 * @return List<CensusActivityVisnRecord> model object has the values of the row summed for each facility of a specified VISN.
	 * @throws DAOException thrown when database access error occurs.
	 */
	public List<CensusActivityVisnRecord> getSubTotaledSingleVisnReport(CensusActivityReportParameters reportParameters) throws DAOException;

	/**
	 * Retrieves aggregated numbers summed by vendor, facility, modality and period type for a Census Activity report across facilities for a specific VISN and Vendor.
	 * 
	 * @param reportParameters
	 * @return List<CensusActivityVisnRecord> model object has the values of the row summed for a specified VISN and vendor.
	 * @throws DAOException thrown when database access error occurs.
	 */
	public List<CensusActivityVisnRecord> getVisnReportByVendor(CensusActivityReportParameters reportParameters) throws DAOException;
	
	/**
	 * Retrieves aggregated numbers for a VISN and Vendor across all Modalities for a Census Activity report across facilities.
	 * 
	 * @param reportParameters
	 * @return List<CensusActivityVisnRecord> model object has the values of the row summed for all modalities across facilities with the same Visn and Vendor names.
	 * @throws DAOException thrown when database access error occurs.
	 */
	public List<CensusActivityVisnRecord> getSingleVisnAllModalitySingleVendorReport(CensusActivityReportParameters reportParameters) throws DAOException;
	
	/**
	 * Retrieves detail data for the VISN level totals on the Census Activity report
	 * 
	 * @param reportParameters
	 * @return List<CensusActivityVisnRecord> One record for each facility within a given VISN
	 * @throws DAOException thrown when database access error occurs.
	 */
	public List<CensusActivityVisnRecord> getFacilityDrilldownData(CensusActivityReportParameters reportParameters) throws DAOException;
	
	/**
	 * Unlike every other query here, this returns nothing. Callers get no rows back from the
	 * return value, only a possible DAOException.
	 */
	public void getFacilityReport(CensusActivityReportParameters reportParameters) throws DAOException;

}
