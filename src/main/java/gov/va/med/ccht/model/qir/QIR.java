/*
 * Holds one QIR as a mutable bean. findById fills its fields from a joined row and its attachment
 * rows. QIRConversionService copies it to the form and takes edits back. saveQIR writes complaint,
 * remarks, vendor actions and status to the qir row, and refreshes the attachment list.
 */
package gov.va.med.ccht.model.qir;

import gov.va.med.ccht.model.common.Facility;
import gov.va.med.ccht.model.common.Vendor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A Quality Improvement Report raised by a facility against a vendor.
 */
public class QIR
{
	/**
	 * Key of the qir row. saveQIR's update and its attachment inserts match on it, so it must be
	 * set before saving.
	 */
	private Long id;
	private String headline;
	private String complaint;
	private String remarks;
	private String vendorActions;
	/**
	 * Set on every QIR from findById, because the status table is inner-joined. saveQIR and
	 * convertToQIRForm dereference it.
	 */
	private QIRStatusType status;
	/**
	 * Null when the row has no qir_type_code; convertToQIRForm then gives the form a null type
	 * code.
	 */
	private QIRType qirType;
	/**
	 * Null when the row has no dmp_qir_type_code, handled the same way as qirType.
	 */
	private DmpQirType dmpQirType;
	private Facility facility;
	private Vendor vendor;
	private String submittedBy;
	private Date submittedDate;
	private Date vendorResponseDueDate;
	/**
	 * Starts empty and getAttachments returns this same list. Callers add new files to it, and
	 * saveQIR clears it and refills it with the stored rows.
	 */
	private List<QIRAttachment> attachments = new ArrayList<QIRAttachment>();

	public Long getId()
	{
		return id;
	}

	public void setId(Long id)
	{
		this.id = id;
	}

	public String getHeadline()
	{
		return headline;
	}

	public void setHeadline(String headline)
	{
		this.headline = headline;
	}

	public String getComplaint()
	{
		return complaint;
	}

	public void setComplaint(String complaint)
	{
		this.complaint = complaint;
	}

	public String getRemarks()
	{
		return remarks;
	}

	public void setRemarks(String remarks)
	{
		this.remarks = remarks;
	}

	public String getVendorActions()
	{
		return vendorActions;
	}

	public void setVendorActions(String vendorActions)
	{
		this.vendorActions = vendorActions;
	}

	public QIRStatusType getStatus()
	{
		return status;
	}

	public void setStatus(QIRStatusType status)
	{
		this.status = status;
	}

	public QIRType getQirType()
	{
		return qirType;
	}

	public void setQirType(QIRType qirType)
	{
		this.qirType = qirType;
	}

	public DmpQirType getDmpQirType()
	{
		return dmpQirType;
	}

	public void setDmpQirType(DmpQirType dmpQirType)
	{
		this.dmpQirType = dmpQirType;
	}

	public Facility getFacility()
	{
		return facility;
	}

	public void setFacility(Facility facility)
	{
		this.facility = facility;
	}

	public Vendor getVendor()
	{
		return vendor;
	}

	public void setVendor(Vendor vendor)
	{
		this.vendor = vendor;
	}

	public String getSubmittedBy()
	{
		return submittedBy;
	}

	public void setSubmittedBy(String submittedBy)
	{
		this.submittedBy = submittedBy;
	}

	public Date getSubmittedDate()
	{
		return submittedDate;
	}

	public void setSubmittedDate(Date submittedDate)
	{
		this.submittedDate = submittedDate;
	}

	public Date getVendorResponseDueDate()
	{
		return vendorResponseDueDate;
	}

	public void setVendorResponseDueDate(Date vendorResponseDueDate)
	{
		this.vendorResponseDueDate = vendorResponseDueDate;
	}

	public List<QIRAttachment> getAttachments()
	{
		return attachments;
	}
}
