/*
 * Gives WebEventListener implementations a base class whose Object-typed callbacks cast the view
 * to View and the activity to Activity and forward to typed overloads that do nothing by default.
 * A subclass overrides only the typed overloads it needs. An argument of the wrong type makes the
 * cast throw ClassCastException, while null passes through the cast unchanged.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

public class ViewListenerAdapter implements WebEventListener {

    public void onAttach(JSONObject json, View view, Activity activity) {

    }

    public void onAttach(JSONObject json, View view, Object extra, Activity activity) {

    }

    @Override
    public void onAttach(JSONObject json, Object view, Object activity) {
        onAttach(json, (View) view, (Activity) activity);
    }

    @Override
    public void onAttach(JSONObject json, Object view, Object extra, Object activity) {
        // In four-argument forms the extra argument is passed on untyped.
        onAttach(json, (View) view, extra, (Activity) activity);
    }

    public void onDetach(JSONObject json, View view, Activity activity) {

    }

    @Override
    public void onDetach(JSONObject json, Object view, Object activity) {
        // This class has only a three-argument onDetach, both Object-typed and typed.
        onDetach(json, (View) view, (Activity) activity);
    }

    public void onResume(JSONObject json, View view, Activity activity) {

    }

    @Override
    public void onResume(JSONObject json, Object view, Object activity) {
        onResume(json, (View) view, (Activity) activity);
    }

    public void onPause(JSONObject json, View view, Activity activity) {

    }

    public void onPause(JSONObject json, View view, Object extra, Activity activity) {

    }

    @Override
    public void onPause(JSONObject json, Object view, Object activity) {
        onPause(json, (View) view, (Activity) activity);
    }

    @Override
    public void onPause(JSONObject json, Object view, Object extra, Object activity) {
        onPause(json, (View) view, extra, (Activity) activity);
    }

    public void onDestroy(JSONObject json, View view, Activity activity) {

    }

    public void onDestroy(JSONObject json, View view, Object extra, Activity activity) {

    }

    @Override
    public void onDestroy(JSONObject json, Object view, Object activity) {
        onDestroy(json, (View) view, (Activity) activity);
    }

    @Override
    public void onDestroy(JSONObject json, Object view, Object extra, Object activity) {
        onDestroy(json, (View) view, extra, (Activity) activity);
    }
}
