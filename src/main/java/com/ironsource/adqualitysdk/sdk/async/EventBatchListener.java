/*
 * Receives each generated event of a batch send. It appends the event to the manager's event
 * buffer, then sends it to the endpoint chosen by the manager's endpoint key, with a
 * ResponseHandlerImpl bound to this listener to process the reply. The sessions, event array and
 * result listener are kept for that handler: sessions are removed on success, and the result
 * listener hears the outcome.
 */
package com.ironsource.adqualitysdk.sdk.async;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class EventBatchListener implements EventGenerator.GeneratedEventListener {
    final List<Session> sessions;
    final JSONArray events;
    final EventManager eventManager;
    final ResultListener resultListener;

    EventBatchListener(EventManager eventManager, JSONArray jSONArray, List<Session> list, ResultListener resultListener) {
        this.eventManager = eventManager;
        this.events = jSONArray;
        this.sessions = list;
        this.resultListener = resultListener;
    }

    @Override
    public void onEventGenerated(JSONObject jSONObject) {
        EventManager.getEventBuffer(this.eventManager).append(jSONObject);
        // The endpoint is looked up again for each event, and the event is appended to the buffer
        // before the send is issued.
        EventManager.getNetworkClient(this.eventManager).send(EventManager.getEndpointProvider(this.eventManager).getEndpoint(EventManager.getEndpointKey(this.eventManager)), jSONObject, new ResponseHandlerImpl(this));
    }
}
