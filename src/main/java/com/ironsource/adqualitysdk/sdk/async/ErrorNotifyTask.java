/*
 * Queued by ResponseHandlerImpl.onFailure, it passes a failed send's message and reason string
 * unchanged to the batch's ResultListener from the task queue.
 */
package com.ironsource.adqualitysdk.sdk.async;

final class ErrorNotifyTask extends BaseTask {
    private Message message;
    private ResponseHandlerImpl handler;
    private String reason;

    ErrorNotifyTask(ResponseHandlerImpl responseHandlerImpl, Message message, String str) {
        this.handler = responseHandlerImpl;
        this.message = message;
        this.reason = str;
    }

    @Override
    public final void run() {
        this.handler.eventBatchListener.resultListener.onFailure(this.message, this.reason);
    }
}
