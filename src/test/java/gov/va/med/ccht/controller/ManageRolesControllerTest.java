package gov.va.med.ccht.controller;

import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.httpBasic;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import gov.va.med.ccht.WebAppTest;

import org.junit.jupiter.api.Test;

class ManageRolesControllerTest extends WebAppTest
{
	@Test
	void signInNeedsAStoredUserAndItsPassword() throws Exception
	{
		mockMvc.perform(get("/roles")).andExpect(status().isUnauthorized());
		mockMvc.perform(get("/roles").with(httpBasic("ann", "wrong"))).andExpect(status().isUnauthorized());
		mockMvc.perform(get("/roles").with(httpBasic("ann", "secret"))).andExpect(status().isOk());
	}
}
