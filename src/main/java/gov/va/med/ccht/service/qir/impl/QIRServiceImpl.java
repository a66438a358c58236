/*
 * Reads and saves QIRs by passing each call to the injected QIRDAO. None of these methods declares
 * a checked exception, although the interface allows ServiceException, so DAO failures reach the
 * caller as thrown.
 */
package gov.va.med.ccht.service.qir.impl;

import gov.va.med.ccht.model.qir.QIR;
import gov.va.med.ccht.model.qir.QIRStatusType;
import gov.va.med.ccht.persistent.QIRDAO;
import gov.va.med.ccht.service.common.impl.AbstractBusinessService;
import gov.va.med.ccht.service.qir.QIRService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class QIRServiceImpl extends AbstractBusinessService implements QIRService
{
	@Autowired
	private QIRDAO qirDAO;

	public QIR getQIR(Long id)
	{
		return qirDAO.findById(id);
	}

	public void updateQIR(QIR qir)
	{
		qirDAO.saveQIR(qir);
	}

	public List<QIRStatusType> getAllQIRStatusTypes()
	{
		return qirDAO.findAllQIRStatusTypes();
	}
}
