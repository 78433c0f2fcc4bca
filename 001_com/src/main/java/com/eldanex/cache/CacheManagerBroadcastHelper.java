package com.eldanex.cache;

import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.message.util.JmsUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Broadcasts the clearing of cache categories on a JMS topic, where each
 * CacheManagerBroadcastListener removes them from its CacheManager.
 */
public class CacheManagerBroadcastHelper
{
    private final String topicName;
    private final String[] categories;

    public CacheManagerBroadcastHelper(String topicName, String[] categories)
    {
        this.topicName = topicName;
        this.categories = categories;
    }

    /**
     * Sends one message for each category.
     */
    public void clearRemoteCacheCategories() throws BaseTeamsException
    {
        Collection<Map<String, Object>> messages = new ArrayList<Map<String, Object>>(categories.length);
        for (String category : categories)
        {
            Map<String, Object> message = new HashMap<String, Object>();
            message.put("Cached object category", category);
            messages.add(message);
        }
        JmsUtil.sendMessages(JmsUtil.CONNECTION_FACTORY_JNDI_NAME, topicName,
            "Clear cached object by category", messages, false);
    }
}
