/*
 * Checks a QIRForm's fields for each QIR action and records failures in a Spring Errors object:
 * validate covers a new QIR, and validateEditQir, validateReplyQir and validateAgreeQir cover
 * later steps. Each method adds the global errorBlockTitle error once, just before its first field
 * error, by clearing a local notDirty flag, so one heading sits above the field messages.
 */
package gov.va.med.ccht.controller.validators;

import gov.va.med.ccht.ui.model.QIRForm;
import gov.va.med.fw.util.StringUtils;

import org.springframework.stereotype.Component;
import org.springframework.validation.BindingResult;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

@Component
public class QIRFormValidator implements Validator {

	@Override
	public boolean supports(Class<?> clazz) {
		// Accepts QIRForm and any subclass, which keeps the cast in validate from failing when
		// Spring calls it.
		return QIRForm.class.isAssignableFrom(clazz);
	}

	/* (non-Javadoc)
	 * @see org.springframework.validation.Validator#validate(java.lang.Object, org.springframework.validation.Errors)
	 */
	@Override
	public void validate(Object target, Errors errors) {	
		QIRForm qirForm = (QIRForm)target;
			
		boolean notDirty = true;
		
		// Only null or zero length fails, so a headline of spaces passes.
		if( qirForm.getHeadline() == null || qirForm.getHeadline().length() == 0)
		{
			// Headline is checked first, so notDirty is still true here and the title is added
			// without testing it.
			errors.reject("errorBlockTitle", "Error Message(s):");
	    	notDirty = false;
			errors.rejectValue("headline", "NotEmpty.command.headline", "  - Headline is required.");
		}

		// A value of "-1" also counts as no facility chosen; for example, a blank headline plus
		// "-1" gives one title error and two field errors.
		if( qirForm.getSelectedFacilityId() == null || qirForm.getSelectedFacilityId().length() == 0 
				|| qirForm.getSelectedFacilityId().equalsIgnoreCase("-1"))
		{
			if (notDirty)
			{
				errors.reject("errorBlockTitle", "Error Message(s):");
				notDirty = false;
			}
			errors.rejectValue("selectedFacilityId", "Min.command.selectedFacilityId", " - Facility is required.");
		}

		// Any vendor id of zero or below counts as no vendor chosen.
		if( qirForm.getSelectedVendorId().intValue() < 1)
		{

			if (notDirty)
			{
				errors.reject("errorBlockTitle", "Error Message(s):");
				notDirty = false;
			}
			errors.rejectValue("selectedVendorId", "Min.command.selectedVendorId", " - Vendor is required.");
		}
		if( qirForm.getComplaint() == null || qirForm.getComplaint().length() == 0)
		{
			if (notDirty)
			{
				errors.reject("errorBlockTitle", "Error Message(s):");
				notDirty = false;
			}
			errors.rejectValue("complaint", "NotEmpty.command.complaint", " - Cause of Complaint is required.");
		}			
		if( qirForm.getRemarks() == null || qirForm.getRemarks().length() == 0) 
		{
			if (notDirty)
			{
				errors.reject("errorBlockTitle", "Error Message(s):");
				notDirty = false;
			}
			errors.rejectValue("remarks", "NotEmpty.command.remarks", " - Recommendations and Remarks is required.");
		}		
		
	}
	
	public void validateEditQir(QIRForm command, Errors errors) {
		boolean notDirty = true;
		
		if( command.getComplaint() == null || command.getComplaint().length() == 0)
		{
			if (notDirty)
			{
				errors.reject("errorBlockTitle", "Error Message(s):");
				notDirty = false;
			}
			errors.rejectValue("complaint", "NotEmpty.command.complaint", " - Cause of Complaint is required.");
		}			
	}

	public void validateReplyQir(QIRForm command, Errors errors) {
		boolean notDirty = true;
		
		// Unlike the other checks, this one uses StringUtils.isBlank instead of a length test.
		if( StringUtils.isBlank(command.getVendorActions())) {
			if (notDirty) {
 				errors.reject("errorBlockTitle", "Error Message(s):");
				notDirty = false;
			}
			errors.rejectValue("vendorActions", "", "Vendor Actions is required.");
		}		
		
	}

	/**
	 * Agreeing needs no input checks, so errors is left unchanged.
	 */
	public void validateAgreeQir(QIRForm command, BindingResult errors) {
		// nothing to validate
		
	}	
	

}
