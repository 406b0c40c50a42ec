/*
 * Fetches an appliance's detail, sends commands to it and loads the appliance list, each as a
 * Retrofit call through RxAppliances. Each request runs on the io scheduler and delivers results
 * on the Android main thread. Each public method first creates the api through ServiceFactory if
 * none was passed in. It then builds an SCObserver or SCResponseObserver that forwards results to
 * the view the chosen constructor supplied, and hands that observer's disposable to the
 * RxPresenter base through addDisposable. Detail results go to detailView and command outcomes to
 * cmdView, and the callbacks skip the view when it is null.
 */
package com.dorrara.core.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrara.core.bean.appliance.ApplianceCmd;
import com.dorrara.core.bean.appliance.ApplianceDetail;
import com.dorrara.core.presenter.RxPresenter;
import com.dorrara.core.mvp.view.ApiCallback;
import com.dorrara.core.mvp.view.ApplianceDetailView;
import com.dorrara.core.network.RxHttpClient;
import com.dorrara.core.network.SCObserver;
import com.dorrara.core.network.SCResponseObserver;
import com.dorrara.core.network.api.rx.RxAppliances;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.core.util.StageFlagStore;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

public class AppliancePresenter extends RxPresenter {
    private RxAppliances api;
    /**
     * Set only by the ApplianceDetailView constructor, so only a presenter built that way shows
     * detail results or errors.
     */
    private ApplianceDetailView detailView;
    /**
     * Set only by the ApiCallback constructor; it receives the outcome of sendCommand.
     */
    private ApiCallback cmdView;

    public AppliancePresenter(ApplianceDetailView view, RxAppliances api) {
        this.detailView = view;
        this.api = api;
    }

    public AppliancePresenter(ApiCallback view, RxAppliances api) {
        this.cmdView = view;
        this.api = api;
    }

    /**
     * Leaves both views null, so the detail and command callbacks find no view to report to;
     * loadAppliances reports to no view in any case.
     */
    public AppliancePresenter(RxAppliances api) {
        this.api = api;
    }


    public void loadApplianceDetail(int applianceId, boolean test) {
        // A null api, whether passed to the constructor or not, is replaced on first use by a
        // ServiceFactory service and kept for later calls.
        if (api == null) {
            api = ServiceFactory.createService(RxAppliances.class);
        }
        SCObserver observer = new SCObserver() {
            @Override
            public void onNext(Object o) {
                handleDetail((ApplianceDetail) o);
            }

            public void handleDetail(ApplianceDetail applianceDetail) {
                if (detailView != null) {
                    detailView.showApplianceDetail(applianceDetail);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base SCObserver error handling runs before the view is told.
                super.onError(e);
                if (detailView != null) {
                    detailView.showApplianceError(e);
                }
            }
        };
        // Query parameters are test=1 when StageFlagStore reports oven testing and refresh=1 when
        // the caller passes test=true; with neither, an empty map is sent.
        Map<String, Object> params = new HashMap<>(2);
        if (StageFlagStore.isOvenTest()) {
            params.put("test", 1);
        }
        if(test){
            params.put("refresh", 1);
        }
        api.getApplianceDetail(applianceId, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        addDisposable(observer.disposable);
    }


    /**
     * Sends cmd as a JSON body. A 2xx response calls cmdView.onCommandSent(); any other response is
     * handed to cmdView.onResponse.
     */
    public void sendCommand(int applianceId, ApplianceCmd cmd) {
        if (api == null) {
            api = ServiceFactory.createService(RxAppliances.class);
        }
        SCResponseObserver observer = new SCResponseObserver() {
            @Override
            public void onNext(Object o) {
                handleResponse((Response) o);
            }

            @Override
            public void handleResponse(Response response) {
                if (cmdView == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    cmdView.onCommandSent();
                } else {
                    cmdView.onResponse(response);
                }
            }
        };
        Gson gson = new Gson();
        // The TypeToken fixes the type Gson serializes cmd as to ApplianceCmd.
        String json = gson.toJson(cmd, new TypeToken<ApplianceCmd>(){}.getType());
        if (TextUtils.isEmpty(json)) {
            cmdView.onResponse(null);
        }
        // The body is labelled as UTF-8 JSON, and the query map gets the same oven-test flag as in
        // loadApplianceDetail.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Map<String, Object> params = new HashMap<>(2);
        if (StageFlagStore.isOvenTest()) {
            params.put("test", 1);
        }
        api.sendCmdToAppliance(applianceId, params, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        addDisposable(observer.disposable);
    }

    /**
     * Asks for every appliance, with refresh=1 when refresh is true, and keeps the raw text of a
     * successful reply in the RxCache under the key SAVED_APPLIANCE.
     */
    public void loadAppliances(boolean refresh) {
        if (api == null) {
            api = ServiceFactory.createService(RxAppliances.class);
        }
        SCResponseObserver observer = new SCResponseObserver() {
            @Override
            public void onNext(Object o) {
                handleResponse((Response) o);
            }

            @Override
            public void handleResponse(Response response) {
                // The base SCResponseObserver handling runs before the body is read.
                super.handleResponse(response);
                if (response.isSuccessful()) {
                    try {
                        // string() reads and consumes the whole body. If an IOException occurs
                        // while reading, the trace is printed and the cache keeps its earlier
                        // value.
                        String body = ((ResponseBody) response.body()).string();
                        RxHttpClient.getInstance().getRxCache().putString("SAVED_APPLIANCE", body);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        Map<String, Object> params = new HashMap<>(2);
        if (refresh) {
            params.put("refresh", 1);
        }
        api.getAllAppliances(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        addDisposable(observer.disposable);
    }
}
