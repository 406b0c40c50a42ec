/*
 * Asks the server whether the user needs onboarding and reports the answer to a ToggleView. A 2xx
 * response is parsed as JSON for its need_onboarding flag, while a non-2xx status or a request
 * failure resets the toggle instead.
 */
package com.dorrara.core.mvp.presenter;

import com.dorrara.core.presenter.RxPresenter;
import com.dorrara.core.mvp.view.ToggleView;
import com.dorrara.core.network.SCObserver;
import com.dorrara.core.network.api.rx.RxOnBoardingAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

public class OnBoardingPresenter extends RxPresenter {

    RxOnBoardingAPI onBoardingAPI;
    ToggleView onBoardingView;

    public OnBoardingPresenter(RxOnBoardingAPI onBoardingAPI, ToggleView onBoardingView) {
        this.onBoardingAPI = onBoardingAPI;
        this.onBoardingView = onBoardingView;
    }

    public void checkOnBoarding() {
        SCObserver observer = new SCObserver() {

            @Override
            public void onNext(Object result) {
                Response<ResponseBody> response = (Response<ResponseBody>) result;
                onResult(response);
            }

            public void onResult(Response<ResponseBody> response) {
                com.orhanobut.logger.Logger.t("OnBoardingPresenter").d("onNext() called with: response = [" + response + "]");
                // The response is also handed to the base SCObserver onNext.
                super.onNext(response);
                // Defaults to false, so a body that fails to read or parse, or that lacks
                // need_onboarding, still yields onToggled(false).
                boolean needOnboarding = false;
                if (response.isSuccessful()) {
                    try {
                        // string() reads the whole body into memory, and an OkHttp body can be
                        // consumed this way only once.
                        String result = response.body().string();
                        com.orhanobut.logger.Logger.t("OnBoardingPresenter").d("onNext: result="+result);
                        JSONObject jsonObject = new JSONObject(result);
                        // getBoolean throws if the key is missing or its value cannot be read as a
                        // boolean; the catch below absorbs that.
                        needOnboarding = jsonObject.getBoolean("need_onboarding");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (onBoardingView != null) {
                        onBoardingView.onToggled(needOnboarding);
                    }
                } else {
                    if (onBoardingView != null) {
                        // A non-2xx status resets the toggle rather than reporting an answer.
                        onBoardingView.resetToggle();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                com.orhanobut.logger.Logger.t("OnBoardingPresenter").d("onError() called with: e = [" + e + "]");
                super.onError(e);
                if (onBoardingView != null) {
                    onBoardingView.resetToggle();
                }
            }
        };
        onBoardingAPI.getOnBoardingCheck()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        addDisposable(observer.disposable);
    }
}
