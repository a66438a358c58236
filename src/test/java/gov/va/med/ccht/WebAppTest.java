/*
 * Base class for the integration tests, which share one application context. DB_CLOSE_DELAY=-1
 * keeps the in-memory H2 database alive while connections come and go. The combined attachment
 * limit is set to 100 bytes, so small test files can exceed it. Subclasses get a JdbcTemplate to
 * seed and inspect rows, and a MockMvc built fresh before each test.
 */
package gov.va.med.ccht;

import static org.springframework.security.test.web.servlet.setup.SecurityMockMvcConfigurers.springSecurity;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.TestPropertySource;
import org.springframework.test.context.jdbc.Sql;
import org.springframework.test.context.junit.jupiter.web.SpringJUnitWebConfig;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * The application context as web.xml starts it, over an in-memory database that test-data.sql
 * fills anew before each test.
 */
@SpringJUnitWebConfig(locations = "file:src/main/webapp/WEB-INF/applicationContext.xml")
@TestPropertySource(properties = { "jdbc.url=jdbc:h2:mem:ccht;DB_CLOSE_DELAY=-1", "qir.maxCombinedAttachmentBytes=100" })
@Sql("/test-data.sql")
public abstract class WebAppTest
{
	@Autowired
	protected JdbcTemplate jdbcTemplate;

	protected MockMvc mockMvc;

	@BeforeEach
	void setUpMockMvc(WebApplicationContext context)
	{
		// springSecurity() puts requests through the security filter chain, so they need
		// credentials such as httpBasic to get past it.
		mockMvc = MockMvcBuilders.webAppContextSetup(context).apply(springSecurity()).build();
	}
}
