/*
 * Renders the form under model key "command" as a PDF, one paragraph per field in the fixed order
 * of the table below. Each paragraph is the label, a colon and the value.
 */
package gov.va.med.ccht.ui.view;

import gov.va.med.ccht.ui.model.QIRForm;

import java.util.Map;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Component;
import org.springframework.web.servlet.view.document.AbstractPdfView;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;

/**
 * The view "CCHT": the QIR held in the session as "command", as a PDF document.
 */
@Component("CCHT")
public class QIRPdfView extends AbstractPdfView
{
	@Override
	protected void buildPdfDocument(Map<String, Object> model, Document document, PdfWriter writer, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		QIRForm qir = (QIRForm) model.get("command");
		// The status, facility and vendor pairs are dereferenced for their labels, so they must be
		// set; the remaining values may be null.
		String[][] lines = { { "TN", qir.getId() }, { "Status", qir.getQirStatusType().getLabel() }, { "Headline", qir.getHeadline() },
				{ "Facility", qir.getFacility().getLabel() }, { "Vendor", qir.getVendor().getLabel() }, { "Submitted Date", qir.getSubmittedDateAsString() },
				{ "Cause of Complaint", qir.getComplaint() }, { "Recommendations and Remarks", qir.getRemarks() }, { "Vendor Actions", qir.getVendorActions() } };
		for (String[] line : lines)
		{
			// A null value prints as nothing, so null remarks give "Recommendations and Remarks:
			// ".
			document.add(new Paragraph(line[0] + ": " + Objects.toString(line[1], "")));
		}
	}
}
