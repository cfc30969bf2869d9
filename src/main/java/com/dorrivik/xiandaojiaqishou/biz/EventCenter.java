/*
 * A process-wide registry, held as one static instance, that maps each event type to the
 * CachableFrg pages listening for it. Registering the same page twice for a type adds it once, and
 * unregistering removes it from only that type's list.
 */
package com.dorrivik.xiandaojiaqishou.biz;

import com.dorrivik.xiandaojiaqishou.ui.fragment.CachableFrg;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 页面间事件：按事件类型登记的页面会收到 onEvent
 */
public class EventCenter {
    public enum EventType {
        EVT_EDITINFO, EVT_RZSUCCESS
    }

    public static class HcbEvent {
        /**
         * Tells receivers which EventType occurred.
         */
        public EventType type;
    }

    private static final EventCenter instance = new EventCenter();
    /**
     * A plain EnumMap and ArrayLists with no locking, so register and unregister from one thread;
     * lists are created on first registration.
     */
    private final Map<EventType, List<CachableFrg>> listeners = new EnumMap<>(EventType.class);

    public static EventCenter getInstance() {
        return instance;
    }

    public void registEvent(CachableFrg listener, EventType type) {
        List<CachableFrg> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(type, list);
        }
        // contains uses equals, so a repeat registration is a no-op.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void unregistEvent(CachableFrg listener, EventType type) {
        List<CachableFrg> list = listeners.get(type);
        if (list != null) {
            // An unknown type or a page that is not registered does nothing; an emptied list stays
            // in the map.
            list.remove(listener);
        }
    }
}
