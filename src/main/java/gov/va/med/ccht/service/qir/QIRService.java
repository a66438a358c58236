package gov.va.med.ccht.service.qir;

import gov.va.med.ccht.model.qir.QIR;
import gov.va.med.ccht.model.qir.QIRStatusType;
import gov.va.med.fw.service.ServiceException;

import java.util.List;

public interface QIRService
{
	public QIR getQIR(Long id) throws ServiceException;

	/**
	 * Saves the QIR's fields and stores its attachments that are not stored yet.
	 */
	public void updateQIR(QIR qir) throws ServiceException;

	public List<QIRStatusType> getAllQIRStatusTypes() throws ServiceException;
}
