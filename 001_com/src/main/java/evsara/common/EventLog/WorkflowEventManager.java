/*
 * Publishes project workflow events (creation, removal, state changes, units added or removed) as
 * JMS messages on the TEAMS/events destination. Each public method picks an event id and delegates
 * to the private fireEvent. fireEvent builds a PROJECT-context Event, attaches name-value data
 * that depends on the event id and the unit list, and sends it with the caller's user id. Only
 * notifyStateChange and the public fireEvent check their arguments.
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

import evsara.admin.eventlog.workflow.AffectedUnitList;
import evsara.admin.security.TSecCtx;
import evsara.common.common.TeamsException;

public class WorkflowEventManager
{
   /**
    * These ids become the event's identifier string, e.g. UNIT_ADDED is sent as "3000005".
    */
   public static final int PROJECT_CREATED       = 3000001;
   public static final int PROJECT_REMOVED       = 3000002;

   public static final int UNIT_ADDED            = 3000005;
   public static final int UNIT_REMOVED          = 3000006;
   /**
    * Private, so state-change events can only be raised through notifyStateChange, which supplies
    * the from and to states.
    */
   private static final int PROJECT_STATE_CHANGED = 3000010;

   public WorkflowEventManager()
   {
   }

   public void notifyStateChange(String projectId, String fromState, String toState, TSecCtx secCtx)
      throws TeamsException
   {
      if (projectId == null || fromState == null || toState == null || secCtx == null)
      {
         throw new TeamsException("None of the args can be null");
      }

      fireEvent(projectId, PROJECT_STATE_CHANGED, fromState, toState, null, secCtx);
   }

   /**
    * No argument checks here; a null list produces an event without affected-id data.
    */
   public void notifyUnitsAdded(String projectId, AffectedUnitList list, TSecCtx secCtx)
      throws TeamsException
   {
      fireEvent(projectId, UNIT_ADDED, null, null, list, secCtx);
   }

   public void notifyUnitsRemoved(String projectId, AffectedUnitList list, TSecCtx secCtx)
      throws TeamsException
   {
      fireEvent(projectId, UNIT_REMOVED, null, null, list, secCtx);
   }

   /**
    * Public entry for the two events that carry no extra data; any other id is refused, so state
    * and unit events always come with their data.
    */
   public void fireEvent(String projectId, int eventId, TSecCtx secCtx)
      throws TeamsException
   {
      if (projectId == null || secCtx == null)
      {
         throw new TeamsException("Project id and security context cannot be null");
      }

      if (eventId != PROJECT_CREATED && eventId != PROJECT_REMOVED)
      {
         throw new TeamsException("The event id must be either PROJECT_CREATED or PROJECT_REMOVED");
      }

      fireEvent(projectId, eventId, null, null, null, secCtx);
   }

   private void fireEvent(String projectId,
                          int eventId, String fromState, String toState, AffectedUnitList unitList, TSecCtx secCtx)
      throws TeamsException
   {
      Event event = new Event(EventConstants.EventContextType.PROJECT,
                              3000000,
                              new TeamsIdentifier(Integer.toString(eventId)));

      event.setObjectData(projectId, "", "WORKFLOW");

      List<NameValue> nvList = new ArrayList<NameValue>();
      // State names are attached only for the state-change id; states passed with other ids are
      // ignored.
      if (eventId == PROJECT_STATE_CHANGED)
      {
         nvList.add(new NameValue("project.from-state", fromState));
         nvList.add(new NameValue("project.to-state", toState));
      }

      // Unit ids are split by type into two comma-separated lists: units (A1, type 0), (S1, type
      // 2), (A2, type 0) give project.affected-asset-ids "A1,A2" and project.affected-set-ids
      // "S1". A kind with no units gets no entry, and an empty list adds neither.
      if (unitList != null)
      {
         StringBuilder assetIdBuilder = null;
         StringBuilder setIdBuilder = null;

         for (int i = 0; i < unitList.size(); i++)
         {
            String id = unitList.getID(i);
            // type 0 is an asset, anything else a set
            if (unitList.getType(i) == 0)
            {
               if (assetIdBuilder != null)
               {
                  assetIdBuilder.append(',');
               }
               else
               {
                  // Builders are created on first use, so a null builder means no id of that type
                  // was seen and no separator is needed yet.
                  assetIdBuilder = new StringBuilder(200);
               }

               assetIdBuilder.append(id);
            }
            else // set
            {
               if (setIdBuilder != null)
               {
                  setIdBuilder.append(',');
               }
               else
               {
                  setIdBuilder = new StringBuilder(200);
               }

               setIdBuilder.append(id);
            }
         }

         if (assetIdBuilder != null)
         {
            nvList.add(new NameValue("project.affected-asset-ids", assetIdBuilder.toString()));
         }

         if (setIdBuilder != null)
         {
            nvList.add(new NameValue("project.affected-set-ids", setIdBuilder.toString()));
         }
      }

      // Created and removed events reach here with an empty list and are sent without data.
      if (!nvList.isEmpty())
      {
         event.setData(nvList.toArray(new NameValue[nvList.size()]));
      }

      // The user id comes from a SecuritySession on secCtx, and any BaseTeamsException from
      // building or sending the message is wrapped in TeamsException.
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
