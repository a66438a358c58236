// Stand-in for part of the organisation's framework library gov.va.med.fw, which no registry serves.
package gov.va.med.fw.model;

/**
 * Identifies one stored entity of a given type by its key.
 */
public class EntityKey<T>
{
	private final Long key;
	private final Class<T> entityClass;

	EntityKey(Long key, Class<T> entityClass)
	{
		this.key = key;
		this.entityClass = entityClass;
	}

	public Long getKey()
	{
		return key;
	}

	public Class<T> getEntityClass()
	{
		return entityClass;
	}
}
