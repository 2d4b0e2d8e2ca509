/*
 * Delivers one event JSON object to each EventListener in the given list, in list order, when run
 * from the task queue.
 */
package com.ironsource.adqualitysdk.sdk.async;

import java.util.List;

import org.json.JSONObject;

final class ListenerNotifyTask extends BaseTask {
    private List<EventListener> listeners;
    private JSONObject event;

    ListenerNotifyTask(List<EventListener> list, JSONObject jSONObject) {
        this.listeners = list;
        this.event = jSONObject;
    }

    @Override
    public final void run() {
        for (EventListener eventListener : this.listeners) {
            eventListener.onEventReceived(this.event);
        }
    }
}
