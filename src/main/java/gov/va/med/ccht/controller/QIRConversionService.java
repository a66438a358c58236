/*
 * Converts a QIR to the edit form and back. convertToQIRForm copies the QIR's fields into the
 * form, turning status, facility and vendor into TermTypes and ids. convertToQIR writes only
 * complaint, remarks, vendor actions and status back into the QIR. It resolves the status through
 * the shared TerminologyCache.
 */
package gov.va.med.ccht.controller;

import gov.va.med.ccht.model.qir.QIR;
import gov.va.med.ccht.model.qir.QIRStatusType;
import gov.va.med.ccht.service.common.TerminologyCache;
import gov.va.med.ccht.ui.model.QIRForm;
import gov.va.med.fw.ui.conversion.ConversionServiceException;
import gov.va.med.fw.ui.model.TermType;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Copies a QIR into the edit form, and the form's editable fields and status back into the QIR.
 */
@Component
public class QIRConversionService
{
	@Autowired
	private TerminologyCache terminologyCache;

	public void convertToQIRForm(QIR qir, QIRForm form)
	{
		form.setHeadline(qir.getHeadline());
		form.setComplaint(qir.getComplaint());
		form.setRemarks(qir.getRemarks());
		form.setVendorActions(qir.getVendorActions());
		// convertToQIR later reads this TermType's value back as the status code.
		form.setQirStatusType(new TermType(qir.getStatus().getName(), qir.getStatus().getCode()));
		form.setFacility(new TermType(qir.getFacility().getName(), String.valueOf(qir.getFacility().getId())));
		form.setSelectedFacilityId(String.valueOf(qir.getFacility().getId()));
		// Only the VISN, QIR type and DMP type are null-checked here; status, facility and vendor
		// are dereferenced directly.
		form.setVisnId(qir.getFacility().getVisn() == null ? null : qir.getFacility().getVisn().getId());
		form.setVendor(new TermType(qir.getVendor().getName(), String.valueOf(qir.getVendor().getId())));
		form.setSelectedVendorId(qir.getVendor().getId().intValue());
		form.setQirType(qir.getQirType() == null ? null : qir.getQirType().getCode());
		form.setDmpQirType(qir.getDmpQirType() == null ? null : qir.getDmpQirType().getCode());
		form.setSubmittedBy(qir.getSubmittedBy());
		form.setVendorResponseDueDate(qir.getVendorResponseDueDate());
		form.setAttachments(qir.getAttachments());
	}

	/**
	 * Headline, type, vendor, facility and dates on the form are ignored, the same columns saveQIR
	 * leaves untouched.
	 */
	public void convertToQIR(QIRForm form, QIR qir) throws ConversionServiceException
	{
		qir.setComplaint(form.getComplaint());
		qir.setRemarks(form.getRemarks());
		qir.setVendorActions(form.getVendorActions());
		String statusCode = form.getQirStatusType().getValue();
		// Finds the cached QIRStatusType with the form's code. An unknown code throws
		// ConversionServiceException after complaint, remarks and vendor actions were already set.
		qir.setStatus(terminologyCache.getTerms(QIRStatusType.class).stream().filter(s -> s.getCode().equals(statusCode)).findFirst()
				.orElseThrow(ConversionServiceException::new));
	}
}
