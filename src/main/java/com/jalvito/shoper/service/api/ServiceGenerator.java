package com.jalvito.shoper.service.api;

import com.jalvito.shoper.Pref;
import com.jalvito.shoper.service.api.serializers.BooleanSerializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pixplicity.easyprefs.library.Prefs;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

/**
 * Creates REST services for the store address and access token kept in preferences.
 */
public class ServiceGenerator {

    private ServiceGenerator() {
    }

    public static <S> S createService(Class<S> serviceClass) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Boolean.class, new BooleanSerializer())
                .registerTypeAdapter(boolean.class, new BooleanSerializer())
                .create();

        RestAdapter.Builder builder = new RestAdapter.Builder()
                .setEndpoint(Prefs.getString(Pref.API_URL, ""))
                .setConverter(new GsonConverter(gson));

        // OAuthApi sends its own Basic authorization
        if (serviceClass != OAuthApi.class) {
            builder.setRequestInterceptor(new RequestInterceptor() {
                @Override
                public void intercept(RequestFacade request) {
                    request.addHeader("Authorization", "Bearer " + Prefs.getString(Pref.USER_ACCESS_TOKEN, ""));
                }
            });
        }

        return builder.build().create(serviceClass);
    }
}
