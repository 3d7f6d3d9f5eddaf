/*
 * Volley JSON request fixed to GET with no body, so callers give only the URL and the two
 * listeners.
 */
package com.belvolix.shanhuu.https;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class GetRequest extends JsonObjectRequest {
    public GetRequest(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, null, listener, errorListener);
    }
}
