/*
 * Queued by ResponseHandlerImpl after a 2xx reply, once the batch's sessions are removed; it hands
 * the reply message to the batch's ResultListener.
 */
package com.ironsource.adqualitysdk.sdk.async;

final class SuccessNotifyTask extends BaseTask {
    private Message message;
    private ResponseHandlerImpl handler;

    SuccessNotifyTask(ResponseHandlerImpl responseHandlerImpl, Message message) {
        this.handler = responseHandlerImpl;
        this.message = message;
    }

    @Override
    public final void run() {
        this.handler.eventBatchListener.resultListener.onResponse(this.message);
    }
}
