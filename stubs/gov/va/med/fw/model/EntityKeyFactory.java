// Stand-in for part of the organisation's framework library gov.va.med.fw, which no registry serves.
package gov.va.med.fw.model;

public class EntityKeyFactory
{
	public static <T> EntityKey<T> createEntityKey(Long key, Class<T> entityClass)
	{
		return new EntityKey<T>(key, entityClass);
	}
}
