/*
 * Adapts a JSON object answer into an EventPage for a typed listener. The "next" string and the
 * "data" array, run through ApiClient.parseItems, become the page. A missing key or any other
 * exception reaches the delegate's onError as an ANError, and network errors pass through
 * unchanged. Bad elements inside data are dropped by parseItems and do not fail the page.
 */
package app.network;

import app.event.model.EventPage;

import java.util.ArrayList;

import org.json.JSONObject;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.ParsedRequestListener;

public final class PageResultCallback implements JSONObjectRequestListener {
    public final ParsedRequestListener delegate;

    public PageResultCallback(ParsedRequestListener delegate) {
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
