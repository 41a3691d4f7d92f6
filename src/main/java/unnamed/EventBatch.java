/*
 * Holds one batch of AppEvents plus an optional extras Bundle, with a name and a source id.
 * getGroups lazily splits the events into one ModuleEventGroup per module name and appends a
 * BundleSerializer for non-empty extras. needsUpload asks StatsCache about each group's events,
 * but only while the upload-check switch is on.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.alex.analytics.data.AppEvent;

public final class EventBatch
    implements EventBatchBase
{

    EventBatch(List<AppEvent> convertedEvents, Bundle bundle, String moduleName, int sourceId)
    {
        type = 0;
        events = convertedEvents;
        extras = bundle;
        name = moduleName;
        this.sourceId = sourceId;
        boolean flag;
        boolean flag1;
        if(events != null && !events.isEmpty())
            flag = true;
        else
            flag = false;
        if(extras != null && !extras.isEmpty())
            flag1 = true;
        else
            flag1 = false;
        // The type is 1 whenever there are events, 2 when only extras are present, and stays 0
        // when both are null or empty. For example, three events with extras give 1.
        if(flag || flag1)
            if(flag)
                type = 1;
            else
                type = 2;
    }

    public final List<EventGroup> getGroups()
    {
        // Groups are built once and cached, so later calls return the same list. Module group
        // order follows HashMap iteration and is unspecified, while the extras group, if any,
        // always comes last.
        if(groups == null)
        {
            groups = new ArrayList<>();
            if(events != null && !events.isEmpty())
            {
                // Group events by their module name
                HashMap<String, List<AppEvent>> hashmap = new HashMap<>();
                for(AppEvent event : events)
                {
                    // Events sharing a module name land in one list, in their original order.
                    String s = event.getModuleName();
                    List<AppEvent> list = hashmap.get(s);
                    if(list == null)
                    {
                        list = new ArrayList<>();
                        hashmap.put(s, list);
                    }
                    list.add(event);
                }

                for(Map.Entry<String, List<AppEvent>> entry : hashmap.entrySet())
                    groups.add(new ModuleEventGroup(entry.getKey(), entry.getValue()));

            }
            if(extras != null && !extras.isEmpty())
                groups.add(new BundleSerializer(extras));
        }
        return groups;
    }

    public final int getSourceId()
    {
        return sourceId;
    }

    public final String getName()
    {
        return name;
    }

    /**
     * The result is true if any group's events need upload. The non-short-circuit OR asks
     * StatsCache about every group. It is false when the switch is off or there are no groups.
     */
    public final boolean needsUpload()
    {
        List<EventGroup> list = getGroups();
        int i = list.size();
        boolean flag;
        if(ConfigLimits.uploadCheckSwitch.isEnabled())
        {
            flag = false;
            for(int j = 0; j < i; j++)
                flag |= StatsCache.shouldUpload(list.get(j).getEvents());

        } else
        {
            flag = false;
        }
        return flag;
    }

    public final byte getBatchType()
    {
        return type;
    }

    private final List<AppEvent> events;
    private Bundle extras;
    private String name;
    private int sourceId;
    private byte type;
    private ArrayList<EventGroup> groups;





}
