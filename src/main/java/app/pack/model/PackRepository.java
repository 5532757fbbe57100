/*
 * Shared store for the pack card, reached through INSTANCE or companion.getInstance(). fetchPack
 * requests the card for the signed-in user and the resolved locale code, and the repository is its
 * own listener. A non-null PackResponse is passed to packData.b and a non-null error body to
 * error.b. redeemPack sends the user id to the redeem endpoint and marks redeeming while it runs.
 * An inline listener then sets loading from the outcome and clears redeeming. Both calls do
 * nothing when PartyApplication has no id for the context.
 */
package app.pack.model;

import app.model.IdHolder;
import app.network.LocaleResolver;

import android.content.Context;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.velbelia.partyadvisor.utils.PartyApplication;

import e.p.p;

import org.json.JSONObject;

public final class PackRepository implements ParsedRequestListener {

    public static final Companion companion = new Companion(null);
    public static final PackRepository INSTANCE = new PackRepository();

    public final p<PackResponse> packData = new p<>();
    public p<Boolean> loading = new p<>();
    public p<Boolean> redeeming = new p<>();
    public final p<String> error = new p<>();

    public PackRepository() {
        // Only redeeming gets a starting value here; packData, loading and error get none.
        redeeming.b(false);
    }

    public final void fetchPack(Context context) {
        IdHolder id = PartyApplication.getIdHolder(context);
        if (id != null) {
            // Falls back to "es" when the device locale has no country.
            String lang = new LocaleResolver(context).getLanguageCode();
            String url = a.e.a.a.a_2.a("https://api.example", "/api/pack/card");
            a.f.a.a_2.f_2 builder = new a.f.a.a_2.f_2<>(url);
            builder.a("Authorization", "YOUR_API_TOKEN");
            builder.b("id", id.id);
            builder.b("locale", lang);
            new a.f.a.a_2<>(builder).a(PackResponse.class, this);
        }
    }

    public final void redeemPack(Context context) {
        IdHolder id = PartyApplication.getIdHolder(context);
        if (id != null) {
            // Set before the request goes out; both callbacks below pass false again.
            this.redeeming.b(true);
            JSONObjectRequestListener callback = new JSONObjectRequestListener() {
                @Override
                public void onError(ANError e) {
                    // A null error still clears both flags, and a non-null one passes its body on
                    // even when that body is null, unlike onError below.
                    if (e != null) {
                        error.b(e.getErrorBody());
                    }
                    loading.b(false);
                    redeeming.b(false);
                }

                @Override
                public void onResponse(JSONObject result) {
                    // A successful answer with a body gives loading true and a null one gives
                    // false, while the error path always gives false.
                    loading.b(result != null);
                    redeeming.b(false);
                }
            };
            // Uses the same host and Authorization as fetchPack but carries only the user id,
            // without the locale.
            a.f.a.a_2.g_2 request =
                    a.e.a.a.a_2.b(a.e.a.a.a_2
                    .a("https://api.example", "/api/pack/redeem"),
                    "Authorization", "YOUR_API_TOKEN");
            String userId = id.id;
            request.j.put("id", userId);
            new a.f.a.a_2<>(request).a(callback);
        }
    }

    @Override
    public void onError(ANError e) {
        // Reached only from fetchPack; loading and redeeming are left as they are, and a null body
        // sends nothing.
        if (e != null) {
            String str = e.getErrorBody();
            if (str != null) {
                error.b(str);
            }
        }
    }

    @Override
    public void onResponse(Object data) {
        // A null answer is ignored, leaving packData as it was.
        PackResponse packResponse = (PackResponse) data;
        if (packResponse != null) {
            packData.b(packResponse);
        }
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        public final PackRepository getInstance() {
            return PackRepository.INSTANCE;
        }
    }
}
