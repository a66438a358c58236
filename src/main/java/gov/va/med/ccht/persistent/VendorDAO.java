package gov.va.med.ccht.persistent;

import gov.va.med.ccht.model.common.Vendor;

import java.util.List;

/**
 * Supports creation and retrieval of {@link Vendor} model object(s).
 * 
 */
public interface VendorDAO {

	/**
	 * Returns all {@link Vendor}s.
	 * 
	 * @return Vendor list
	 */
	public List<Vendor> getVendors();

	/**
	 * Returns a {@link Vendor} with the given Id, else returns {@code null}.
	 * 
	 * @param vendorId
	 *            the vendor id.
	 * @return Vendor
	 */
	public Vendor getVendor(String vendorId);

	/**
	 * Insert a newly created {@link Vendor} into database.
	 * 
	 */
	public void insertVendor(Vendor vendor);

	/**
	 * Delete a {@link Vendor} from database.
	 * 
	 */
	public void deleteVendor(Vendor vendor);

}
