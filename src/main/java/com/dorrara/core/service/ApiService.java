/*
 * Lazily creates one shared service around the common Rx API and uses it for fire-and-forget calls
 * that subscribe on the io scheduler and deliver results on the Android main thread.
 * acknowledgeNotification only logs the outcome, while sendLog builds a JSON body of device and
 * app details plus the message and ignores every callback. A static helper, independent of the
 * instance, copies an input stream into a new file.
 */
package com.dorrara.core.service;

import android.util.Log;

import com.dorrara.core.network.SCResponseObserver;
import com.dorrara.core.network.api.rx.RxCommonAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;
import com.dorrara.core.util.CommonUtils;
import com.dorrara.core.util.DeviceInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

public class ApiService {
    private static volatile ApiService instance;

    private RxCommonAPI api;

    private ApiService() {
        api = ServiceFactory.createService(RxCommonAPI.class);
    }

    /**
     * Double-checked locking: the unlocked check skips the lock once the object exists, the locked
     * recheck stops two threads that both saw null from each creating one, and the volatile field
     * makes the finished object visible to other threads.
     */
    public static ApiService getInstance() {
        if (instance == null) {
            synchronized (ApiService.class) {
                if (instance == null) {
                    instance = new ApiService();
                }
            }
        }

        return instance;
    }

    private static final String TAG = "a";

    /**
     * Copies the stream into a newly created file; returns null if the file already exists.
     */
    public static File writeToFile(InputStream input, String fileName) {
        OutputStream output = null;

        File output_file = null;
        try {
            output_file = new File(fileName);
            // createNewFile returns false when the file already exists, so an existing file is
            // never overwritten.
            if (output_file.createNewFile()) {
                int read;
                byte[] buffer = new byte[4096];
                output = new FileOutputStream(fileName);

                // Copies in 4096-byte chunks, writing only the bytes each read returned, until
                // read signals end of stream with -1.
                while ((read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
            } else {
                return null;
            }

        } catch (IOException e) {
            // After a read or write error the partly written file is deleted and null is returned.
            e.printStackTrace();
            output_file.delete();
            output_file = null;
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return output_file;
    }

    /**
     * Acknowledge the notification
     *
     * @param id, the notification id
     */
    public void acknowledgeNotification(int id) {
        SCResponseObserver subscriber = new SCResponseObserver() {
            @Override
            public void onNext(Object response) {
                // onNext receives a plain Object here, so it is cast to a Retrofit Response and
                // routed through handleResponse.
                handleResponse((Response) response);
            }

            @Override
            public void handleResponse(Response response) {
                super.handleResponse(response);
                Log.d(TAG, "acknowledgeNotification onNext " + response.isSuccessful());
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                t.printStackTrace();
            }
        };

        // subscribeOn decides where the request starts regardless of its position in the chain, so
        // the call runs on io while observeOn moves callbacks to the main thread.
        api.acknowledgeNotification(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    /**
     * Send the error log to the server
     *
     * @param message,  the error log
     * @param severity, the log level
     */
    public void sendLog(String message, String severity) {
        // Capacity 6 holds the five fields put below without a resize.
        Map<String, String> param = new HashMap<>(6);
        param.put("platform", "AND");
        param.put("uuid", DeviceInfo.getUuid());
        param.put("app_version", DeviceInfo.getAppVersion());
        param.put("severity", severity);
        param.put("message", message);
        RequestBody requestBody = CommonUtils.toJsonBody(param);
        api.log(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        handleResult(body);
                    }

                    public void handleResult(ResponseBody body) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
