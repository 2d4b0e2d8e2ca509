/*
 * Queued after a generated event is sent; it lets the event manager react to that send through
 * onEventSent.
 */
package com.ironsource.adqualitysdk.sdk.async;

final class FlushOnEventTask extends BaseTask {
    private GeneratedEventHandler handler;

    FlushOnEventTask(GeneratedEventHandler generatedEventHandler) {
        this.handler = generatedEventHandler;
    }

    @Override
    public final void run() {
        EventManager.onEventSent(this.handler.eventManager);
    }
}
