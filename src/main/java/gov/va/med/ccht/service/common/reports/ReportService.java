/*
 * Declares two lookups, the list of report weeks and the TermType entries for one modality id,
 * each failing with ServiceException.
 */
package gov.va.med.ccht.service.common.reports;

import gov.va.med.ccht.model.common.ReportWeek;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.ui.model.TermType;

import java.util.List;

public interface ReportService {
	
	public List<ReportWeek> getReportWeeks() throws ServiceException;
	
	public List<TermType> getModalityType(int modalityId) throws ServiceException;
	

}
