/*
 * Declares the census activity report operations an implementation must supply. Most methods take
 * one CensusActivityReportParameters object and return a list whose element type sets the row
 * shape: CensusActivityRecord or CensusActivitySubTotalRecord for national views,
 * CensusActivityVisnRecord for Visn and facility rows, CensusActivityModalityRecord for modality
 * rows. Every method except the endpoint accessor pair declares ServiceException.
 */
package gov.va.med.ccht.service.dmpreport;

import gov.va.med.ccht.model.car.CensusActivityModalityRecord;
import gov.va.med.ccht.model.car.CensusActivityRecord;
import gov.va.med.ccht.model.car.CensusActivityReportParameters;
import gov.va.med.ccht.model.car.CensusActivitySubTotalRecord;
import gov.va.med.ccht.model.car.CensusActivityVisnRecord;
import gov.va.med.fw.service.ServiceException;

import java.util.List;

public interface DmpCensusActivityReportService {
	

	/**
	 * The report week arrives as a String rather than a Date, so its text format is set by the
	 * implementation.
	 */
	public CensusActivityRecord getAllVendorsReportStatus (String reportWeek) throws ServiceException;
	
	/**
	 * Takes no arguments, so which week counts as last is decided entirely by the implementation.
	 */
	public CensusActivityRecord getLastReportWeek () throws ServiceException;

	public List<CensusActivityRecord> getNationalReport (CensusActivityReportParameters parameters) throws ServiceException;
	
	/**
	 * Each subtotaled method takes the same parameters as its plain counterpart but returns
	 * subtotal rows instead.
	 */
	public List<CensusActivitySubTotalRecord> getSubTotaledNationalReport (CensusActivityReportParameters parameters) throws ServiceException;

	public List<CensusActivityRecord> getNationalReportByVendor (CensusActivityReportParameters parameters) throws ServiceException;

	public List<CensusActivityRecord> getNationalReportByModality (CensusActivityReportParameters parameters) throws ServiceException;

	public List<CensusActivitySubTotalRecord> getSubTotaledNationalReportByModality (CensusActivityReportParameters parameters) throws ServiceException;

	public List<CensusActivityRecord> getNationalReportByModalityAndVendor (CensusActivityReportParameters parameters) throws ServiceException;
	
	public List<CensusActivityVisnRecord> getAllVisnReport(CensusActivityReportParameters parameters) throws ServiceException;

	public List<CensusActivityVisnRecord> getSubTotaledAllVisnReport(CensusActivityReportParameters parameters) throws ServiceException;

	public List<CensusActivityVisnRecord> getVisnReportByVendor (CensusActivityReportParameters parameters) throws ServiceException;

	/**
	 * Facility drilldown rows share the Visn record type rather than having one of their own.
	 */
	public List<CensusActivityVisnRecord> getFacilityDrilldownData (CensusActivityReportParameters parameters) throws ServiceException;
	
	public List<CensusActivityVisnRecord> getSingleVisnReport(CensusActivityReportParameters parameters) throws ServiceException;

	public List<CensusActivityVisnRecord> getSubTotaledSingleVisnReport(CensusActivityReportParameters parameters) throws ServiceException;
	
	/**
	 * This method and the eight after it return modality records;
	 * getSingleVisnAllModalitySingleVendorReport goes back to Visn records.
	 */
	public List<CensusActivityModalityRecord> getSingleModalityAllVendorAllVisnReport(CensusActivityReportParameters parameters) throws ServiceException;

	public List<CensusActivityModalityRecord> getSingleModalitySubtotaledVisnReport(CensusActivityReportParameters parameters) throws ServiceException;
	
	public List<CensusActivityModalityRecord> getSingleModalitySingleVendorVisnReport(CensusActivityReportParameters parameters) throws ServiceException;

	public List<CensusActivityModalityRecord> getSingleVisnSingleModalitySubtotaledVisnReport(CensusActivityReportParameters parameters) throws ServiceException;
	
	public List<CensusActivityModalityRecord> getModalityFacilityDrilldownData(CensusActivityReportParameters parameters) throws ServiceException;

	public List<CensusActivityModalityRecord> getSingleVisnSingleModalityAllVendorVisnReport(CensusActivityReportParameters parameters) throws ServiceException;

	public List<CensusActivityModalityRecord> getSingleVisnSingleModalitySingleVendorReport(CensusActivityReportParameters parameters) throws ServiceException;

	public List<CensusActivityVisnRecord> getSingleVisnAllModalitySingleVendorReport(CensusActivityReportParameters parameters) throws ServiceException;

	/**
	 * Returns nothing, so any report it produces reaches the caller through the parameters object
	 * or another side effect.
	 */
	public void getFacilityReport(CensusActivityReportParameters parameters) throws ServiceException;
	
	/**
	 * The accessor pair makes the endpoint string a settable property of each implementation.
	 */
	public String getHdrEndpoint();
	
	public void setHdrEndpoint(String hdrEndpoint);

}
