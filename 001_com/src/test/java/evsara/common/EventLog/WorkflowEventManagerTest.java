/*
 * Subscribes a JmsMessageConsumer to the internal event topic and fires three notifications under
 * one security context. It then reads the published map messages back in order and rebuilds each
 * one into an Event. The helper next waits for a message and checks the fields every event shares;
 * data flattens the name-value pairs of an event into "name=value" strings.
 */
package evsara.common.EventLog;

import static org.junit.jupiter.api.Assertions.*;

import com.eldanex.common.NameValue;
import com.eldanex.common.message.util.JmsMessageConsumer;
import com.eldanex.event.Event;
import com.eldanex.event.EventConstants;
import com.eldanex.event.utils.EventUtils;

import evsara.admin.eventlog.workflow.AffectedUnitList;
import evsara.admin.security.TSecCtx;
import evsara.common.common.TeamsException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.jms.MapMessage;
import javax.jms.Message;

import org.junit.jupiter.api.Test;

class WorkflowEventManagerTest
{
	private static Event next(BlockingQueue<Message> messages) throws Exception
	{
		// Waits up to ten seconds; if no message arrives, the null result makes the test fail.
		MapMessage message = (MapMessage) messages.poll(10, TimeUnit.SECONDS);
		assertEquals(EventConstants.TEAMS_EVENT_MESSAGE_TYPE, message.getJMSType());
		Event event = EventUtils.buildEvent(message);
		// The user id comes from the login name of the TSecCtx passed to each notify call.
		assertEquals("jdoe", event.getUserId().asString());
		return event;
	}

	private static List<String> data(Event event)
	{
		List<String> pairs = new ArrayList<String>();
		for (NameValue pair : event.getData())
			pairs.add(pair.getName() + "=" + pair.getValue());
		return pairs;
	}

	@Test
	void projectAndCommentEventsReachTheInternalEventTopic() throws Exception
	{
		BlockingQueue<Message> messages = new LinkedBlockingQueue<Message>();
		JmsMessageConsumer consumer = new JmsMessageConsumer(messages::add, EventConstants.CLIENT_INTERNAL_EVENT_TOPIC);
		try
		{
			// Consuming starts before any notify call, so no event is published before the
			// subscription exists.
			consumer.startConsuming();
			TSecCtx secCtx = new TSecCtx("jdoe", 7);
			WorkflowEventManager workflow = new WorkflowEventManager();
			workflow.notifyStateChange("p1", "draft", "final", secCtx);
			AffectedUnitList units = new AffectedUnitList();
			// The second argument sorts units into lists: 0 entries go to affected-asset-ids and 1
			// entries to affected-set-ids, each joined with commas in insertion order. For
			// example, a1/0, s1/1, a2/0 give "a1,a2" and "s1".
			units.add("a1", 0);
			units.add("s1", 1);
			units.add("a2", 0);
			workflow.notifyUnitsAdded("p1", units, secCtx);
			new SubscriptionEventManager().notifyNewComment("a9", "u1", "Layout", "Looks good", new String[] { "u2", "u3" }, secCtx);
			// fireEvent with UNIT_ADDED alone is refused with TeamsException, and nothing is
			// published, as the final isEmpty check confirms.
			assertThrows(TeamsException.class, () -> workflow.fireEvent("p1", WorkflowEventManager.UNIT_ADDED, secCtx));

			// Events are read back in the order in which the notify calls were made.
			Event stateChanged = next(messages);
			assertEquals(EventConstants.EventContextType.PROJECT, stateChanged.getContext());
			assertEquals(EventConstants.PROJECT_COMPONENT, stateChanged.getComponentId());
			assertEquals("3000010", stateChanged.getEventId().asString());
			assertEquals("p1", stateChanged.getObjectId());
			assertEquals("WORKFLOW", stateChanged.getObjectType());
			assertEquals(List.of("project.from-state=draft", "project.to-state=final"), data(stateChanged));

			Event unitsAdded = next(messages);
			assertEquals("3000005", unitsAdded.getEventId().asString());
			assertEquals(List.of("project.affected-asset-ids=a1,a2", "project.affected-set-ids=s1"), data(unitsAdded));

			Event comment = next(messages);
			// The comment event uses the WORKFLOW context while both project events use PROJECT,
			// and its participant id array is joined with commas.
			assertEquals(EventConstants.EventContextType.WORKFLOW, comment.getContext());
			assertEquals("3000110", comment.getEventId().asString());
			assertEquals("a9", comment.getObjectId());
			assertEquals("ASSET", comment.getObjectType());
			assertEquals(List.of("participant.primary.id=u1", "participant.ids=u2,u3", "topic.name=Layout",
					"topic.comment=Looks good"), data(comment));
			assertTrue(messages.isEmpty());
		}
		finally
		{
			// Closing in finally ends the subscription even when an assertion fails.
			consumer.close();
		}
	}
}
