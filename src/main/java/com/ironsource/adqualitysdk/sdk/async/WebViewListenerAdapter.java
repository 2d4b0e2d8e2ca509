/*
 * Gives WebEventListener implementations a base class whose Object-typed callbacks cast the view
 * to WebView and the activity to Activity, then forward to typed overloads that do nothing by
 * default. A subclass overrides only the typed overloads it needs. Passing a view that is not a
 * WebView makes the cast throw ClassCastException, and null passes through unchanged. The extra
 * argument of four-argument forms stays untyped.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

public class WebViewListenerAdapter implements WebEventListener {

    public void onAttach(JSONObject json, WebView webView, Activity activity) {

    }

    public void onAttach(JSONObject json, WebView webView, Object extra, Activity activity) {

    }

    @Override
    public void onAttach(JSONObject json, Object view, Object activity) {
        onAttach(json, (WebView) view, (Activity) activity);
    }

    @Override
    public void onAttach(JSONObject json, Object view, Object extra, Object activity) {
        onAttach(json, (WebView) view, extra, (Activity) activity);
    }

    public void onDetach(JSONObject json, WebView webView, Activity activity) {

    }

    /**
     * No Object-typed four-argument onDetach in this class forwards here, so this overload runs
     * only when called directly with typed arguments.
     */
    public void onDetach(JSONObject json, WebView webView, Object extra, Activity activity) {

    }

    @Override
    public void onDetach(JSONObject json, Object view, Object activity) {
        onDetach(json, (WebView) view, (Activity) activity);
    }

    public void onResume(JSONObject json, WebView webView, Activity activity) {

    }

    @Override
    public void onResume(JSONObject json, Object view, Object activity) {
        onResume(json, (WebView) view, (Activity) activity);
    }

    public void onPause(JSONObject json, WebView webView, Activity activity) {

    }

    public void onPause(JSONObject json, WebView webView, Object extra, Activity activity) {

    }

    @Override
    public void onPause(JSONObject json, Object view, Object activity) {
        onPause(json, (WebView) view, (Activity) activity);
    }

    @Override
    public void onPause(JSONObject json, Object view, Object extra, Object activity) {
        onPause(json, (WebView) view, extra, (Activity) activity);
    }

    public void onDestroy(JSONObject json, WebView webView, Activity activity) {

    }

    public void onDestroy(JSONObject json, WebView webView, Object extra, Activity activity) {

    }

    @Override
    public void onDestroy(JSONObject json, Object view, Object activity) {
        onDestroy(json, (WebView) view, (Activity) activity);
    }

    @Override
    public void onDestroy(JSONObject json, Object view, Object extra, Object activity) {
        onDestroy(json, (WebView) view, extra, (Activity) activity);
    }
}
