package app.network;

import app.event.model.EventPage;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Every reply ends in exactly one delegate call: either an EventPage or an error.
 */
public final class PageResultCallback implements a.f.f.b {
    public final a.f.f.d_2 delegate;

    public PageResultCallback(a.f.f.d_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void a(JSONObject result) {
        // A missing "next" or "data" key throws here and is reported through the delegate's error
        // path, carrying the cause.
        try {
            String nextLink = result.getString("next");
            ArrayList items = ApiClient.parseItems(result.getJSONArray("data"));
            EventPage page = new EventPage(nextLink, items);
            delegate.a(page);
        } catch (Exception e) {
            delegate.a(new a.f.c.a_2(e.getMessage(), e));
        }
    }

    @Override
    public void a(a.f.c.a_2 e) {
        delegate.a(e);
    }
}
