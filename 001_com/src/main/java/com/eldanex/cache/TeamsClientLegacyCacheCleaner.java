package com.eldanex.cache;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.message.util.JmsUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells the clients that use the legacy caches to clear them: one message of each legacy type,
 * carrying the clear cache entry, on the given topic.
 */
public class TeamsClientLegacyCacheCleaner
{
    private final String topicName;

    public TeamsClientLegacyCacheCleaner(String topicName)
    {
        this.topicName = topicName;
    }

    public void broadcastClearRemoteLegacyCaches() throws BaseTeamsException
    {
        Map<String, Object> message = new HashMap<String, Object>();
        message.put(CacheConstants.CLEAR_CACHE_OBJECT_ENTRY_KEY, CacheConstants.CLEAR_CACHE_OBJECT_ENTRY_VALUE);
        JmsUtil.sendMessages(JmsUtil.CONNECTION_FACTORY_JNDI_NAME, topicName,
            CacheConstants.CLEAR_CLIENT_LEGACY_CACHE_MESSAGE_TYPE, JmsUtil.buildMessageListForOneMessageMap(message), false);
        JmsUtil.sendMessages(JmsUtil.CONNECTION_FACTORY_JNDI_NAME, topicName,
            CacheConstants.CLEAR_WEB_CLIENT_LEGACY_CACHE_MESSAGE_TYPE, JmsUtil.buildMessageListForOneMessageMap(message), false);
    }
}
