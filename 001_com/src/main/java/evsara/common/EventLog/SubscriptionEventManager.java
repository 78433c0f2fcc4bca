/*
 * Publishes a comment-added event for an asset as a JMS message on the TEAMS/events destination.
 * notifyNewComment checks its arguments and hands them to fireEvent, which packs the ids, topic
 * and comment into name-value data on an Event and sends it as a single-entry event map built with
 * the caller's user id.
 */
package evsara.common.EventLog;

import com.eldanex.common.NameValue;
import com.eldanex.common.exception.BaseTeamsException;
import com.eldanex.common.message.util.JmsUtil;
import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.event.Event;
import com.eldanex.event.EventConstants;
import com.eldanex.event.utils.EventUtils;
import com.eldanex.security.SecuritySession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import evsara.admin.security.TSecCtx;
import evsara.common.common.TeamsException;

public class SubscriptionEventManager
{
   public static final int COMMENT_ADDED = 3000110;

   public static final int PROJECT_COMMENT_ADDED = 3000011;

   public SubscriptionEventManager()
   {
   }

   /**
    * Topic and additional participants are not checked, so either may be null; fireEvent then
    * leaves their entries out.
    */
   public void notifyNewComment(String assetId, String partyId, String topic, String comment, String[] additionalParticipants, TSecCtx secCtx)
      throws TeamsException
   {
      if (assetId == null || partyId == null || comment == null || comment == null)
      {
         throw new TeamsException("None of the args can be null");
      }

      fireEvent(assetId, COMMENT_ADDED, partyId, topic, comment, additionalParticipants, secCtx);
   }

   private void fireEvent(String assetId,
                          int eventId, String partyId, String topic, String comment, String[] participants, TSecCtx secCtx)
      throws TeamsException
   {
      Event event = new Event(EventConstants.EventContextType.WORKFLOW, 9, new TeamsIdentifier(Integer.toString(eventId)));

      event.setObjectData(assetId, "", "ASSET");

      List<NameValue> data = new ArrayList<NameValue>(4);
      if (partyId != null)
      {
         data.add(new NameValue("participant.primary.id", partyId));
      }

      // Participant ids are joined with commas and no spaces, e.g. {"u1","u2","u3"} becomes
      // "u1,u2,u3"; a null or empty array adds no participant.ids entry.
      if (participants != null && participants.length > 0)
      {
         StringBuilder partBuilder = new StringBuilder(200);
         for (int i = 0; i < participants.length; i++)
         {
            if (partBuilder.length() > 0)
            {
               partBuilder.append(',');
            }
            partBuilder.append(participants[i]);
         }

         data.add(new NameValue("participant.ids", partBuilder.toString()));
      }

      if (topic != null)
      {
         data.add(new NameValue("topic.name", topic));
      }

      if (comment != null)
      {
         data.add(new NameValue("topic.comment", comment));
      }

      // Data is attached only when at least one entry was added.
      if (!data.isEmpty())
      {
         event.setData(data.toArray(new NameValue[data.size()]));
      }

      // The sending user's id comes from a SecuritySession built on secCtx; any BaseTeamsException
      // from building or sending the message is rethrown wrapped in TeamsException.
      try
      {
         SecuritySession session = new SecuritySession(secCtx);
         Map<String, Object> eventMap = EventUtils.createEventMap(event, session.getUserId().asString());
         List<Map<String, Object>> eventList = new ArrayList<Map<String, Object>>(1);
         eventList.add(eventMap);

         // send event over JMS
         JmsUtil.sendMessages(JmsUtil.CONNECTION_FACTORY_JNDI_NAME,
                              "TEAMS/events",
                              "Teams Event",
                              eventList,
                              true);
      }
      catch (BaseTeamsException baseExp)
      {
         throw new TeamsException(baseExp);
      }
   }
}
