package gov.va.med.ccht.persistent.impl;

import gov.va.med.ccht.model.common.Facility;
import gov.va.med.ccht.model.common.Vendor;
import gov.va.med.ccht.model.common.Visn;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Reads the vendor, VISN and facility that a query joined in, each as null when its id is null.
 * The facility's VISN comes in the columns facility_visn_id and facility_visn_name.
 */
final class ModelRows
{
	static Vendor vendor(ResultSet rs) throws SQLException
	{
		Long id = rs.getObject("vendor_id", Long.class);
		return id == null ? null : new Vendor(id, rs.getString("vendor_name"));
	}

	static Visn visn(ResultSet rs, String prefix) throws SQLException
	{
		Long id = rs.getObject(prefix + "visn_id", Long.class);
		return id == null ? null : new Visn(id, rs.getString(prefix + "visn_name"));
	}

	static Facility facility(ResultSet rs) throws SQLException
	{
		Long id = rs.getObject("facility_id", Long.class);
		return id == null ? null : new Facility(id, rs.getString("facility_name"), visn(rs, "facility_"));
	}
}
