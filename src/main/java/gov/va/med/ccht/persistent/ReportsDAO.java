package gov.va.med.ccht.persistent;

import gov.va.med.ccht.model.common.DeviceTrackerLog;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.ui.model.TermType;

import java.util.List;

/**
 * 
 * Handles Database actions for the Report Holder
 *
 */
public interface ReportsDAO  {

	/**
	 * 
	 * returns all values for a modality
	 * @param modalityId the modality id
	 * @return a list of TermTypes( Modality specific )
	 */
	public List<TermType> getModalityType(int modalityId) throws DAOException;

 	/**
	 * Records the completion of the vendor compliance report for the given entries.
	 * @param dataTableList the device tracker log entries
	 */
	public void setVendorComplianceReportCompletion(List<DeviceTrackerLog> dataTableList);


}
