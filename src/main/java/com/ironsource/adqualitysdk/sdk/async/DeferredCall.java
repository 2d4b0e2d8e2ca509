/*
 * Holds a listener, a JSON payload and three untyped objects captured at construction, and on
 * execute hands them all to the listener's four-argument onDestroy, so that call can run later
 * wherever the task is executed.
 */
package com.ironsource.adqualitysdk.sdk.async;

import org.json.JSONObject;

final class DeferredCall extends BaseTask {

    private WebEventListener webEventListener;
    private Object view;
    private Object extra;
    private Object activity;
    private JSONObject json;

    DeferredCall(WebEventListener webEventListener, JSONObject json, Object view, Object extra, Object activity) {
        this.webEventListener = webEventListener;
        this.json = json;
        this.view = view;
        this.extra = extra;
        this.activity = activity;
    }

    @Override
    public final void execute() {
        // Fields are set only in the constructor, so each execute repeats the same call with the
        // same values.
        webEventListener.onDestroy(json, view, extra, activity);
    }
}
