package gov.va.med.ccht.controller;

import gov.va.med.ccht.model.qir.QIR;
import gov.va.med.ccht.model.qir.QIRAttachment;
import gov.va.med.ccht.service.common.TerminologyCache;
import gov.va.med.ccht.service.qir.QIRService;
import gov.va.med.ccht.ui.model.QIRForm;

import java.io.IOException;
import java.util.Arrays;

import javax.naming.SizeLimitExceededException;
import javax.servlet.http.HttpServletRequest;

import org.springframework.web.multipart.MultipartFile;

public class NewQIRController
{
	/**
	 * Adds each file chosen in the form to the QIR's attachments, for the caller to save. Nothing is
	 * added when the files together are larger than maxCombinedAttachmentLength bytes.
	 */
	public static void addAttachments(QIRForm form, QIR qir, TerminologyCache terminologyCache, QIRService qirService, HttpServletRequest request, int maxCombinedAttachmentLength)
			throws SizeLimitExceededException, IOException
	{
		MultipartFile[] files = form.getAttachmentFiles() == null ? new MultipartFile[0] : form.getAttachmentFiles();
		long combinedLength = Arrays.stream(files).mapToLong(MultipartFile::getSize).sum();
		if (combinedLength > maxCombinedAttachmentLength)
		{
			throw new SizeLimitExceededException("The attached files are larger than " + maxCombinedAttachmentLength + " bytes.");
		}
		for (MultipartFile file : files)
		{
			if (!file.isEmpty())
			{
				qir.getAttachments().add(new QIRAttachment(null, file.getOriginalFilename(), file.getBytes()));
			}
		}
	}
}
