/*
 * Carries one QIR between the edit screen and its controller: the bound fields, the choice maps
 * for the type selectors, and the submitter, vendor, facility and VISN that access checks need.
 * The status predicates compare the status pair's label with the name of a QIRStatusTypeEnum
 * constant. The isSame methods compare the form with a signed-in User. A caller must set the
 * status, submitter and ids before asking any of them, or they answer false.
 */
package gov.va.med.ccht.ui.model;

import gov.va.med.ccht.model.User;
import gov.va.med.ccht.model.qir.QIRAttachment;
import gov.va.med.ccht.model.qir.QIRStatusTypeEnum;
import gov.va.med.fw.ui.model.TermType;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.web.multipart.MultipartFile;

/**
 * The QIR edit screen's form. The status, facility and vendor are label and value pairs; the
 * status value is the status code.
 */
public class QIRForm
{
	private String id;
	private String fromPage;
	private boolean readOnly;
	private String submittedDateAsString;
	private Map<String, String> qirTypes;
	private Map<String, String> dmpQirTypes;
	/**
	 * hasStatus reads only this pair's label, so the label must spell the enum constant exactly,
	 * with the same case.
	 */
	private TermType qirStatusType;
	private String headline;
	private TermType facility;
	private TermType vendor;
	/**
	 * Facility id is kept as text and vendor id as an Integer; isSameFacility and isSameVendor
	 * turn the user's ids into text before comparing.
	 */
	private String selectedFacilityId;
	private Integer selectedVendorId;
	private String qirType;
	private String dmpQirType;
	private String complaint;
	private String remarks;
	private String vendorActions;
	private Date vendorResponseDueDate;
	private List<QIRAttachment> attachments;
	/**
	 * Files bound from the multipart request parts named attachmentFiles.
	 */
	private MultipartFile[] attachmentFiles;
	/**
	 * User name of the submitter; isSameSubmittedBy compares against it, and it has no getter.
	 */
	private String submittedBy;
	/**
	 * isSameVisn compares against this with equals, without converting to text.
	 */
	private Long visnId;

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getFromPage()
	{
		return fromPage;
	}

	public void setFromPage(String fromPage)
	{
		this.fromPage = fromPage;
	}

	public boolean isReadOnly()
	{
		return readOnly;
	}

	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}

	public String getSubmittedDateAsString()
	{
		return submittedDateAsString;
	}

	public void setSubmittedDateAsString(String submittedDateAsString)
	{
		this.submittedDateAsString = submittedDateAsString;
	}

	public Map<String, String> getQirTypes()
	{
		return qirTypes;
	}

	public void setQirTypes(Map<String, String> qirTypes)
	{
		this.qirTypes = qirTypes;
	}

	public Map<String, String> getDmpQirTypes()
	{
		return dmpQirTypes;
	}

	public void setDmpQirTypes(Map<String, String> dmpQirTypes)
	{
		this.dmpQirTypes = dmpQirTypes;
	}

	public TermType getQirStatusType()
	{
		return qirStatusType;
	}

	public void setQirStatusType(TermType qirStatusType)
	{
		this.qirStatusType = qirStatusType;
	}

	public String getHeadline()
	{
		return headline;
	}

	public void setHeadline(String headline)
	{
		this.headline = headline;
	}

	public TermType getFacility()
	{
		return facility;
	}

	public void setFacility(TermType facility)
	{
		this.facility = facility;
	}

	public TermType getVendor()
	{
		return vendor;
	}

	public void setVendor(TermType vendor)
	{
		this.vendor = vendor;
	}

	public String getSelectedFacilityId()
	{
		return selectedFacilityId;
	}

	public void setSelectedFacilityId(String selectedFacilityId)
	{
		this.selectedFacilityId = selectedFacilityId;
	}

	public Integer getSelectedVendorId()
	{
		return selectedVendorId;
	}

	public void setSelectedVendorId(Integer selectedVendorId)
	{
		this.selectedVendorId = selectedVendorId;
	}

	public String getQirType()
	{
		return qirType;
	}

	public void setQirType(String qirType)
	{
		this.qirType = qirType;
	}

	public String getDmpQirType()
	{
		return dmpQirType;
	}

	public void setDmpQirType(String dmpQirType)
	{
		this.dmpQirType = dmpQirType;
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

	public void setAttachments(List<QIRAttachment> attachments)
	{
		this.attachments = attachments;
	}

	public MultipartFile[] getAttachmentFiles()
	{
		return attachmentFiles;
	}

	public void setAttachmentFiles(MultipartFile[] attachmentFiles)
	{
		this.attachmentFiles = attachmentFiles;
	}

	public void setSubmittedBy(String submittedBy)
	{
		this.submittedBy = submittedBy;
	}

	public void setVisnId(Long visnId)
	{
		this.visnId = visnId;
	}

	public boolean isNew()
	{
		return hasStatus(QIRStatusTypeEnum.New);
	}

	public boolean isApproved()
	{
		return hasStatus(QIRStatusTypeEnum.Approved);
	}

	public boolean isClosed()
	{
		return hasStatus(QIRStatusTypeEnum.Closed);
	}

	public boolean isWithdrawn()
	{
		return hasStatus(QIRStatusTypeEnum.Withdrawn);
	}

	public boolean isReplied()
	{
		return hasStatus(QIRStatusTypeEnum.Replied);
	}

	public boolean isAgreed()
	{
		return hasStatus(QIRStatusTypeEnum.Agreed);
	}

	/**
	 * With no status pair every predicate is false. A label "New" makes isNew true and the others
	 * false, while a label "new" makes all of them false.
	 */
	private boolean hasStatus(QIRStatusTypeEnum status)
	{
		return qirStatusType != null && status.name().equals(qirStatusType.getLabel());
	}

	public boolean isSameSubmittedBy(User user)
	{
		// The user must not be null; a null submittedBy yields false.
		return user.getUsername().equals(submittedBy);
	}

	public boolean isSameVendor(User user)
	{
		// Both ids go through String.valueOf, so vendor id 7 matches selected id 7 whatever the
		// numeric type. A null id on both sides becomes "null" on both sides and matches. A user
		// with no vendor gives false.
		return user.getVendor() != null && String.valueOf(user.getVendor().getId()).equals(String.valueOf(selectedVendorId));
	}

	public boolean isSameVisn(User user)
	{
		// Returns false when the user has no VISN; otherwise the VISN id must equal visnId as an
		// object.
		return user.getVisn() != null && user.getVisn().getId().equals(visnId);
	}

	public boolean isSameFacility(User user)
	{
		// The facility id becomes text to match the selection, so id 523 matches "523"; a user
		// with no facility gives false.
		return user.getFacility() != null && String.valueOf(user.getFacility().getId()).equals(selectedFacilityId);
	}
}
