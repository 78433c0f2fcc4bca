/*
 * Sends JMS messages through JmsUtil to a queue and a topic, then reads them back through
 * JmsMessageConsumer instances that push each message into a blocking queue. The consumers start
 * before anything is sent and are closed in finally. A second test sends to a destination name
 * that does not exist and expects both the send and the consumer start to fail.
 */
package com.eldanex.common.message.util;

import static org.junit.jupiter.api.Assertions.*;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.message.MessageConstants;
import com.eldanex.security.SecuritySession;

import evsara.admin.security.TSecCtx;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.jms.MapMessage;
import javax.jms.Message;

import org.apache.activemq.command.ActiveMQTextMessage;
import org.junit.jupiter.api.Test;

class JmsUtilTest
{
	/**
	 * Copies every name and value of a map message into a HashMap, so a received message can be
	 * compared with the map it was built from.
	 */
	static Map<String, Object> contents(Message message) throws Exception
	{
		MapMessage map = (MapMessage) message;
		Map<String, Object> contents = new HashMap<String, Object>();
		for (Object name : Collections.list(map.getMapNames()))
			contents.put((String) name, map.getObject((String) name));
		return contents;
	}

	@Test
	void messagesSentInATransactionToATopicAndAQueueReachTheirConsumersUnchanged() throws Exception
	{
		BlockingQueue<Message> fromTopic = new LinkedBlockingQueue<Message>();
		BlockingQueue<Message> fromQueue = new LinkedBlockingQueue<Message>();
		JmsMessageConsumer topicConsumer = new JmsMessageConsumer(fromTopic::add, MessageConstants.TOPIC_NAME__TEAMS_WEB);
		JmsMessageConsumer queueConsumer = new JmsMessageConsumer(fromQueue::add, MessageConstants.QUEUE_NAME__TEAMS_SECURITY);
		try
		{
			topicConsumer.startConsuming();
			queueConsumer.startConsuming();
			SecuritySession session = new SecuritySession(new TSecCtx("jdoe", 7));
			session.setMessageDigest("d1g3st");
			Map<String, Object> first = new HashMap<String, Object>();
			first.put(MessageConstants.PARAMETER__SECURITY_POLICY_ID, 42L);
			// Adds the session's login name, message digest and client host to the map in place;
			// that is why the received message is compared with first after this call.
			JmsUtil.addSecuritySessionInfoToMessageMap(first, session);
			Map<String, Object> second = new HashMap<String, Object>();
			second.put(MessageConstants.PARAMETER__USER_GROUP_ID, "7");

			// Both maps go in one call with one message type, and they must arrive in list order,
			// first then second.
			JmsUtil.sendMessages(JmsUtil.CONNECTION_FACTORY_JNDI_NAME, MessageConstants.QUEUE_NAME__TEAMS_SECURITY,
					MessageConstants.MESSAGE_TYPE__DELETE_SECURITY_POLICY, List.of(first, second), true, true);
			ActiveMQTextMessage text = new ActiveMQTextMessage();
			text.setText("hello");
			// A ready-made text message goes to the topic through sendMessage rather than being
			// built from a map.
			JmsUtil.sendMessage(JmsUtil.CONNECTION_FACTORY_JNDI_NAME, MessageConstants.TOPIC_NAME__TEAMS_WEB, text, true, false);

			// Each poll waits up to 10 seconds and returns null on timeout, so a lost message
			// fails the test instead of hanging it.
			Message received = fromQueue.poll(10, TimeUnit.SECONDS);
			assertEquals(MessageConstants.MESSAGE_TYPE__DELETE_SECURITY_POLICY, received.getJMSType());
			assertEquals(first, contents(received));
			assertEquals("jdoe", first.get(MessageConstants.SECURITY_PARAMETER__LOGIN_NAME));
			assertEquals("d1g3st", first.get(MessageConstants.SECURITY_PARAMETER__MESSAGE_DIGEST));
			assertNotNull(first.get(MessageConstants.SECURITY_PARAMETER__CLIENT_HOST));
			assertEquals(second, contents(fromQueue.poll(10, TimeUnit.SECONDS)));
			assertEquals("hello", ((javax.jms.TextMessage) fromTopic.poll(10, TimeUnit.SECONDS)).getText());
			// Empty queues at this point show there were no extra or duplicate deliveries.
			assertTrue(fromQueue.isEmpty() && fromTopic.isEmpty());
		}
		finally
		{
			topicConsumer.close();
			queueConsumer.close();
		}
	}

	@Test
	void anUnknownDestinationFailsTheSendAndTheConsumer()
	{
		BaseTeamsException e = assertThrows(BaseTeamsException.class, () -> JmsUtil.sendMessages(
				JmsUtil.CONNECTION_FACTORY_JNDI_NAME, "TEAMS/nowhere", "type", List.of(new HashMap<String, Object>()), false));
		// The send failure surfaces as a BaseTeamsException with this message id rather than as a
		// JMS exception.
		assertEquals("message.error.message.send-messages-failed", e.getMessageId());
		assertThrows(BaseTeamsException.class, () -> new JmsMessageConsumer(m -> { }, "TEAMS/nowhere").startConsuming());
	}
}
