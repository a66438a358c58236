package gov.va.med.ccht.persistent;

import gov.va.med.ccht.model.common.Facility;
import gov.va.med.ccht.model.common.SimpleFacility;
import gov.va.med.ccht.model.common.SimpleVisn;
import gov.va.med.fw.persistent.DAOException;

import java.util.List;

/**
 * Supports creation and retrieval of {@link Facility} model object(s).
 * 
 */
public interface FacilityDAO {
	
	/**
	 * Returns all {@link Facility}s.
	 * 
	 * @return Facility list
	 */
	public List<Facility> getFacilities();

	/**
	 * Returns a {@link Facility} with the given Id, else returns {@code null}.
	 * 
	 * @param facilityId
	 *            the facility id.
	 * @return Facility
	 */
	public Facility getFacility(String facilityId) throws DAOException ;
	
	/**
	 * Returns all {@link Facility}s that are aligned to a specific VISN.
	 * 
	 * @return Facility list
	 */
	public List<Facility> getFacilities(String visnId);

	/**
	 * Returns the lightweight SimpleFacility form for one VISN, which is given as a SimpleVisn
	 * object rather than an id string.
	 */
	public List<SimpleFacility> getSimpleFacilities(final SimpleVisn visn);

	/**
	 * Insert a newly created {@link Facility} into database.
	 * 
	 */
	public void insertFacility(Facility facility);

	/**
	 * Delete a {@link Facility} from database.
	 * 
	 */
	public void deleteFacility(Facility facility);

	/**
	 * Returns a {@link SimpleFacility} with the given Id, else returns
	 * {@code null}.
	 * 
	 * @param facilityId
	 *            the facility id.
	 * @return SimpleFacility
	 */
	public SimpleFacility getSimpleFacility(String facilityId);
	
	/**
	 * Return the list of simple facilities sorted by their child-most visn-subgroup
	 * then child-most status-subgroup
	 * @return The list of SimpleFacilities
	 */
	public List<SimpleFacility> getSortedSimpleFacilities();
	
	/**
	 * This is the counterpart of getSortedSimpleFacilities with no ordering stated, so callers
	 * needing VISN or status order should use the sorted method.
	 */
	public List<SimpleFacility> getSimpleFacilities();
}
