/*
 * Checks event delivery and event bean calls. publish builds a job event, turns it into a message
 * map for user "jdoe" and sends it to the client API topic. Listeners added through EventServices
 * must then get an Event rebuilt with the same fields. A durable listener is keyed by a client id,
 * and once it is added again it receives what was sent while it was removed. The second test
 * checks bean calls recorded by StubAppServer and the refusal of a null client id.
 */
package com.eldanex.event.services;

import static org.junit.jupiter.api.Assertions.*;

import com.eldanex.common.NameValue;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.message.util.JmsUtil;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.event.Event;
import com.eldanex.event.EventConfiguration;
import com.eldanex.event.EventConstants;
import com.eldanex.event.EventListener;
import com.eldanex.event.StatusEventResult;
import com.eldanex.event.utils.EventUtils;
import com.eldanex.security.SecuritySession;
import com.eldanex.security.session.services.AuthenticationServices;
import com.eldanex.stubs.appserver.StubAppServer;

import evsara.admin.security.TSecCtx;

import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class EventServicesTest
{
	/**
	 * Returns the sent event so that its generated id, time and hostname can be compared with what
	 * a listener receives.
	 */
	private static Event publish(String message, NameValue[] data) throws Exception
	{
		Event event = new Event(EventConstants.EventContextType.JOB, EventConstants.EXPORT_COMPONENT,
				EventConstants.EXPORT_JOB_FINISHED_EVENT_ID, data);
		event.setObjectData("job-1", "Nightly export", EventConstants.JOB_OBJECT_TYPE_STR);
		event.setMessage(message);
		JmsUtil.sendMessages(JmsUtil.CONNECTION_FACTORY_JNDI_NAME, EventConstants.CLIENT_API_EVENT_TOPIC,
				EventConstants.TEAMS_EVENT_MESSAGE_TYPE,
				JmsUtil.buildMessageListForOneMessageMap(EventUtils.createEventMap(event, "jdoe")), false);
		return event;
	}

	@Test
	void listenersGetTheEventsOfTheApiTopicUntilRemoved() throws Exception
	{
		// A logged-in session is used here, unlike the bare sessions of the bean-call test.
		SecuritySession session = AuthenticationServices.getInstance().login("jdoe", "secret");
		BlockingQueue<Event> plain = new LinkedBlockingQueue<Event>();
		BlockingQueue<Event> durable = new LinkedBlockingQueue<Event>();
		// Listeners run on the delivery thread, so they only queue events, and the test waits on
		// the queues with a timeout.
		EventListener plainListener = plain::add;
		EventListener durableListener = durable::add;
		EventServices events = EventServices.getInstance();
		try
		{
			events.addEventListener(plainListener, session);
			events.addDurableEventListener("client-a", durableListener, session);
			Event sent = publish("done", new NameValue[] { new NameValue(EventConstants.SUCCESS_COUNT_ATTR_NAME, "3"),
					new NameValue(EventConstants.FAIL_COUNT_ATTR_NAME, "0") });

			Event got = plain.poll(10, TimeUnit.SECONDS);
			assertEquals(EventConstants.EventContextType.JOB, got.getContext());
			assertEquals(EventConstants.EXPORT_COMPONENT, got.getComponentId());
			// Ids are compared by their string form, since the received event holds a rebuilt
			// identifier.
			assertEquals(sent.getEventId().asString(), got.getEventId().asString());
			assertEquals("jdoe", got.getUserId().asString());
			assertEquals(sent.getTime(), got.getTime());
			assertEquals(List.of("job-1", "Nightly export", "JOB", "done", sent.getHostname()), List.of(got.getObjectId(),
					got.getObjectName(), got.getObjectType(), got.getMessage(), got.getHostname()));
			// The order of the data pairs is kept, so index 1 is the fail count pair.
			assertEquals(2, got.getData().length);
			assertEquals("Fail Count", got.getData()[1].getName());
			assertEquals("0", got.getData()[1].getValue());
			assertEquals("done", durable.poll(10, TimeUnit.SECONDS).getMessage());

			// removed listeners get nothing more; a durable one gets on its return what it missed
			events.removeEventListener(plainListener);
			events.removeEventListener("client-a", session);
			// null data is sent here; the received event below has an empty data array, not null.
			publish("again", null);
			events.addDurableEventListener("client-a", durableListener, session);
			Event missed = durable.poll(10, TimeUnit.SECONDS);
			assertEquals("again", missed.getMessage());
			assertEquals(0, missed.getData().length);
			// Checked after the durable poll has waited, which gives any stray delivery to the
			// removed plain listener time to arrive.
			assertTrue(plain.isEmpty());
		}
		finally
		{
			// Removal runs again in any case so that no listener of this test outlives it; the
			// success path shows that removing twice does not throw.
			events.removeEventListener(plainListener);
			events.removeEventListener("client-a", session);
		}
	}

	@Test
	void beanCallsReachTheEventBeanWithTheCallersArguments() throws Exception
	{
		// Session built from a security context for user "jdoe".
		SecuritySession session = new SecuritySession(new TSecCtx("jdoe", 7));
		StubAppServer.clearCalls();
		Map<TeamsIdentifier, EventConfiguration> configurations = EventServices.getInstance().retrieveEventConfigurations(session);
		StatusEventResult result = EventServices.getInstance().retrieveStatusEventsByUser(session.getUserId(), 20, 10, session);
		assertTrue(configurations.isEmpty());
		assertNotNull(result);

		List<StubAppServer.Call> calls = StubAppServer.calls();
		assertEquals(2, calls.size());
		assertEquals("eldanex/EventBean/remote", calls.get(0).bean);
		assertEquals("retrieveEventConfigurations", calls.get(0).method);
		assertEquals(List.of(session), calls.get(0).args);
		assertEquals("retrieveStatusEventsByUser", calls.get(1).method);
		// The ints 20 and 10 are recorded boxed and match the Integer values in the expected list.
		assertEquals(List.of(session.getUserId(), 20, 10, session), calls.get(1).args);

		BaseTeamsException e = assertThrows(BaseTeamsException.class,
				() -> EventServices.getInstance().addDurableEventListener(null, event -> { }, session));
		assertEquals("message.error.event.invalid-client-id", e.getMessageId());
	}
}
