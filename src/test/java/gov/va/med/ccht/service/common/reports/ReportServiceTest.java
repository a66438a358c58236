/*
 * Checks two ReportService results against values worked out in the test: the report weeks and the
 * modality types of a table the test fills. The second test renames that table to force a database
 * failure and renames it back in a finally block, so later tests still find it.
 */
package gov.va.med.ccht.service.common.reports;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import gov.va.med.ccht.WebAppTest;
import gov.va.med.ccht.model.common.ReportWeek;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.ui.model.TermType;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class ReportServiceTest extends WebAppTest
{
	@Autowired
	private ReportService reportService;

	private static LocalDate day(Date date)
	{
		// Uses the JVM's default zone, so the dates compare as local calendar days.
		return date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
	}

	@Test
	void reportWeeksRunSundayToSaturdayNewestFirstFromTheLastSaturdayBeforeToday() throws Exception
	{
		List<ReportWeek> weeks = reportService.getReportWeeks();

		LocalDate today = LocalDate.now();
		// previous() never returns today, so on a Saturday the newest week ends seven days
		// earlier.
		LocalDate lastSaturday = today.with(TemporalAdjusters.previous(DayOfWeek.SATURDAY));
		// One week for every full seven days since the fixed start day; 700 days gives 100 weeks,
		// and so does 706.
		assertEquals(ChronoUnit.DAYS.between(LocalDate.of(2006, 9, 3), today) / 7, weeks.size());
		for (int i = 0; i < weeks.size(); i++)
		{
			assertEquals(lastSaturday.minusWeeks(i), day(weeks.get(i).getEndDate()));
			// Each week begins six days before its Saturday, on a Sunday.
			assertEquals(lastSaturday.minusWeeks(i).minusDays(6), day(weeks.get(i).getStartDate()));
		}
	}

	@Test
	void modalityTypesComeFromTheDatabaseAndFailuresAsServiceException() throws Exception
	{
		// Two rows belong to modality 7 and one to 8, so the lookup must leave out id 12.
		jdbcTemplate.update("INSERT INTO ModalityType (id, modality_id, name) VALUES (10, 7, 'Video'), (11, 7, 'Audio'), (12, 8, 'Other')");

		List<TermType> types = reportService.getModalityType(7);

		assertEquals(2, types.size());
		// Audio is listed before Video although its row was inserted second, and the value is the
		// row id as text.
		assertEquals("Audio", types.get(0).getLabel());
		assertEquals("11", types.get(0).getValue());
		assertEquals("Video", types.get(1).getLabel());

		jdbcTemplate.execute("ALTER TABLE ModalityType RENAME TO ModalityTypeMoved");
		try
		{
			// With the table renamed the query fails, and the service reports the failure as a
			// ServiceException.
			assertThrows(ServiceException.class, () -> reportService.getModalityType(7));
		}
		finally
		{
			jdbcTemplate.execute("ALTER TABLE ModalityTypeMoved RENAME TO ModalityType");
		}
	}
}
