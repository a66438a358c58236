/*
 * Drives the QIR edit screen through MockMvc as the seeded users ann and vic and checks the rows
 * the controller writes. Each test opens QIR 1 with open, which starts a new session and remembers
 * the user. It then posts with submit, which reuses that session and user, so submit must come
 * after open. The qir helper reads one SQL expression from QIR 1's row, so one string can compare
 * several columns. The last test calls the form validator directly, without a request.
 */
package gov.va.med.ccht.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import gov.va.med.ccht.WebAppTest;
import gov.va.med.ccht.controller.validators.QIRFormValidator;
import gov.va.med.ccht.ui.model.QIRForm;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.validation.BeanPropertyBindingResult;

class EditQIRContollerTest extends WebAppTest
{
	@Autowired
	private QIRFormValidator validator;

	/**
	 * open replaces this each time, so nothing from an earlier open carries over.
	 */
	private MockHttpSession session = new MockHttpSession();

	private String user;

	/**
	 * Expects the editQir view, so an open that is refused fails here rather than in a later step.
	 */
	private MvcResult open(String user, String editMode) throws Exception
	{
		session = new MockHttpSession();
		this.user = user;
		return mockMvc.perform(get("/manageQirs.html").param("selectedQIR", "1").param("fromPage", "qirList.html").param("editMode", editMode)
				.session(session).with(httpBasic(user, "secret"))).andExpect(view().name("editQir")).andReturn();
	}

	private ResultActions submit(MockHttpServletRequestBuilder request) throws Exception
	{
		return mockMvc.perform(request.session(session).with(httpBasic(user, "secret")));
	}

	/**
	 * Accepts any SQL expression over the row, such as several columns joined with ||, and returns
	 * it as text; a NULL result comes back as null.
	 */
	private String qir(String column)
	{
		return jdbcTemplate.queryForObject("SELECT " + column + " FROM qir WHERE id = 1", String.class);
	}

	@Test
	void viewShowsTheTitleAndOnlyTheActionsTheUserMayTake() throws Exception
	{
		// On a New QIR ann may submit, approve and withdraw, but may not reply, agree or close,
		// and is not a vendor. The title joins id, status, headline, submitter name and facility.
		Map<String, Object> model = open("ann", "View").getModelAndView().getModel();
		assertEquals("TN: 1 - New - Scale reads wrong; Ann Smith Boston", model.get("title"));
		assertTrue(((QIRForm) model.get("command")).isReadOnly());
		assertEquals("true true true false false false false", String.join(" ", model.get("canSubmit").toString(), model.get("canApprove").toString(),
				model.get("canWithdraw").toString(), model.get("canReply").toString(), model.get("canAgree").toString(), model.get("canClose").toString(),
				model.get("userIsVendor").toString()));

		// Code 2 is the status that Approve leads to in eachActionStoresItsStatus; at that status
		// the vendor user vic may only reply.
		jdbcTemplate.update("UPDATE qir SET status_code = '2' WHERE id = 1");
		model = open("vic", "Edit").getModelAndView().getModel();
		assertEquals("false false false true false false true", String.join(" ", model.get("canSubmit").toString(), model.get("canApprove").toString(),
				model.get("canWithdraw").toString(), model.get("canReply").toString(), model.get("canAgree").toString(), model.get("canClose").toString(),
				model.get("userIsVendor").toString()));
	}

	@Test
	void updateSavesTheFormAndReturnsToFromPage() throws Exception
	{
		open("ann", "Edit");
		submit(post("/editQir.html").param("Update", "").param("complaint", "Off by 3 kg").param("remarks", "Recalibrate").param("headline", "Changed"))
				.andExpect(redirectedUrl("qirList.html"));

		// The headline keeps its seeded text although "Changed" was posted, so Update does not
		// store the headline.
		assertEquals("Off by 3 kg Recalibrate Scale reads wrong", qir("complaint || ' ' || remarks || ' ' || headline"));
		assertEquals("QIR updated successfully.", session.getAttribute("userMessage"));
	}

	@Test
	void updateWithoutComplaintShowsTheErrorAndSavesNothing() throws Exception
	{
		open("ann", "Edit");
		// An empty complaint fails with the NotEmpty code and the form is shown again.
		submit(post("/editQir.html").param("Update", "").param("complaint", "").param("remarks", "Recalibrate")).andExpect(view().name("editQir"))
				.andExpect(model().attributeHasFieldErrorCode("command", "complaint", "NotEmpty.command.complaint"));

		// Both columns keep their seeded values, remarks still null, so nothing was written.
		assertEquals("Off by 2 kg", qir("complaint"));
		assertEquals(null, qir("remarks"));
	}

	@Test
	void updateStoresAttachmentsUpToTheCombinedLimit() throws Exception
	{
		open("ann", "Edit");
		// 60 bytes is within the 100-byte combined limit, so the file is stored with its full
		// length.
		submit(multipart("/editQir.html").file(new MockMultipartFile("attachmentFiles", "scale.txt", "text/plain", new byte[60])).param("Update", "")
				.param("complaint", "c")).andExpect(redirectedUrl("qirList.html"));
		assertEquals("scale.txt 60", jdbcTemplate.queryForObject("SELECT file_name || ' ' || LENGTH(content) FROM qir_attachment WHERE qir_id = 1", String.class));

		open("ann", "Edit");
		// The two new files total 60 + 41 = 101 bytes, over the limit, so the form returns with
		// errors and only the first attachment row remains.
		submit(multipart("/editQir.html").file(new MockMultipartFile("attachmentFiles", "a.txt", "text/plain", new byte[60]))
				.file(new MockMultipartFile("attachmentFiles", "b.txt", "text/plain", new byte[41])).param("Update", "").param("complaint", "c"))
						.andExpect(view().name("editQir")).andExpect(model().attributeHasErrors("command"));
		assertEquals(1, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM qir_attachment", Integer.class));
	}

	@Test
	void eachActionStoresItsStatus() throws Exception
	{
		// Adds Agree and Close to the Test QIR Staff role, beyond the Approve and Withdraw it is
		// seeded with, as the Agree and Close rows below need.
		jdbcTemplate.update("INSERT INTO role_permission SELECT r.id, p.id FROM role r, permission p WHERE r.name = 'Test QIR Staff' AND p.name IN ('Agree QIR', 'Close QIR')");
		// user, action, status before, status after
		String[][] actions = { { "ann", "Approve", "1", "2" }, { "ann", "Withdraw", "1", "4" }, { "vic", "Reply", "2", "5" }, { "ann", "Agree", "5", "6" },
				{ "ann", "Close", "6", "3" } };
		for (String[] action : actions)
		{
			// Each row sets its own starting status, so the rows do not depend on each other; for
			// example, Reply starts from 2 and must leave 5.
			jdbcTemplate.update("UPDATE qir SET status_code = ? WHERE id = 1", action[2]);
			open(action[0], "Edit");
			submit(post("/editQir.html").param(action[1], "").param("vendorActions", "Replaced the scale")).andExpect(redirectedUrl("qirList.html"));
			assertEquals(action[3], qir("status_code"), action[1]);
		}
		assertEquals("Replaced the scale", qir("vendor_actions"));
	}

	@Test
	void anActionThePageDoesNotOfferIsRefused() throws Exception
	{
		open("vic", "Edit");
		// vic's page does not offer Approve, so posting it gets 403 and the status stays 1.
		submit(post("/editQir.html").param("Approve", "")).andExpect(status().isForbidden());

		assertEquals("1", qir("status_code"));
	}

	@Test
	void fromPageOutsideTheApplicationIsRefused() throws Exception
	{
		// An absolute URL outside the application as fromPage gets 400 before any page is shown.
		mockMvc.perform(get("/manageQirs.html").param("selectedQIR", "1").param("fromPage", "https://example.org/").param("editMode", "Edit")
				.with(httpBasic("ann", "secret"))).andExpect(status().isBadRequest());
	}

	@Test
	void replyWithoutVendorActionsShowsTheError() throws Exception
	{
		jdbcTemplate.update("UPDATE qir SET status_code = '2' WHERE id = 1");
		open("vic", "Edit");
		// Vendor actions made only of spaces count as empty, so Reply fails and the status stays
		// 2.
		submit(post("/editQir.html").param("Reply", "").param("vendorActions", "  ")).andExpect(view().name("editQir"))
				.andExpect(model().attributeHasFieldErrors("command", "vendorActions"));

		assertEquals("2", qir("status_code"));
	}

	@Test
	void pdfIsTheQirOfTheSession() throws Exception
	{
		open("ann", "Edit");
		// PDF together with a QIR id renders the form as application/pdf, and PDF content begins
		// with %PDF.
		MvcResult result = submit(get("/manageQirs.html").param("PDF", "").param("selectedQIR", "1")).andExpect(content().contentType("application/pdf")).andReturn();
		assertTrue(result.getResponse().getContentAsString().startsWith("%PDF"));

		// The post carries no QIR id, yet it still renders a PDF from the form that the earlier
		// open kept in the session.
		submit(post("/editQir.html").param("PDF", "")).andExpect(content().contentType("application/pdf"));
	}

	@Test
	void validateReportsTheTitleOnceAndEachEmptyField()
	{
		QIRForm form = new QIRForm();
		// A vendor id of 0 counts as no vendor, so it produces a selectedVendorId error like the
		// empty fields do.
		form.setSelectedVendorId(0);
		BeanPropertyBindingResult errors = new BeanPropertyBindingResult(form, "command");

		validator.validate(form, errors);

		// All the field errors share a single global errorBlockTitle error rather than one each.
		assertEquals(1, errors.getGlobalErrorCount());
		assertEquals("errorBlockTitle", errors.getGlobalError().getCode());
		for (String field : new String[] { "headline", "selectedFacilityId", "selectedVendorId", "complaint", "remarks" })
		{
			assertEquals(1, errors.getFieldErrorCount(field), field);
		}
		// Exactly the five listed fields fail, with one error each.
		assertEquals(5, errors.getFieldErrorCount());
	}
}
