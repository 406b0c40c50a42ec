/*
 * Calls UserRepository.verifyPurchase for one target id and reports plain success or failure
 * through a StatusCallback. send runs the call on an IO thread, handles the reply on the Android
 * main thread, and returns the observer's disposable field. Only a 201 reply with a non-null body
 * counts as success.
 */
package com.dorrara.core.submit.request;

import com.dorrara.core.callback.status.StatusCallback;
import com.dorrara.core.repository.UserRepository;
import com.dorrara.core.bean.EntityConst;
import com.dorrara.core.network.SCResponseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class SubmitRequest {
    String targetId;

    public SubmitRequest(String targetId) {
        this.targetId = targetId;
    }

    public Disposable send(final StatusCallback callback) {

        // Response is used here as a raw type, so the body's type is not checked at compile time.
        SCResponseObserver<Response> observer = new SCResponseObserver<Response>() {

            public void onNext(Response response) {
                handleResponse(response);
            }

            @Override
            public void handleResponse(Response response) {
                super.handleResponse(response);
                // For example, a 201 with a body calls onSuccess. A 200 with a body, a 201 without
                // a body, or a null reply each call onFailure.
                if (response != null && response.body() != null && response.code() == EntityConst.HttpStatus.STATUS_CREATE_SUCCESS) {
                    callback.onSuccess();
                }else{
                    callback.onFailure();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                callback.onFailure();
            }
        };

        new UserRepository().verifyPurchase(targetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);

        return observer.disposable;
    }
}
