/*
 * Declares QIR persistence: saving, finding, searching and deleting QIRs, plus lookups and upkeep
 * for QIR status types and attachments.
 */
package gov.va.med.ccht.persistent;

import gov.va.med.ccht.model.qir.QIR;
import gov.va.med.ccht.model.qir.QIRAttachment;
import gov.va.med.ccht.model.qir.QIRSearchParameters;
import gov.va.med.ccht.model.qir.QIRSearchResult;
import gov.va.med.ccht.model.qir.QIRStatusType;

import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * 
 * QIR Data access object - handles all QIR transactions
 *
 */
public interface QIRDAO  {

	public QIR saveQIR(final QIR qir);

	/**
	 * Returns ids as strings, unlike the Long ids taken by findById and findByIds.
	 */
	public List<String> getVendorResponseDueQIRIds();

	/**
	 * Takes a primitive long, so a null id cannot be passed.
	 */
	public Date getVendorResponseDueDate(long id);

	public List<QIR> findByIds(final Collection<Long> ids);

	public QIR findById(final Long id);
	
	public List<QIRStatusType> findAllQIRStatusTypes();
	
	/**
	 * Looks a status type up by its name rather than by an id.
	 */
	public QIRStatusType findQIRStatusType(final String name);
	
	public List<QIRSearchResult> searchQIR(QIRSearchParameters parameters);

	public QIRAttachment findAttachmentById(Long id);

	public void updateAttachment(QIRAttachment attachment);

	public void deleteAttachment(Long id);

	public void insertQIRStatusType(QIRStatusType qirStatusType);

	public void deleteQIRStatusType(QIRStatusType qirStatusType);

	public void deleteQIR(QIR qir);

}
