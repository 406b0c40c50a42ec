/*
 * A process-wide singleton that wraps CommonAPI for short-link lookups and file downloads. Each
 * downloadAsFile overload, and downloadCachedFile, first checks for an existing readable non-empty
 * file and, if one exists, reports it without any request. Otherwise it enqueues api.getFile and
 * writes the response stream with VoiceManager.writeStreamToFile. The two voice callbacks receive
 * numeric statuses (2 downloading, 3 done, -1 failed), while FileCallback receives the File or
 * null. Request failures are logged and reported through ApiService.sendLog together with the
 * current user id. getShortUrl hands the long URL straight back to its callback.
 */
package com.dorrara.dorrara.service;

import com.orhanobut.logger.Logger;
import com.dorrara.core.service.ApiService;
import com.dorrara.dorrara.R;
import com.dorrara.dorrara.common.callback.FileCallback;
import com.dorrara.dorrara.common.manager.VoiceFileManager;
import com.dorrara.dorrara.common.manager.VoiceManager;
import com.dorrara.dorrara.network.ApiUtils;
import com.dorrara.dorrara.network.LoginHelper;
import com.dorrara.dorrara.network.callback.RetrofitCallBack;
import com.dorrara.dorrara.network.smartcache.AsyncCall;
import com.dorrara.dorrara.service.api.CommonAPI;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.utils.FileUtils;
import com.dorrara.dorrara.utils.ResourceUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommonService {

    /**
     * Marked volatile so that, in the double-checked getInstance, other threads see a fully
     * constructed instance.
     */
    private static volatile CommonService instance;

    public static CommonService getInstance() {
        // The outer check avoids locking once the instance exists. The inner check, under the
        // class lock, stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (CommonService.class) {
                if (instance == null) {
                    instance = new CommonService();
                }
            }
        }
        return instance;
    }

    private CommonAPI api;

    private CommonService() {
        // Created once in the private constructor, so every call shares one CommonAPI service.
        this.api = ApiUtils.createService(CommonAPI.class);
    }

    /**
     * get the short url for the given url
     */
    public void getShortUrl(final String longUrl, final StringCallback callback) {
        // the sidechefcn build returns the url unchanged
        if ("sidechefcn".equals("sidechefcn")) {
            // The callback runs synchronously on the caller's thread, before getShortUrl returns.
            callback.onReceived(longUrl);
        } else {
            String token = ApiUtils.getToken(true);
            api.getShortUrl(token, ResourceUtils.getString(R.string.tiny_url_server), longUrl).enqueue(
                    new RetrofitCallBack<ResponseBody>() {
                        @Override
                        public void onResponseReceived(Response<ResponseBody> response) {
                            if (response == null || response.body() == null || response.code() != 200)
                                return;
                            try {
                                String shortUrl = response.body().string();
                                callback.onReceived(shortUrl);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
            );
        }
    }

    /**
     * 数据请求
     */
    public void downloadAsFile(final String mediaUrl, final String path, final VoiceManager.VoiceCallback callback) {
        // A missing URL, path or callback returns silently, and no status is reported.
        if (CommonUtils.isEmptyString(mediaUrl) || callback == null || CommonUtils.isEmptyString(path))
            return;

        File file = new File(path);
        // An existing, readable, non-empty file counts as already downloaded and reports 3 with no
        // request. A zero-length file at the path is fetched again.
        if (file.exists() && file.canRead() && file.length() > 0) {
            callback.onStatus(3);
            return;
        }
        AsyncCall<ResponseBody> call = api.getFile(mediaUrl);
        // Status 2 is reported before the call is queued. It appears only in this overload, so the
        // VoiceCallback caller sees a downloading state.
        callback.onStatus(2);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A null response, a non-success HTTP code or a missing body all report -1.
                if (response == null || !response.isSuccessful() || response.body() == null) {
                    callback.onStatus(-1);
                    return;
                }
                ResponseBody body = response.body();
                InputStream is = body.byteStream();
                if (is == null) { callback.onStatus(-1); return; }
                // contentLength is cast to int only for the log line. OkHttp returns -1 here when
                // the length is unknown.
                int totalSize = (int) body.contentLength();
                File result = VoiceManager.writeStreamToFile(is, path);
                if (result != null) {
                    Logger.d("files download finish!");
                }
                // Status 3 is reported when the file was written, otherwise -1.
                callback.onStatus(result != null ? 3 : -1);
                Logger.d("[RetrofitHttpClient.Class] [totalSize = " + totalSize + "] [ fileName = " + path + " ]");
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                // With a null throwable, the method returns before reporting any status to the
                // callback.
                if (error == null) return;
                Logger.d("[RetrofitHttpClient.Class] [onFailure  StackTrace = " + error.getLocalizedMessage() + " ]");
                callback.onStatus(-1);
                // The report carries the user id, request URL, cause and message, and is sent with
                // the level string "WARING".
                String content = "[uid:" + LoginHelper.getCurrentUserId() + "]" +
                        "[request_network_failed]" +
                        "[RetrofitHttpClient.Class]" +
                        "[onFailure]---log body---" +
                        ",  requestUrl: " + mediaUrl +
                        ",  error.cause: " + error.getCause() +
                        ",  error.message: " + error.getMessage();
                ApiService.getInstance().sendLog(content, "WARING");
            }
        });
    }

    /**
     * 数据请求
     */
    public void downloadAsFile(final String mediaUrl, final String path, final VoiceFileManager.DownloadStatusCallback callback) {
        // Same guard and cache check as the VoiceCallback overload, but no status 2 is sent before
        // the request.
        if (CommonUtils.isEmptyString(mediaUrl) || callback == null || CommonUtils.isEmptyString(path))
            return;

        File file = new File(path);
        if (file.exists() && file.canRead() && file.length() > 0) {
            callback.onStatus(3);
            return;
        }
        AsyncCall<ResponseBody> call = api.getFile(mediaUrl);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // This overload has no isSuccessful check. Any response with a non-null body
                // stream is written to path, and the status follows the outcome of that write.
                if (response == null) {
                    callback.onStatus(-1);
                    return;
                }
                ResponseBody body = response.body();
                if (body == null) {
                    callback.onStatus(-1);
                    return;
                }

                InputStream is = body.byteStream();
                if (is == null) {
                    callback.onStatus(-1);
                    return;
                }
                int totalSize = 0;
                if (is != null) {
                    totalSize = (int) body.contentLength();
                }
                File result = VoiceManager.writeStreamToFile(is, path);
                if (result != null) {
                    Logger.d("files download finish!");
                }
                // Status 3 is reported when the file was written, otherwise -1.
                callback.onStatus(result != null ? 3 : -1);
                Logger.d("[RetrofitHttpClient.Class] [totalSize = " + totalSize + "] [ fileName = " + path + " ]");
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                // A null throwable returns without a status, just as in the VoiceCallback
                // overload.
                if (throwable == null) return;
                Logger.d("[RetrofitHttpClient.Class] [onFailure  throwable= " + throwable.getCause() + "] [ StackTrace = " + throwable.getMessage() + " ]");
                callback.onStatus(-1);
                String content = "[uid:" + LoginHelper.getCurrentUserId() + "]" +
                        "[request_network_failed]" +
                        "[RetrofitHttpClient.Class]" +
                        "[onFailure]---log body---" +
                        ",  requestUrl: " + mediaUrl +
                        ",  error.cause: " + throwable.getCause() +
                        ",  error.message: " + throwable.getMessage();
                ApiService.getInstance().sendLog(content, "WARING");
            }
        });
    }

    /**
     * 数据请求
     */
    public void downloadAsFile(final String mediaUrl, final String path, final FileCallback callback) {
        // A missing URL, path or callback returns without calling back. A cached file is handed to
        // onReceived directly.
        if (CommonUtils.isEmptyString(mediaUrl) || callback == null || CommonUtils.isEmptyString(path))
            return;

        File file = new File(path);
        if (file.exists() && file.canRead() && file.length() > 0) {
            callback.onReceived(file);
            return;
        }
        AsyncCall<ResponseBody> call = api.getFile(mediaUrl);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A null response, body or stream returns with no callback. Only a non-success
                // HTTP code produces onReceived(null).
                if (response == null) return;
                if (!response.isSuccessful()) {
                    callback.onReceived(null);
                    return;
                }
                ResponseBody body = response.body();
                if (body == null) return;
                InputStream is = body.byteStream();
                if (is == null) return;
                int totalSize = (int) body.contentLength();
                // result is passed through unchanged and is null when writing fails.
                File result = VoiceManager.writeStreamToFile(is, path);
                callback.onReceived(result);
                Logger.d("[RetrofitHttpClient.Class] [totalSize = " + totalSize + "] [ fileName = " + path + " ]");
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                // onReceived(null) runs before the null-throwable check, so this overload reports
                // every failure to its caller.
                callback.onReceived(null);
                if (throwable == null) return;
                Logger.d("[RetrofitHttpClient.Class] [onFailure  throwable= " + throwable.getCause() + "] [ StackTrace = " + throwable.getLocalizedMessage() + " ]");
                String content = "[uid:" + LoginHelper.getCurrentUserId() + "]" +
                        "[request_network_failed]" +
                        "[RetrofitHttpClient.Class]" +
                        "[onFailure]---log body---" +
                        ",  requestUrl: " + mediaUrl +
                        ",  error.cause: " + throwable.getCause() +
                        ",  error.message: " + throwable.getMessage();
                ApiService.getInstance().sendLog(content, "WARING");
            }
        });
    }

    /**
     * The cache path is the voices directory plus FileUtils.getFileName of the URL. A second call
     * for the same URL is therefore served from that file once the first call has written it.
     */
    public void downloadCachedFile(final String mediaUrl, final FileCallback callback) {
        if (CommonUtils.isEmptyString(mediaUrl) || callback == null)
            return;
        final String fileName = FileUtils.getFileName(mediaUrl);
        final File file = new File(FileUtils.getVoicesDir(), fileName);
        if (file.exists() && file.canRead() && file.length() > 0) {
            callback.onReceived(file);
            return;
        }
        AsyncCall<ResponseBody> call = api.getFile(mediaUrl);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // There is no isSuccessful check. A null response, body or stream returns without
                // calling back.
                if (response == null) return;
                ResponseBody body = response.body();
                if (body == null) return;
                InputStream is = body.byteStream();
                if (is == null) return;
                int totalSize = (int) body.contentLength();
                // The same voices directory path used for the cache check is passed here.
                File result = VoiceManager.writeStreamToFile(is, file.getPath());
                callback.onReceived(result);
                Logger.d("[RetrofitHttpClient.Class] [totalSize = " + totalSize + "] [ fileName = " + fileName + " ]");
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                // On failure the callback is never called; the error is only logged and sent with
                // sendLog.
                if (throwable == null) return;
                Logger.d("[RetrofitHttpClient.Class] [onFailure  throwable= " + throwable.getCause()
                        + "] [ StackTrace = " + throwable.getLocalizedMessage() + " ]");
                String content = "[uid:" + LoginHelper.getCurrentUserId() + "]" +
                        "[request_network_failed]" +
                        "[RetrofitHttpClient.Class]" +
                        "[onFailure]---log body---" +
                        ",  requestUrl: " + mediaUrl +
                        ",  error.cause: " + throwable.getCause() +
                        ",  error.message: " + throwable.getMessage();
                ApiService.getInstance().sendLog(content, "WARING");
            }
        });
    }

    /**
     * Receives the URL string that getShortUrl produces.
     */
    public interface StringCallback {
        void onReceived(String result);
    }
}
