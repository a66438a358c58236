/*
 * Reads and writes QIRs through a JdbcTemplate. findById joins the qir row to its status, type,
 * vendor, facility and VISN tables, builds the QIR, then adds its attachments. saveQIR updates the
 * editable columns, inserts attachments that have no id yet, and reloads the list the same way.
 * Reloaded attachments carry an id and file name but no content. findAllQIRStatusTypes lists the
 * status table ordered by code.
 */
package gov.va.med.ccht.persistent.impl;

import gov.va.med.ccht.model.qir.DmpQirType;
import gov.va.med.ccht.model.qir.QIR;
import gov.va.med.ccht.model.qir.QIRAttachment;
import gov.va.med.ccht.model.qir.QIRSearchParameters;
import gov.va.med.ccht.model.qir.QIRSearchResult;
import gov.va.med.ccht.model.qir.QIRStatusType;
import gov.va.med.ccht.model.qir.QIRType;
import gov.va.med.ccht.persistent.QIRDAO;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class QIRDAOImpl implements QIRDAO
{
	@Autowired
	private JdbcTemplate jdbcTemplate;

	/**
	 * Saves the QIR's complaint, remarks, vendor actions and status, and inserts its attachments
	 * that have no id yet; the QIR then holds its attachments as stored, ids included.
	 */
	public QIR saveQIR(final QIR qir)
	{
		// getStatus() must be non-null. A QIR whose id matches no row updates zero rows without an
		// error.
		jdbcTemplate.update("UPDATE qir SET complaint = ?, remarks = ?, vendor_actions = ?, status_code = ? WHERE id = ?", qir.getComplaint(), qir.getRemarks(),
				qir.getVendorActions(), qir.getStatus().getCode(), qir.getId());
		List<QIRAttachment> attachments = qir.getAttachments();
		// A save with no new files, where every attachment already has an id, skips both the
		// inserts and the reload.
		if (attachments.stream().anyMatch(attachment -> attachment.getId() == null))
		{
			for (QIRAttachment attachment : attachments)
			{
				if (attachment.getId() == null)
				{
					jdbcTemplate.update("INSERT INTO qir_attachment (qir_id, file_name, content) VALUES (?, ?, ?)", qir.getId(), attachment.getFileName(),
							attachment.getContent());
				}
			}
			// Swaps the in-memory entries for the stored rows so that new attachments get their
			// generated ids. The bytes just inserted are dropped from the list.
			attachments.clear();
			attachments.addAll(findAttachments(qir.getId()));
		}
		return qir;
	}

	/**
	 * Ids and names only, ordered by id; content is left null.
	 */
	private List<QIRAttachment> findAttachments(Long qirId)
	{
		return jdbcTemplate.query("SELECT id, file_name FROM qir_attachment WHERE qir_id = ? ORDER BY id",
				(rs, i) -> new QIRAttachment(rs.getLong("id"), rs.getString("file_name"), null), qirId);
	}

	public QIR findById(final Long id)
	{
		// The inner joins on status, vendor and facility mean a qir row missing any of these
		// yields no QIR. Type, DMP type and the facility's VISN are left-joined and may be absent.
		List<QIR> qirs = jdbcTemplate.query("SELECT q.*, s.name status_name, t.name qir_type_name, d.name dmp_qir_type_name, v.name vendor_name, f.name facility_name,"
				+ " f.visn_id facility_visn_id, fv.name facility_visn_name FROM qir q JOIN QIRStatusType s ON s.code = q.status_code"
				+ " LEFT JOIN QIRType t ON t.code = q.qir_type_code LEFT JOIN DmpQirType d ON d.code = q.dmp_qir_type_code JOIN vendor v ON v.id = q.vendor_id"
				+ " JOIN facility f ON f.id = q.facility_id LEFT JOIN visn fv ON fv.id = f.visn_id WHERE q.id = ?", (rs, i) ->
		{
			QIR qir = new QIR();
			qir.setId(rs.getLong("id"));
			qir.setHeadline(rs.getString("headline"));
			qir.setComplaint(rs.getString("complaint"));
			qir.setRemarks(rs.getString("remarks"));
			qir.setVendorActions(rs.getString("vendor_actions"));
			qir.setStatus(new QIRStatusType(rs.getString("status_code"), rs.getString("status_name")));
			// A null code gives a null QIRType. The DMP type below is handled the same way.
			String qirType = rs.getString("qir_type_code");
			qir.setQirType(qirType == null ? null : new QIRType(qirType, rs.getString("qir_type_name")));
			String dmpQirType = rs.getString("dmp_qir_type_code");
			qir.setDmpQirType(dmpQirType == null ? null : new DmpQirType(dmpQirType, rs.getString("dmp_qir_type_name")));
			// ModelRows reads vendor_id from q.* and the aliased vendor_name. The facility's VISN
			// comes from the facility_visn_ aliases.
			qir.setVendor(ModelRows.vendor(rs));
			qir.setFacility(ModelRows.facility(rs));
			qir.setSubmittedBy(rs.getString("submitted_by"));
			qir.setSubmittedDate(rs.getTimestamp("submitted_date"));
			qir.setVendorResponseDueDate(rs.getDate("vendor_response_due_date"));
			return qir;
		}, id);
		// An unknown id gives null, not an exception.
		if (qirs.isEmpty())
		{
			return null;
		}
		QIR qir = qirs.get(0);
		// Attachments are loaded after the row, without content.
		qir.getAttachments().addAll(findAttachments(id));
		return qir;
	}

	public List<QIRStatusType> findAllQIRStatusTypes()
	{
		return jdbcTemplate.query("SELECT code, name FROM QIRStatusType ORDER BY code", (rs, i) -> new QIRStatusType(rs.getString("code"), rs.getString("name")));
	}

	public List<String> getVendorResponseDueQIRIds()
	{
		throw new UnsupportedOperationException();
	}

	public Date getVendorResponseDueDate(long id)
	{
		throw new UnsupportedOperationException();
	}

	public List<QIR> findByIds(final Collection<Long> ids)
	{
		throw new UnsupportedOperationException();
	}

	public QIRStatusType findQIRStatusType(final String name)
	{
		throw new UnsupportedOperationException();
	}

	public List<QIRSearchResult> searchQIR(QIRSearchParameters parameters)
	{
		throw new UnsupportedOperationException();
	}

	public QIRAttachment findAttachmentById(Long id)
	{
		throw new UnsupportedOperationException();
	}

	public void updateAttachment(QIRAttachment attachment)
	{
		throw new UnsupportedOperationException();
	}

	public void deleteAttachment(Long id)
	{
		throw new UnsupportedOperationException();
	}

	public void insertQIRStatusType(QIRStatusType qirStatusType)
	{
		throw new UnsupportedOperationException();
	}

	public void deleteQIRStatusType(QIRStatusType qirStatusType)
	{
		throw new UnsupportedOperationException();
	}

	public void deleteQIR(QIR qir)
	{
		throw new UnsupportedOperationException();
	}
}
