/*
 * Reads the notification settings and the custom mail of each event from the configuration under
 * the test TEAMS home, through ConfigReader's static getters.
 */
package evsara.admin.eventlog.workflow;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ConfigReaderTest
{
	@Test
	void readsTheNotificationSettingsAndAnEventsCustomEmail()
	{
		assertEquals("localhost", ConfigReader.getEmailServer());
		assertEquals(3600, ConfigReader.getMonitorInterval());
		assertEquals("data/notification", ConfigReader.getNotificationDir());
		assertEquals("MM/dd/yyyy", ConfigReader.getDateFormat());
		assertEquals("http://localhost:8080/teams", ConfigReader.getWebserverURL());

		CustomEmail email = ConfigReader.getCustomEmail("3000001");
		assertEquals("dam@localhost", email.getFrom());
		assertEquals("Project created", email.getSubject());
		assertEquals("A project was created.", email.getBodyText().trim());
		assertEquals("text/plain; charset=UTF-8", email.getContentType());

		// An event id with no mail configured still gets a CustomEmail object, with a null from
		// address.
		assertNull(ConfigReader.getCustomEmail("4000000").getFrom());
		// an id that only begins another event's id has no mail of its own
		assertNull(ConfigReader.getCustomEmail("300000").getFrom());
	}
}
