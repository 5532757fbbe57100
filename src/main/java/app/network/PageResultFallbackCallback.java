package app.network;

import app.event.model.EventPage;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Same body as PageResultCallback. A malformed reply becomes a delegate error, not an escaped
 * exception.
 */
public final class PageResultFallbackCallback implements a.f.f.b {
    public final a.f.f.d_2 delegate;

    public PageResultFallbackCallback(a.f.f.d_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void a(JSONObject result) {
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
