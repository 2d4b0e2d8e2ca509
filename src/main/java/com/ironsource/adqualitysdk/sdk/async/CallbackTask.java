/*
 * A queued task that fires one access completion callback; ResponseHandlerImpl queues one per
 * registered callback when a send is answered with 403.
 */
package com.ironsource.adqualitysdk.sdk.async;

final class CallbackTask extends BaseTask {
    private AccessManager.CompletionCallback callback;

    CallbackTask(AccessManager.CompletionCallback completionCallback) {
        this.callback = completionCallback;
    }

    @Override
    public final void run() {
        this.callback.onComplete();
    }
}
