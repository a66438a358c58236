/*
 * Serves the view and edit page for one QIR and its status-change buttons. showEditQirForm builds
 * a QIRForm from the stored QIR and keeps it in the session as "command". Each POST handler reuses
 * that session form, with only whitelisted fields bound from the request, and runs it through
 * processSubmission. processSubmission checks the matching permission flag computed by
 * addReferenceData, then converts the form into the QIR, adds attachments and saves it. The status
 * lookups filled in afterPropertiesSet supply the target status codes used by the Agree, Approve,
 * Withdraw, Reply and Close handlers.
 */
package gov.va.med.ccht.controller;

import gov.va.med.ccht.controller.validators.QIRFormValidator;
import gov.va.med.ccht.model.User;
import gov.va.med.ccht.model.qir.DmpQirType;
import gov.va.med.ccht.model.qir.QIR;
import gov.va.med.ccht.model.qir.QIRStatusType;
import gov.va.med.ccht.model.qir.QIRStatusTypeEnum;
import gov.va.med.ccht.model.qir.QIRType;
import gov.va.med.ccht.service.common.TerminologyCache;
import gov.va.med.ccht.service.qir.QIRService;
import gov.va.med.ccht.ui.common.UserNotifier;
import gov.va.med.ccht.ui.interceptor.CommonReferenceDataInterceptor;
import gov.va.med.ccht.ui.model.QIRForm;
import gov.va.med.fw.model.lookup.Lookup;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.ui.conversion.ConversionServiceException;
import gov.va.med.fw.ui.model.TermType;
import gov.va.med.fw.util.DateUtils;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.naming.SizeLimitExceededException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.validation.Valid;

import org.apache.commons.lang3.Validate;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpStatus;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ExtendedModelMap;
import org.springframework.ui.Model;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.bind.support.SessionStatus;
import org.springframework.web.server.ResponseStatusException;

@Controller
@SessionAttributes(value = { "command" })
public class EditQIRContoller implements InitializingBean
{
	private Logger logger = Logger.getLogger(getClass());

	@Autowired
	private QIRConversionService qirConversionService;

	@Autowired
	private QIRFormValidator validator;

	// Upper limit, in bytes, on the combined size of attachments passed to
	// NewQIRController.addAttachments; afterPropertiesSet rejects a value that is zero or
	// negative.
	@Value("${qir.maxCombinedAttachmentBytes}")
	private int maxCombinedAttachmentLength;
	
	public int getMaxCombinedAttachmentLength()
	{
		return maxCombinedAttachmentLength;
	}

	@Autowired
	private QIRService qirService;
	
	@Autowired
	protected TerminologyCache terminologyCache;
	
	@Autowired
	protected UserNotifier userNotifier;

	// Filled once in afterPropertiesSet from the service's status list, matched through
	// QIRStatusTypeEnum; the submit handlers read their codes as the target status.
	private QIRStatusType qirStatusTypeNew;
	private QIRStatusType qirStatusTypeApproved;
	private QIRStatusType qirStatusTypeClosed;
	private QIRStatusType qirStatusTypeWithdrawn;
	private QIRStatusType qirStatusTypeReplied;
	private QIRStatusType qirStatusTypeAgreed;
	
	// Only these five fields are bound from request parameters, so id, status, fromPage and the
	// other values of the session form keep what buildForm put there.
	@InitBinder
	public void initBinder(WebDataBinder binder)
	{
		String[] allowedFields = { "complaint", "remarks", "vendorActions", "attachments", "attachmentFiles" };
		binder.setAllowedFields(allowedFields);
	}

	// Builds a fresh form for the selected QIR, stores it as the session attribute "command" for
	// the later POSTs, and adds the button and field flags for the page.
	@RequestMapping(value = "/manageQirs.html", method = RequestMethod.GET)
	public String showEditQirForm(@RequestParam String selectedQIR, @RequestParam String fromPage, @RequestParam String editMode, Model model) throws Exception
	{
		if (!fromPage.matches("/?\\w[\\w./?=&-]*"))
		{
			throw new ResponseStatusException(HttpStatus.BAD_REQUEST, "fromPage must be a page of this application");
		}
		// Only the exact editMode "View" makes the form read-only; any other value, including
		// "view", gives an editable form.
		QIRForm qirForm = buildForm(selectedQIR, fromPage, "View".equals(editMode));
		model.addAttribute("command", qirForm);
		addReferenceData(model, qirForm);

		return "editQir";
	}
	
	// Chosen over showEditQirForm when a PDF parameter is present, and renders the "CCHT" view.
	@RequestMapping(value = "/manageQirs.html", params = "PDF", method = RequestMethod.GET)
	public String doPDFRequest(@RequestParam String selectedQIR, Model model) throws Exception
	{
		return "CCHT";
	}

	@RequestMapping(value = "/editQir.html", method = RequestMethod.POST, params = "Update")
	public String submitUpdateQIR(@ModelAttribute("command") @Valid QIRForm command, BindingResult result, Model model, SessionStatus status, HttpSession session, HttpServletRequest request) throws Exception
	{
		// Runs the edit checks after the @Valid bean validation, so both sets of errors reach
		// processSubmission together; a null status leaves the current status unchanged.
		validator.validateEditQir(command, result);
		return processSubmission(command, result, model, status, request, null, "canSubmit");
	}

	@RequestMapping(value = "/editQir.html", method = RequestMethod.POST, params = "Agree")
	public String submitAgreeQIR(@ModelAttribute("command") QIRForm command, BindingResult result, Model model, SessionStatus status, HttpServletRequest request) throws Exception
	{
		validator.validateAgreeQir(command, result);
		return processSubmission(command, result, model, status, request, new TermType("Agreed", qirStatusTypeAgreed.getCode()), "canAgree");
	}

	@RequestMapping(value = "/editQir.html", method = RequestMethod.POST, params = "Approve")
	public String submitApproveQIR(@ModelAttribute("command") QIRForm command, BindingResult result, Model model, SessionStatus status, HttpServletRequest request) throws Exception
	{
		return processSubmission(command, result, model, status, request, new TermType("Approved", qirStatusTypeApproved.getCode()), "canApprove");
	}

	// Also accepts GET, so a Withdraw parameter on a plain link reaches the same permission check
	// and save.
	@RequestMapping(value = "/editQir.html", method =
	{ RequestMethod.POST, RequestMethod.GET }, params = "Withdraw")
	public String submitWithdrawQIR(@ModelAttribute("command") QIRForm command, BindingResult result, Model model, SessionStatus status, HttpServletRequest request) throws Exception
	{
		return processSubmission(command, result, model, status, request, new TermType("Withdrawn", qirStatusTypeWithdrawn.getCode()), "canWithdraw");
	}

	@RequestMapping(value = "/editQir.html", method = RequestMethod.POST, params = "Reply")
	public String submitReplyQIR(@ModelAttribute("command") QIRForm command, BindingResult result, Model model, SessionStatus status, HttpServletRequest request) throws Exception
	{
		validator.validateReplyQir(command, result);
		return processSubmission(command, result, model, status, request, new TermType("Replied", qirStatusTypeReplied.getCode()), "canReply");
	}

	@RequestMapping(value = "/editQir.html", method = RequestMethod.POST, params = "Close")
	public String submitCloseQIR(@ModelAttribute("command") QIRForm command, BindingResult result, Model model, SessionStatus status, HttpServletRequest request) throws Exception
	{
		return processSubmission(command, result, model, status, request, new TermType("Closed", qirStatusTypeClosed.getCode()), "canClose");
	}

	// The permission name must be one of the flag keys that addReferenceData writes, such as
	// "canClose"; any other name is never TRUE and is always denied.
	private String processSubmission(QIRForm command, BindingResult result, Model model, SessionStatus status, HttpServletRequest request, TermType newStatus, String permission) throws Exception, 
		ServiceException, ConversionServiceException, SizeLimitExceededException
	{
		// The buttons that the page shows are the actions that the user may take.
		Model permissions = new ExtendedModelMap();
		// The flags are computed into a separate model so the check does not add attributes to the
		// response model; they come from the session form's current status and the current user.
		addReferenceData(permissions, command);
		if (!Boolean.TRUE.equals(permissions.getAttribute(permission)))
		{
			throw new AccessDeniedException(permission + " is not granted");
		}
		// Validation errors send the user back to the page with fresh flags, and nothing is loaded
		// or saved.
		if (result.hasErrors())
		{
			addReferenceData(model, command);
			return "editQir";
		}
		// The id comes from the session form, because the binder does not accept it from the
		// request; if no QIR is found, nothing is saved but the session is still cleared and the
		// user redirected.
		QIR qir = qirService.getQIR(new Long(command.getId()));
		if (qir != null)
		{
			TermType currentStatus = command.getQirStatusType();
			// The new status is set on the form before conversion, so convertToQIR copies it into
			// the entity.
			if (newStatus != null)
			{
				command.setQirStatusType(newStatus);
			}
			qirConversionService.convertToQIR(command, qir);
			try
			{
				// Runs after conversion so the attachments go onto the already updated entity; it
				// throws SizeLimitExceededException when the combined size limit is exceeded.
				NewQIRController.addAttachments(command, qir, terminologyCache, qirService, request, maxCombinedAttachmentLength);
			}
			catch (SizeLimitExceededException e)
			{
				// Puts back the status taken before the change, so the page shown again shows the
				// old status and flags instead of the intended one.
				command.setQirStatusType(currentStatus);
				result.reject("fileSizeExceeded");
				addReferenceData(model, command);
				return "editQir";
			}
			qirService.updateQIR(qir);
			userNotifier.notifyUserOnceWithMessage(request, "QIR updated successfully.");
		}
		// Ends the session attribute only on the success path; the error returns above keep
		// "command" for the next POST.
		status.setComplete();
		return "redirect:" + command.getFromPage();
	}

	@RequestMapping(value = "/editQir.html", method =
	{ RequestMethod.POST, RequestMethod.GET }, params = "PDF")
	public String showPDF(Model model)
	{
		return "CCHT";
	}

	// Checks are tried in order and the first match wins: an approver always passes, then the
	// submitter with Create, Withdraw or Update, then a vendor with Update on its own vendor's
	// QIR, then VISN or facility administrators on their own VISN or facility.
	private boolean enableUpdate(QIRForm qir)
	{
		// Approver can update any field.
		// Submitter can update certain fields.
		// Vendor can update only the QIRs of its own vendor.
		// VISN Admin can update any field for any QIR from that VISN.
		// Facility Admin can update any field for any QIR from that Facility.
		User user = getCurrentUser();
		// Approvers can update anything.
		if (canApprove())
		{
			return true;
		}
		if (qir.isSameSubmittedBy(user) && (canCreate() || canWithdraw() || canUpdate()))
		{
			return true;
		}
		if (isVendor() && canUpdate() && qir.isSameVendor(user))
		{
			return true;
		}
		if (isVisnAdmin() && qir.isSameVisn(user))
		{
			return true;
		}
		if (isFacilityAdmin() && qir.isSameFacility(user))
		{
			return true;
		}
		return false;
	}

	// Writes every flag on each call, defaulting to false, so a closed or withdrawn form gets all
	// buttons off, remarks disabled and the due date hidden; the same flags both drive the page
	// and gate processSubmission.
	private void addReferenceData(Model model, QIRForm qirForm) throws Exception
	{
		User user = getCurrentUser();

		boolean enableSubmit = false;
		boolean enableReply = false;
		boolean enableApprove = false;
		boolean enableWithdraw = false;
		boolean enableAgree = false;
		boolean enableClose = false;
		boolean enableVendorResponseDate = false;
		boolean enableRemarks = false;
		boolean enableActions = false;

		Date vendorResponseDueDate = qirForm.getVendorResponseDueDate();

		// Withdrawn or Closed QIRs are always read-only.
		if (!qirForm.isClosed() && !qirForm.isWithdrawn())
		{
			// Submit depends only on enableUpdate and not on the status, as long as the QIR is
			// neither closed nor withdrawn.
			enableSubmit = enableUpdate(qirForm);

			enableVendorResponseDate = (vendorResponseDueDate != null);

			if (qirForm.isNew()) // If Status = New then
			{
				enableApprove = canApprove();
				// A National Administrator may withdraw any new QIR, while others need Withdraw
				// QIR and must be its submitter.
				enableWithdraw = user.isPermissionGranted("National Administrator") || (canWithdraw() && qirForm.isSameSubmittedBy(user));
			}
			else if (qirForm.isApproved()) // If Status = Approved then
			{
				// Reply button is for Vendors only.
				if (user.getVendor() != null)
				{
					enableReply = canReply() && qirForm.isSameVendor(user);
				}
				enableClose = canClose();
			}
			else if (qirForm.isReplied()) // If Status = Replied then
			{
				// enable the vendor section (enableActions)
				enableActions = canReply() && qirForm.isSameVendor(user);
				// Enable Agree/Close
				enableAgree = canAgree() && qirForm.isSameSubmittedBy(user);
				enableClose = canClose();
				enableReply = canReply() && qirForm.isSameVendor(user);
				// Enable the vendor response due date
				enableVendorResponseDate = vendorResponseDueDate != null;
			}
			else if (qirForm.isAgreed()) // If Status = Agreed then
			{
				enableClose = canClose();
				enableReply = canReply() && qirForm.isSameVendor(user);
				enableVendorResponseDate = vendorResponseDueDate != null;
			}

			// After this line enableActions is true whenever enableReply is, so the next line
			// works out to remarks being enabled exactly when reply is off: with reply on, actions
			// is on and remarks is false; with reply off, remarks is true.
			enableActions |= enableReply;
			enableRemarks = !enableReply || !enableActions;
		}

		model.addAttribute("canSubmit", enableSubmit);
		model.addAttribute("canApprove", enableApprove);
		model.addAttribute("canWithdraw", enableWithdraw);
		model.addAttribute("canAgree", enableAgree);
		model.addAttribute("canReply", enableReply);
		model.addAttribute("canClose", enableClose);
		model.addAttribute("userIsVendor", isVendor());
		model.addAttribute("title", buildEditFormTitle(qirForm));
		model.addAttribute("enableRemarks", enableRemarks);
		model.addAttribute("showVendorResponseDueDate", enableVendorResponseDate);
		// The formatted date is added only when shown, so the page gets
		// "vendorResponseDueDateAsString" only when the form has a due date.
		if (enableVendorResponseDate)
		{
			String vendorResponseDueDateAsString = DateUtils.format(vendorResponseDueDate, "MM/dd/yyyy");
			model.addAttribute("vendorResponseDueDateAsString", vendorResponseDueDateAsString);
		}
	}

	// selectedQIR must parse as a Long, or new Long throws NumberFormatException before any
	// lookup; the form keeps the raw string as its id.
	private QIRForm buildForm(String selectedQIR, String fromPage, boolean readOnly) throws Exception
	{
		QIR qir = qirService.getQIR(new Long(selectedQIR));

		QIRForm qirForm = new QIRForm();
		qirForm.setId(selectedQIR);
		this.qirConversionService.convertToQIRForm(qir, qirForm);
		qirForm.setFromPage(fromPage);
		qirForm.setReadOnly(readOnly);

		qirForm.setSubmittedDateAsString(DateUtils.format(qir.getSubmittedDate(), "MM/dd/yyyy"));

		List<DmpQirType> terms = terminologyCache.getTerms(DmpQirType.class);
		// LinkedHashMap keeps the order of the cached terms, so the options appear in the cache's
		// order, keyed by code as a string.
		Map<String, String> dmpQirTypes = new LinkedHashMap<String, String>();
		for (DmpQirType t : terms)
		{
			dmpQirTypes.put(t.getCode().toString(), t.getName());
		}
		qirForm.setDmpQirTypes(dmpQirTypes);
		List<QIRType> qirTypes = terminologyCache.getTerms(QIRType.class);
		Map<String, String> qirTypeMap = new LinkedHashMap<String, String>();
		for (Lookup t : qirTypes)
		{
			qirTypeMap.put(t.getCode().toString(), t.getName());
		}
		qirForm.setQirTypes(qirTypeMap);
		return qirForm;
	}

	// Builds a title such as "TN: 42 - Approved - Scale reading lost; " followed by the current
	// user's display name, a space and the facility label.
	private String buildEditFormTitle(QIRForm qirForm)
	{
		StringBuilder title = new StringBuilder();
		title.append("TN: ");
		title.append(qirForm.getId());
		title.append(" - ");
		title.append(qirForm.getQirStatusType().getLabel());
		title.append(" - ");
		title.append(qirForm.getHeadline());
		title.append("; ");
		title.append(getUserName());
		title.append(" ");
		title.append(qirForm.getFacility().getLabel());
		return title.toString();
	}

	// Each permission helper reads the current user again on every call; none of them caches the
	// result.
	private boolean canApprove()
	{
		return getCurrentUser().isPermissionGranted("Approve QIR");
	}

	private boolean canCreate()
	{
		return getCurrentUser().isPermissionGranted("Create QIR");
	}

	private boolean canWithdraw()
	{
		return getCurrentUser().isPermissionGranted("Withdraw QIR");
	}

	private boolean canReply()
	{
		return getCurrentUser().isPermissionGranted("Reply QIR");
	}

	private boolean canUpdate()
	{
		return getCurrentUser().isPermissionGranted("Update QIR");
	}

	private boolean canClose()
	{
		return getCurrentUser().isPermissionGranted("Close QIR");
	}

	private boolean canAgree()
	{
		return getCurrentUser().isPermissionGranted("Agree QIR");
	}

	// True only for a National Administrator on a QIR that is neither closed nor withdrawn.
	public boolean canEditIsDmpIssue(QIRForm form)
	{
		return isNationalAdmin() && !form.isClosed() && !form.isWithdrawn();
	}

	public boolean isNationalAdmin()
	{
		return getCurrentUser().isPermissionGranted("National Administrator");
	}

	private boolean isFacilityAdmin()
	{
		return getCurrentUser().isPermissionGranted("Facility Administrator");
	}

	private boolean isVisnAdmin()
	{
		return getCurrentUser().isPermissionGranted("VISN Administrator");
	}

	public boolean isVendor()
	{
		return getCurrentUser().isPermissionGranted("Vendor");
	}

	// Reads the user from the request interceptor, which may return null when there is no user of
	// type User.
	public static User getCurrentUser()
	{
		return CommonReferenceDataInterceptor.getCurrentUserAsOrNull(User.class);
	}

	public static String getUserName()
	{
		return CommonReferenceDataInterceptor.getCurrentUserDisplayName();
	}

	@Override
	public void afterPropertiesSet() throws Exception
	{
		Validate.notNull(qirService, "qirService must be set");
		// Fails startup unless the size property is a positive number.
		Validate.isTrue(maxCombinedAttachmentLength > 0, "maxCombinedAttachmentLength must be set");

		// Statuses without a matching enum constant are ignored; any handler whose status is
		// missing from this list would read null when it asks for the code.
		List<QIRStatusType> statuses = qirService.getAllQIRStatusTypes();
		statuses.forEach(status -> 
		{
			QIRStatusTypeEnum statusEnum = QIRStatusTypeEnum.toEnum(status);
			if (statusEnum == QIRStatusTypeEnum.New)
			{
				qirStatusTypeNew = status;
			}
			else if (statusEnum == QIRStatusTypeEnum.Approved)
			{
				qirStatusTypeApproved = status;
			}
			else if (statusEnum == QIRStatusTypeEnum.Closed)
			{
				qirStatusTypeClosed = status;
			}
			else if (statusEnum == QIRStatusTypeEnum.Withdrawn)
			{
				qirStatusTypeWithdrawn = status;
			}
			else if (statusEnum == QIRStatusTypeEnum.Replied)
			{
				qirStatusTypeReplied = status;
			}
			else if (statusEnum == QIRStatusTypeEnum.Agreed)
			{
				qirStatusTypeAgreed = status;
			}
		});
	}
}
