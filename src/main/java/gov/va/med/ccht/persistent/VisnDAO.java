package gov.va.med.ccht.persistent;

import gov.va.med.ccht.model.common.SimpleVisn;
import gov.va.med.ccht.model.common.Visn;

import java.util.List;

/**
 * Supports creation and retrieval of {@link Visn} model object(s).
 * 
 */
public interface VisnDAO {

	/**
	 * Returns all {@link Visn}s.
	 * 
	 * @return Visn list
	 */
	public List<Visn> getVisns();

	/**
	 * Returns a {@link Visn} with the given Id, else returns {@code null}.
	 * 
	 * @param visnId
	 *            the visn id.
	 * @return Visn
	 */
	public Visn getVisn(String visnId);

	/**
	 * Returns a {@link SimpleVisn} with the given Id, else returns {@code null}.
	 * 
	 * @param visnId the visn id.
	 * @return SimpleVisn
	 */
	public SimpleVisn getSimpleVisn(String visnId);

	/**
	 * Returns all {@link SimpleVisn}s.
	 * 
	 * @return SimpleVisn list
	 */
	public List<SimpleVisn> getSimpleVisns();

	/**
	 * Insert a newly created {@link Visn} into database.
	 * 
	 */
	public void insertVisn(Visn visn);

	/**
	 * Delete a {@link Visn} from database.
	 * 
	 */
	public void deleteVisn(Visn visn);
}
