/*
 * Handles events generated outside a batch. Each event is appended to the manager's event buffer,
 * and the manager is then asked to send it with a FlushOnEventTask bound to this handler as the
 * follow-up.
 */
package com.ironsource.adqualitysdk.sdk.async;

import org.json.JSONObject;

class GeneratedEventHandler implements EventGenerator.GeneratedEventListener {
    final EventManager eventManager;

    GeneratedEventHandler(EventManager eventManager) {
        this.eventManager = eventManager;
    }

    @Override
    public void onEventGenerated(JSONObject jSONObject) {
        EventManager.getEventBuffer(this.eventManager).append(jSONObject);
        EventManager.sendEvent(this.eventManager, jSONObject, new FlushOnEventTask(this));
    }
}
