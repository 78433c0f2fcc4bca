/*
 * STAND-IN for the JMS provider of the application server. The broker itself is real: an embedded
 * ActiveMQ 5 broker (vm transport, not persistent), started on the first lookup of a connection
 * factory and stopped by its shutdown hook. This class binds, in the stand-in JNDI context, the
 * connection factory under each name the code looks up (JmsUtil) and every topic and queue that
 * MessageConstants, CacheConstants and EventConstants name; the server-side names of the event
 * topics ("java:/comp/env/...") are the same topics as their client-side names.
 */
package com.eldanex.stubs.appserver;

import java.util.function.Supplier;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.ActiveMQXAConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.command.ActiveMQQueue;
import org.apache.activemq.command.ActiveMQTopic;

final class StubJmsBroker
{
	private static final String BROKER_NAME = "eldanex";

	private static final String URL = "vm://" + BROKER_NAME + "?create=false";

	private static BrokerService broker;

	private StubJmsBroker()
	{
	}

	static void bind()
	{
		Supplier<Object> factory = () -> {
			start();
			return new ActiveMQConnectionFactory(URL);
		};
		StubAppServer.bindLazily("ConnectionFactory", factory);
		StubAppServer.bindLazily("java:/ConnectionFactory", factory);
		StubAppServer.bindLazily("java:/comp/env/jms/eldanex/XAConnectionFactory", () -> {
			start();
			return new ActiveMQXAConnectionFactory(URL);
		});
		bindTopic("TEAMS/cache");
		bindTopic("TEAMS/web");
		bindTopic("TEAMS/events", "java:/comp/env/jms/eldanex/EventDest");
		bindTopic("jms/eldanex/events-api", "java:/comp/env/jms/eldanex/ApiEventDest");
		StubAppServer.bind("TEAMS/security", new ActiveMQQueue("TEAMS/security"));
		StubAppServer.bind("jms/eldanex/cleanup-video-staging", new ActiveMQQueue("jms/eldanex/cleanup-video-staging"));
	}

	private static void bindTopic(String name, String... otherNames)
	{
		ActiveMQTopic topic = new ActiveMQTopic(name);
		StubAppServer.bind(name, topic);
		for (String otherName : otherNames)
			StubAppServer.bind(otherName, topic);
	}

	private static synchronized void start()
	{
		if (broker != null)
			return;
		try
		{
			BrokerService service = new BrokerService();
			service.setBrokerName(BROKER_NAME);
			service.setPersistent(false);
			service.setUseJmx(false);
			service.setUseShutdownHook(true);
			service.start();
			service.waitUntilStarted();
			broker = service;
		}
		catch (Exception e)
		{
			throw new IllegalStateException("The embedded JMS broker did not start", e);
		}
	}
}
