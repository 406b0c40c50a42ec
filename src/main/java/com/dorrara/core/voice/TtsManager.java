/*
 * Turns text into a PCM audio file through an HTTP speech service. speak queues a task on a single
 * background thread, and that task calls onStart, synthesize, then onFinish or onFailure.
 * synthesize first makes sure a service token is at hand, fetched through RxThirdPartyAPI and
 * cached with its app key and expiry, then requests the audio with the text as a query parameter
 * and streams the body to the request's file path. The instance is a lazily created singleton, so
 * all callers share one queue and one token.
 */
package com.dorrara.core.voice;

import android.util.Log;

import com.dorrara.core.network.api.rx.RxThirdPartyAPI;
import com.dorrara.core.network.api.rx.ServiceFactory;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Speech for the CN build: step texts are synthesised by Alibaba Cloud's speech service into
 * 16 kHz mono PCM files, which the cooking screen plays through an AudioTrack. The service token
 * comes from GET /v3/external_token/ and is reused until it expires. Requests run one at a time on
 * a background thread; the listener is called on that thread.
 */
public class TtsManager {

    private static final String TAG = "TtsManager";
    private static final String TTS_URL = "https://nls-gateway.cn-shanghai.aliyuncs.com/stream/v1/tts";
    private static final int SAMPLE_RATE = 16000;

    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile TtsManager instance;

    /**
     * One thread runs requests in the order they were submitted, never two at once.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final OkHttpClient httpClient = new OkHttpClient();

    private String token;
    private String appKey;
    /** Seconds since the epoch after which the token is fetched again. */
    private long tokenExpireTime;

    public static TtsManager getInstance() {
        if (instance == null) {
            synchronized (TtsManager.class) {
                if (instance == null) {
                    instance = new TtsManager();
                }
            }
        }
        return instance;
    }

    private TtsManager() {
    }

    public interface TtsListener {
        void onStart(TtsRequest request);

        void onFinish(TtsRequest request);

        void onFailure(TtsRequest request);
    }

    /** The text of one recipe step and the file its audio goes to. */
    public static class TtsRequest {
        private final int recipeId;
        private final int stepIndex;
        private final String text;
        private final String fileName;
        private String voice;

        public TtsRequest(int recipeId, int stepIndex, String text, String fileName) {
            this.recipeId = recipeId;
            this.stepIndex = stepIndex;
            this.text = text;
            this.fileName = fileName;
        }

        public int getRecipeId() {
            return recipeId;
        }

        public int getStepIndex() {
            return stepIndex;
        }

        public String getText() {
            return text;
        }

        public String getFileName() {
            return fileName;
        }

        public String getVoice() {
            return voice;
        }

        public void setVoice(String voice) {
            this.voice = voice;
        }
    }

    /** Writes the speech for request.text to request.fileName. */
    public void speak(final TtsRequest request, final TtsListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The listener is optional; with null the speech is still written, just without
                // callbacks.
                if (listener != null) listener.onStart(request);
                boolean ok = synthesize(request);
                if (listener != null) {
                    if (ok) {
                        listener.onFinish(request);
                    } else {
                        listener.onFailure(request);
                    }
                }
            }
        });
    }

    private boolean synthesize(TtsRequest request) {
        if (!ensureToken()) {
            return false;
        }
        // HttpUrl encodes the text, so any characters in the step text are passed through the
        // query string.
        HttpUrl.Builder url = HttpUrl.parse(TTS_URL).newBuilder()
                .addQueryParameter("token", token)
                .addQueryParameter("text", request.getText())
                .addQueryParameter("format", "pcm")
                .addQueryParameter("sample_rate", String.valueOf(SAMPLE_RATE));
        // The app key is sent only when the token response carried one.
        if (appKey != null) {
            url.addQueryParameter("appkey", appKey);
        }
        // A null or empty voice is left out, so the service's default voice applies.
        if (request.getVoice() != null && !request.getVoice().isEmpty()) {
            url.addQueryParameter("voice", request.getVoice());
        }
        Request httpRequest = new Request.Builder().url(url.build()).build();
        // Closing the response in try-with-resources releases the connection on every return path.
        try (Response response = httpClient.newCall(httpRequest).execute()) {
            ResponseBody body = response.body();
            String contentType = body == null || body.contentType() == null ? "" : body.contentType().toString();
            // The service answers errors with JSON and speech with an audio content type.
            if (!response.isSuccessful() || body == null || !contentType.startsWith("audio")) {
                // The body is read here only for the log.
                Log.e(TAG, "synthesize failed: " + response.code() + " " + (body == null ? "" : body.string()));
                return false;
            }
            // The body is streamed to the file rather than held in memory.
            return writeFile(body.byteStream(), request.getFileName());
        } catch (IOException e) {
            Log.e(TAG, "synthesize failed", e);
            return false;
        }
    }

    /**
     * The token is reused while the current time in seconds is below expire_time: with expire_time
     * 1000, time 999 reuses it and time 1000 fetches again. A response without expire_time stores
     * 0, so the next call fetches again. synchronized keeps two callers from fetching at once.
     */
    private synchronized boolean ensureToken() {
        if (token != null && System.currentTimeMillis() / 1000 < tokenExpireTime) {
            return true;
        }
        try {
            retrofit2.Response<ResponseBody> response = ServiceFactory.createService(RxThirdPartyAPI.class)
                    .getAliTTSAccessToken().blockingFirst();
            if (!response.isSuccessful() || response.body() == null) {
                Log.e(TAG, "token request failed: " + response.code());
                return false;
            }
            JSONObject json = new JSONObject(response.body().string());
            // A missing token stays null, so the method returns false and synthesis is skipped.
            token = json.optString("token", null);
            appKey = json.has("appkey") ? json.optString("appkey") : null;
            tokenExpireTime = json.optLong("expire_time", 0);
            return token != null;
        } catch (Exception e) {
            Log.e(TAG, "token request failed", e);
            return false;
        }
    }

    private static boolean writeFile(InputStream in, String fileName) {
        File file = new File(fileName);
        File parent = file.getParentFile();
        // Missing parent folders are created; if that fails the file is never opened.
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "write failed: " + fileName, e);
            // A partly written file is deleted so a failed write leaves no truncated audio behind.
            file.delete();
            return false;
        }
    }
}
