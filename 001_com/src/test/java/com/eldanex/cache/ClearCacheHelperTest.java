/*
 * Runs cache-clearing broadcasts end to end over JMS. Two CacheManagerBroadcastListener instances
 * subscribe to the server and clients cache topics, and ClearCacheHelper or a hand-built message
 * is sent. The test then polls the process-wide CacheManager until the expected entry disappears.
 * It also covers the legacy client messages, a partial clear of a cached map by entry id, and a
 * category that is cleared through a JMX MBean instead of the CacheManager. Delivery is
 * asynchronous, so the test waits with await before asserting on a cleared entry.
 */
package com.eldanex.cache;

import static org.junit.jupiter.api.Assertions.*;

import com.eldanex.common.cache.CacheManager;
import com.eldanex.common.cache.CacheManagerBroadcastListener;
import com.eldanex.common.message.util.JmsMessageConsumer;
import com.eldanex.common.message.util.JmsUtil;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.jms.MapMessage;
import javax.jms.Message;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.jboss.mx.util.MBeanServerLocator;
import org.junit.jupiter.api.Test;

public class ClearCacheHelperTest
{
	/** The management interface of a cache of the UX API, as ehcache registers it. */
	public interface UxCacheMBean
	{
		void removeAll();
	}

	/**
	 * UxCache and UxCacheMBean follow the JMX standard MBean rule that the interface is named
	 * after the class plus MBean; renaming either one makes registerMBean reject the object.
	 */
	public static class UxCache implements UxCacheMBean
	{
		/**
		 * Counts removeAll calls so the test can wait for exactly one clear.
		 */
		final AtomicInteger clears = new AtomicInteger();

		public void removeAll()
		{
			clears.incrementAndGet();
		}
	}

	/**
	 * Checks the condition every 20 ms and fails with "timed out" after 10 seconds.
	 */
	private static void await(BooleanSupplier done) throws InterruptedException
	{
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean())
		{
			assertTrue(System.currentTimeMillis() < end, "timed out");
			Thread.sleep(20);
		}
	}

	/**
	 * Publishes one map message of the given JMS type to the server cache topic, carrying
	 * category, key and entry fields.
	 */
	private static void send(String type, String category, String key, String entry) throws Exception
	{
		JmsUtil.sendMessages(JmsUtil.CONNECTION_FACTORY_JNDI_NAME, CacheConstants.CACHE_TOPIC_SERVER, type,
				JmsUtil.buildMessageListForOneMessageMap(Map.of("Cached object category", category,
						"Cached object key", key, "Cached object entry", entry)), false);
	}

	@Test
	void broadcastsClearTheCachesOfTheListeners() throws Exception
	{
		CacheManager cache = CacheManager.getInstance();
		CacheManagerBroadcastListener server = new CacheManagerBroadcastListener();
		CacheManagerBroadcastListener clients = new CacheManagerBroadcastListener();
		BlockingQueue<Message> legacy = new LinkedBlockingQueue<Message>();
		// A plain consumer on the clients topic collects the raw legacy messages; it starts
		// consuming before the legacy clear is sent, since a topic does not keep messages for a
		// subscriber that is not yet listening.
		JmsMessageConsumer legacyClient = new JmsMessageConsumer(legacy::add, CacheConstants.CACHE_TOPIC_CLIENTS);
		try
		{
			server.connect(CacheConstants.CACHE_TOPIC_SERVER);
			clients.connect(CacheConstants.CACHE_TOPIC_CLIENTS);
			cache.setCachedObject(CacheConstants.CACHE_CATEGORY_SEARCH, "q", "hits");
			cache.setCachedObject(CacheConstants.CACHE_CATEGORY_OTDS_USER_PARTITIONS, "p", "partitions");
			cache.setCachedObject(CacheConstants.CACHE_CATEGORY_JAXB_CONTEXT, "c", "context");
			// This clear removes the search and user-partition entries but keeps the JAXB context;
			// the test waits on one entry and asserts on the other after it.
			ClearCacheHelper.clearRemoteAppServerCaches();
			await(() -> cache.getCachedObject(CacheConstants.CACHE_CATEGORY_OTDS_USER_PARTITIONS, "p") == null);
			assertNull(cache.getCachedObject(CacheConstants.CACHE_CATEGORY_SEARCH, "q"));
			assertEquals("context", cache.getCachedObject(CacheConstants.CACHE_CATEGORY_JAXB_CONTEXT, "c"));

			cache.setCachedObject(CacheConstants.CACHE_CATEGORY_ROLE, "r", "roles");
			ClearCacheHelper.clearRemoteClientCaches();
			await(() -> cache.getCachedObject(CacheConstants.CACHE_CATEGORY_ROLE, "r") == null);

			legacyClient.startConsuming();
			ClearCacheHelper.clearRemoteTeamsClientLegacyCaches();
			// The two legacy messages are expected in this order, each with entry value y.
			for (String type : new String[] { CacheConstants.CLEAR_CLIENT_LEGACY_CACHE_MESSAGE_TYPE,
					CacheConstants.CLEAR_WEB_CLIENT_LEGACY_CACHE_MESSAGE_TYPE })
			{
				MapMessage message = (MapMessage) legacy.poll(10, TimeUnit.SECONDS);
				assertEquals(type, message.getJMSType());
				assertEquals("y", message.getString(CacheConstants.CLEAR_CACHE_OBJECT_ENTRY_KEY));
			}

			// by entry id, then by key: the listener takes them in order
			Map<String, String> fields = new ConcurrentHashMap<String, String>(Map.of("a", "1", "b", "2"));
			// The ConcurrentHashMap is itself the cached object, so clearing by entry id removes
			// key a from this very map.
			cache.setCachedObject(CacheConstants.CACHE_CATEGORY_METADATA_INFO, "fields", fields);
			cache.setCachedObject(CacheConstants.CACHE_CATEGORY_METADATA_INFO, "model", "m");
			send("Clear cached object by entry id", CacheConstants.CACHE_CATEGORY_METADATA_INFO, "fields", "a");
			send("Clear cached object by key", CacheConstants.CACHE_CATEGORY_METADATA_INFO, "model", "");
			await(() -> cache.getCachedObject(CacheConstants.CACHE_CATEGORY_METADATA_INFO, "model") == null);
			assertEquals(Map.of("b", "2"), fields);

			// the UX client templates are cleared through the cache's MBean only
			MBeanServer jboss = MBeanServerLocator.locateJBoss();
			UxCache uxCache = new UxCache();
			ObjectName name = new ObjectName("net.sf.ehcache:type=Cache,CacheManager=ux,name=client.templates");
			jboss.registerMBean(uxCache, name);
			// The CacheManager entry for this category survives; only the MBean registered under
			// this ObjectName receives removeAll, and it is unregistered afterwards so it does not
			// stay in the shared JBoss MBean server.
			cache.setCachedObject(CacheConstants.CACHE_CATEGORY_UX_CLIENT_TEMPLATES_INFO, "t", "template");
			send("Clear cached object by category", CacheConstants.CACHE_CATEGORY_UX_CLIENT_TEMPLATES_INFO, "", "");
			await(() -> uxCache.clears.get() == 1);
			jboss.unregisterMBean(name);
			assertEquals("template", cache.getCachedObject(CacheConstants.CACHE_CATEGORY_UX_CLIENT_TEMPLATES_INFO, "t"));
		}
		finally
		{
			// Listeners and the consumer are closed in finally so a failed assertion does not
			// leave their subscriptions open.
			server.disconnect();
			clients.disconnect();
			legacyClient.close();
		}
	}
}
