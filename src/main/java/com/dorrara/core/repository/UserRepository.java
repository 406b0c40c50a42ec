/*
 * Wraps a purchase-verification JSON string in a UTF-8 JSON request body and sends it through the
 * user API's token-verification call.
 */
package com.dorrara.core.repository;

import com.dorrara.core.network.api.rx.RxUserAPI;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

public class UserRepository extends BaseRepository<RxUserAPI> {

    public Observable<Response<ResponseBody>> verifyPurchase(String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return api.verifyPurchaseToken(body);
    }

}
