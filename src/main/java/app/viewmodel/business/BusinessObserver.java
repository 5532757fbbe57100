/*
 * Receives the parsed business list from a network request and passes either the first business or
 * an error message to its two holders. On success it also caches the response, and it clears
 * loading on either outcome.
 */
package app.viewmodel.business;

import app.model.business.Business;
import app.model.business.BusinessList;
import app.network.ResponseCache;

import android.content.Context;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.velbelia.partyadvisor.R;

import e.p.p;

import kotlin.collections.CollectionsKt;

public final class BusinessObserver implements ParsedRequestListener<BusinessList> {

    public final Context context;
    public final ResponseCache repository;
    public final p<String> errorMessage;
    public final p<Business> businessLiveData;

    public boolean loading;

    public BusinessObserver(Context context) {
        this.context = context;
        errorMessage = new p<>();
        businessLiveData = new p<>();
        repository = ResponseCache.companion.getInstance();
    }

    @Override
    public void onError(ANError error) {
        if (context != null) {
            // When there is no context to read the string from, no message is passed on, but
            // loading is still cleared.
            errorMessage.b(context.getString(R.string.error_cannot_retreive_data));
        }
        loading = false;
    }

    @Override
    public void onResponse(BusinessList response) {
        if (response != null) {
            // An empty list yields a blank Business with id 0, so that response is cached under
            // business_0.
            Business business = response.businesses.isEmpty() ? new Business() :
                    CollectionsKt.first(response.businesses);
            businessLiveData.b(business);
            repository.put("business_" + business.id, response);
        }
        loading = false;
    }

}
