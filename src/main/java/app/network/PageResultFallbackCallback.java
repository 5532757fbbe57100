/*
 * Turns a JSON object answer into an EventPage for a typed listener: "next" and the items parsed
 * from "data" by ApiClient.parseItems form the page. Any exception while building it, such as an
 * absent key, is wrapped in an ANError for onError. Failed requests go straight to the delegate,
 * and items that parseItems drops do not fail the page.
 */
package app.network;

import app.event.model.EventPage;

import java.util.ArrayList;

import org.json.JSONObject;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.ParsedRequestListener;

public final class PageResultFallbackCallback implements JSONObjectRequestListener {
    public final ParsedRequestListener delegate;

    public PageResultFallbackCallback(ParsedRequestListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResponse(JSONObject result) {
        try {
            String nextLink = result.getString("next");
            ArrayList items = ApiClient.parseItems(result.getJSONArray("data"));
            EventPage page = new EventPage(nextLink, items);
            delegate.onResponse(page);
        } catch (Exception e) {
            delegate.onError(new ANError(e.getMessage(), e));
        }
    }

    @Override
    public void onError(ANError e) {
        delegate.onError(e);
    }
}
