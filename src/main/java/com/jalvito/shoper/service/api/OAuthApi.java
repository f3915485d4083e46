package com.jalvito.shoper.service.api;

import com.jalvito.shoper.service.api.model.Token;

import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;

import rx.Observable;

public interface OAuthApi {
    @POST("/webapi/rest/auth")
    Observable<Token> authenticate(@Header("Authorization") String authorization, @Body Object body);
}
