/*
 * Reads report lookups through a JdbcTemplate. getModalityType lists the types of one modality
 * ordered by name, each as a TermType of name and id. Database errors are wrapped in DAOException.
 */
package gov.va.med.ccht.persistent.impl;

import gov.va.med.ccht.model.common.DeviceTrackerLog;
import gov.va.med.ccht.persistent.ReportsDAO;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.ui.model.TermType;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class ReportsDAOImpl implements ReportsDAO
{
	@Autowired
	private JdbcTemplate jdbcTemplate;

	public List<TermType> getModalityType(int modalityId) throws DAOException
	{
		try
		{
			// An unknown modality id yields an empty list.
			return jdbcTemplate.query("SELECT id, name FROM ModalityType WHERE modality_id = ? ORDER BY name", (rs, i) -> new TermType(rs.getString("name"), rs.getString("id")), modalityId);
		}
		catch (DataAccessException e)
		{
			throw new DAOException(e.getMessage(), e);
		}
	}

	public void setVendorComplianceReportCompletion(List<DeviceTrackerLog> dataTableList)
	{
		throw new UnsupportedOperationException();
	}
}
