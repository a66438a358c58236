/*
 * Loads the table of each Lookup subclass once, using the class's simple name as the table name,
 * and keeps the list per class in a concurrent map. Each row becomes an instance through the
 * class's (String, String) constructor, given code then name. Nothing here removes or reloads a
 * cached list.
 */
package gov.va.med.ccht.service.common;

import gov.va.med.fw.model.lookup.Lookup;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;
import org.springframework.util.ClassUtils;

/**
 * The rows of the lookup tables, each table named as its Lookup class, read once and kept.
 */
@Component
public class TerminologyCache
{
	private final Map<Class<?>, List<?>> terms = new ConcurrentHashMap<Class<?>, List<?>>();

	@Autowired
	private JdbcTemplate jdbcTemplate;

	@SuppressWarnings("unchecked")
	public <T extends Lookup> List<T> getTerms(Class<T> type)
	{
		return (List<T>) terms.computeIfAbsent(type, t -> jdbcTemplate.query("SELECT code, name FROM " + type.getSimpleName() + " ORDER BY code",
				(rs, i) -> BeanUtils.instantiateClass(ClassUtils.getConstructorIfAvailable(type, String.class, String.class), rs.getString(1), rs.getString(2))));
	}
}
