/*
 * Builds the list of weekly reporting periods and passes modality lookups through to ReportsDAO.
 * getReportWeeks takes its count from getNumberWeeksToDisplay, anchors on the Saturday from
 * getLastWeekend, and steps back one week per entry. With no positive count set, the count is the
 * number of whole weeks since getReportingStartDate, which is built once and cached.
 */
package gov.va.med.ccht.service.common.reports.impl;

import gov.va.med.ccht.model.common.ReportWeek;
import gov.va.med.ccht.persistent.ReportsDAO;
import gov.va.med.ccht.service.common.impl.AbstractBusinessService;
import gov.va.med.ccht.service.common.reports.ReportService;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.ui.model.TermType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.stereotype.Service;

@Service
public class ReportServiceImpl extends AbstractBusinessService implements ReportService {
	
    
	@Autowired
	private ReportsDAO reportsDao;
    
    
    @Resource(name="weeklyVCReportMessage")
    private SimpleMailMessage weeklyVCReportMessage;

	private long numberWeeksToDisplay = 0;

	private Date reportingStartDate;
	
    private Logger logger = Logger.getLogger(this.getClass());

	/**
	 * Entries run newest first, each from a Sunday midnight to the following Saturday midnight;
	 * e.g. on Wednesday the 14th the first is the 4th to the 10th and the next ends the 3rd. A
	 * count of zero gives an empty list.
	 */
	public List<ReportWeek> getReportWeeks() throws ServiceException {

		long weeks = getNumberWeeksToDisplay();
		Calendar weekend = getLastWeekend();
		
		// ReportWeek receives Date snapshots from getTime, so shifting both calendars later leaves
		// entries already added unchanged.
		Calendar weekstart = Calendar.getInstance();
		weekstart.setTime(weekend.getTime());
		weekstart.add(Calendar.DATE, -6);
		
    	List<ReportWeek> reportWeeks =  new ArrayList<ReportWeek>();
    	
		for(int i=0; i<weeks; i++) {
			ReportWeek reportWeek = new ReportWeek(weekstart.getTime(), weekend.getTime());
			reportWeeks.add(reportWeek);
			weekstart.add(Calendar.DATE, -7);
			weekend.add(Calendar.DATE, -7);
		}

		return reportWeeks;
	}
	
	public List<TermType> getModalityType(int modalityId) throws ServiceException {
		try {
			// DAOException is rewrapped with its message and cause, so callers see only
			// ServiceException.
			return reportsDao.getModalityType(modalityId);
		} catch (DAOException e) {
			throw new ServiceException(e.getMessage(), e);
		}
	}
	
	/**
	 * 
	 * @return Number of weeks to display.
	 */
    public long getNumberWeeksToDisplay() {

    	if (numberWeeksToDisplay > 0) {
    		return numberWeeksToDisplay;
    	} else {
    		// Milliseconds elapsed divided by 86,400,000 give whole days, then by 7 whole weeks,
    		// both truncating; e.g. 20 days gives 2.
    		return ((new Date().getTime() - getReportingStartDate().getTime())/(1000*3600*24))/7;
    	}
    }
    
    private Calendar getLastWeekend() {

		Calendar weekend = Calendar.getInstance();
		weekend.set(Calendar.MILLISECOND, 0);
		weekend.set(Calendar.SECOND, 0);
		weekend.set(Calendar.MINUTE, 0);
		weekend.set(Calendar.HOUR_OF_DAY, 0);
		
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting it lands on the
		// Saturday before today, a full week back when today is Saturday.
		int daysToWeekend = - weekend.get(Calendar.DAY_OF_WEEK);

		weekend.add(Calendar.DATE, daysToWeekend);

		return weekend;
    }
    
    /**
     * 
     * @return The date that weekly report time sequences should start counting.
     */
    public Date getReportingStartDate() {

    	if (reportingStartDate == null) {

    		Calendar startDate = Calendar.getInstance();
    		startDate.set(2006, Calendar.SEPTEMBER, 3, 0, 0, 0);  // September 3, 2006 --> year, month, day, ...
    		// The six-argument set keeps the current milliseconds, so they are cleared to make the
    		// cached start exact.
    		startDate.set(Calendar.MILLISECOND, 0);
    	
    		reportingStartDate = startDate.getTime();
    	}
		return reportingStartDate;
    }
 
}
