/*
 * When the status monitor reports a change, clears the manager's handler and posts one FlushTask.
 * The task runs at once if the manager says the new status needs it or this callback was built to
 * flush immediately; otherwise it waits the manager's flush delay.
 */
package com.ironsource.adqualitysdk.sdk.async;

final class FlushCallback implements StatusMonitor.DelayCallback {
    private boolean flushImmediately;
    final EventManager eventManager;

    FlushCallback(EventManager eventManager, boolean flushImmediately) {
        this.eventManager = eventManager;
        this.flushImmediately = flushImmediately;
    }

    @Override
    public final void onStatusChanged(int i) {
        // Removing all callbacks and messages first means repeated status changes replace the
        // pending flush instead of stacking new ones.
        EventManager.getHandler(this.eventManager).removeCallbacksAndMessages(null);
        EventManager.getHandler(this.eventManager).postDelayed(new FlushTask(this), (!EventManager.shouldFlushNow(this.eventManager, i) && !this.flushImmediately) ? EventManager.getFlushDelay(this.eventManager) : 0L);
    }
}
