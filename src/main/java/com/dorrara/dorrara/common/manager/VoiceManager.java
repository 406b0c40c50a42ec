/*
 * Produces spoken audio files for recipe steps and keeps a pronunciation lexicon in Amazon Polly
 * in step with a locally stored modification date. downloadVoice returns early when a cached file
 * exists, otherwise downloads from a given URL or has TtsManager render the text;
 * downloadVoiceForText instead synthesizes through Polly on a background thread and writes the
 * stream to disk. syncLexicon compares Polly's lexicon timestamp with the modify_date preference,
 * clearing the voice cache when it changes and uploading the lexicon when none is found. Shared
 * static state is the Polly client, built at class load, and a per-process lexiconSynced flag.
 */
package com.dorrara.dorrara.common.manager;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.polly.AmazonPollyPresigningClient;
import com.amazonaws.services.polly.model.GetLexiconRequest;
import com.amazonaws.services.polly.model.GetLexiconResult;
import com.amazonaws.services.polly.model.OutputFormat;
import com.amazonaws.services.polly.model.PutLexiconRequest;
import com.amazonaws.services.polly.model.SynthesizeSpeechRequest;
import com.amazonaws.services.polly.model.SynthesizeSpeechResult;
import com.orhanobut.logger.Logger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrara.core.bean.setting.Setting;
import com.dorrara.core.manager.TokenManager;
import com.dorrara.core.voice.TtsManager;
import com.dorrara.dorrara.activity.SettingActivity;
import com.dorrara.dorrara.app.AppContext;
import com.dorrara.dorrara.network.LoginHelper;
import com.dorrara.dorrara.service.CommonService;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class VoiceManager {

    private static volatile VoiceManager instance;
    /**
     * The credentials provider, the Polly client and its explicit endpoint all use this one
     * region.
     */
    private final static Regions region = Regions.US_WEST_2;

    private VoiceManager() {

    }

    public static VoiceManager getInstance() {
        if (instance == null) {
            synchronized (VoiceManager.class) {
                if (instance == null) {
                    instance = new VoiceManager();
                }
            }
        }
        return instance;
    }

    /**
     * onStatus receives -1 for failure, 2 for download started and 3 for a ready file; onComplete
     * is used only by the lexicon sync.
     */
    public interface VoiceCallback {
        void onStatus(int localPath);

        void onComplete();
    }

    /**
     * Static, so once a sync completes in this process later calls to syncLexicon finish
     * immediately.
     */
    private static boolean lexiconSynced = false;
    /**
     * Created during class initialization from AppContext, so the application context must be
     * available before anything first touches VoiceManager.
     */
    private static CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(AppContext.getInstance().getContext(), "us-west-2:IDENTITY_POOL_ID", region);
    private static AmazonPollyPresigningClient pollyClient = new AmazonPollyPresigningClient(credentialsProvider);

    static {
        // Static initializers run in textual order, so pollyClient already exists here.
        pollyClient.setEndpoint("https://polly.us-west-2.amazonaws.com");
    }

    /**
     * The cached file is keyed by recipe, step, voice and app version; a present non-empty file
     * reports 3 with no network work, and an exception while checking it reports -1.
     */
    public void downloadVoice(final int recipeId, String text, String voiceUrl, int stepIndex, final VoiceCallback callback) {
        String fileName = buildVoicePath(stepIndex, recipeId);
        try {
            File file = new File(fileName);
            if (file.exists() && file.length() > 0) {
                callback.onStatus(3);
                return;
            }
        } catch (Exception e) {
            callback.onStatus(-1);
            return;
        }

        callback.onStatus(2);
        Logger.d("Downloading ..... fileName:" + fileName + ", voiceUrl:" + voiceUrl);

        // A server-provided URL takes priority; only an empty URL leads to rendering the text.
        if (!CommonUtils.isEmptyString(voiceUrl)) {
            downloadFile(voiceUrl, fileName, callback);
        } else {
            // the channel is fixed at build time
            if ("kitchenlycn".equals("kitchenlycn")) {
                downloadTtsAudio(recipeId, stepIndex, text, fileName, callback);
            } else {
                downloadVoiceForText(fileName, text, callback);
            }
        }
    }

    public void downloadVoiceForText(String fileName, String text, final VoiceCallback callback) {
        Logger.d("Downloading ..... fileName:" + fileName + ", text:" + text);

        // Empty text is reported as failure without contacting Polly.
        if (CommonUtils.isEmptyString(text)) {
            callback.onStatus(-1);
            return;
        }
        //download voice synthesizeSpeech, save to fileName
        synthesizeSpeech(text, fileName, callback);

    }


    /**
     * Example: recipe 12, step 3, voice Joanna and version code 40 give voicesDir plus
     * 12_3_Joanna_40, so changing voice, login state or app version makes earlier cached files
     * miss.
     */
    public static String buildVoicePath(final int stepIndex, final int recipeId) {
        String fileName = recipeId + "_" + stepIndex + "_" + getDefaultVoice() + "_" + CommonUtils.getAppVersionCode();
        return FileUtils.getVoicesDir() + fileName;
    }

    /**
     * Blocks on a network call. Returns the lexicon's last-modified time as Date.toString(), or an
     * empty string when the request throws or the reply lacks the lexicon or its attributes;
     * syncLexicon treats empty as no lexicon on the server.
     */
    public static String getLexiconModifiedDate() {
        GetLexiconResult result = null;
        try {
            GetLexiconRequest request = new GetLexiconRequest().withName("DorraraLexicon");
            result = pollyClient.getLexicon(request);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }

        if (result.getLexicon() != null && result.getLexiconAttributes() != null && result.getLexiconAttributes().getLastModified() != null) {
            return result.getLexiconAttributes().getLastModified().toString();
        }
        return "";
    }


    /**
     * A null callback makes this a no-op. With no saved date it clears the voice cache, then
     * uploads the lexicon if Polly has none or stores Polly's date. With a saved date, a missing
     * server lexicon triggers an upload and a different date clears the cache and stores the new
     * one. Any exception also leads to an upload.
     */
    public void syncLexicon(final VoiceCallback callback) {
        if (callback == null) {
            return;
        }
        if (lexiconSynced) {
            callback.onComplete();
            return;
        }

        try {
            String lastModifiedDate = getLexiconModifiedDate();
            String savedDate = PreferencesManager.getSettingPreferences(AppContext.getInstance().getContext()).getString("modify_date", "");
            if (CommonUtils.isEmptyString(savedDate)) {
                clearVoiceCache();
                if (CommonUtils.isEmptyString(lastModifiedDate)) {
                    uploadLexicon(callback);
                    return;
                } else if (!CommonUtils.isEmptyString(lastModifiedDate)) {
                    PreferencesManager.getSettingPreferences(AppContext.getInstance().getContext()).edit().putString("modify_date", lastModifiedDate).apply();
                }
            }

            if (!CommonUtils.isEmptyString(savedDate)) {
                if (CommonUtils.isEmptyString(lastModifiedDate)) {
                    uploadLexicon(callback);
                    return;
                } else if (!savedDate.equals(lastModifiedDate)) {
                    clearVoiceCache();
                    PreferencesManager.getSettingPreferences(AppContext.getInstance().getContext()).edit().putString("modify_date", lastModifiedDate).apply();
                }
            }

            // Only this path sets lexiconSynced; after an upload the next call checks the server
            // again.
            callback.onComplete();
            lexiconSynced = true;
        } catch (Exception ex) {
            uploadLexicon(callback);
        }
    }

    /**
     * The date is read back after the upload so the stored value matches what
     * getLexiconModifiedDate returns on the next sync. An AmazonClientException is only printed
     * and onComplete is not called.
     */
    private static void uploadLexicon(final VoiceCallback callback) {
        PutLexiconRequest request = new PutLexiconRequest();
        request.setContent(VoiceManager.getLexiconXml());
        request.setName("DorraraLexicon");
        try {
            pollyClient.putLexicon(request);
            String newLastModifiedDate = getLexiconModifiedDate();
            PreferencesManager.getSettingPreferences(AppContext.getInstance().getContext()).edit().putString("modify_date", newLastModifiedDate).apply();
            callback.onComplete();
        } catch (AmazonClientException ace) {
            ace.printStackTrace();
        }
    }

    public void downloadFile(String voiceUrl, String fileName, final VoiceCallback callback) {
        CommonService.getInstance().downloadAsFile(voiceUrl, fileName, callback);
    }

    /**
     * Local broadcast with action DOWNLOAD_VOICE_SUCCESS carrying the step index and status 3,
     * delivered only to receivers inside this app.
     */
    private void sendDownloadSuccessBroadcast(int currentIndex, int recipeId) {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(AppContext.getInstance().getContext());
        Intent intent = new Intent();
        intent.setAction("DOWNLOAD_VOICE_SUCCESS");
        intent.putExtra("index", currentIndex);
        intent.putExtra("data", 3);
        broadcastManager.sendBroadcast(intent);
    }

    /**
     * Hands the text to TtsManager with the current default voice; the listener broadcasts success
     * and reports 3 on finish, or reports -1 on failure.
     */
    private void downloadTtsAudio(int recipeId, final int stepIndex, final String text, final String fileName, final VoiceCallback voiceCallback) {
        String playText = text;
        Log.d("Voicemanager", "downloadTtsAudio  playText = " + playText);
        if (CommonUtils.isEmptyString(playText)) {
            voiceCallback.onStatus(-1);
            return;
        }

        TtsManager.TtsRequest request = new TtsManager.TtsRequest(recipeId, stepIndex, playText, fileName);
        request.setVoice(getDefaultVoice());
        TtsManager.getInstance().speak(request, new TtsManager.TtsListener() {
            @Override
            public void onFinish(TtsManager.TtsRequest request) {
                sendDownloadSuccessBroadcast(request.getStepIndex(), request.getRecipeId());
                voiceCallback.onStatus(3);
            }

            @Override
            public void onStart(TtsManager.TtsRequest request) {
            }

            @Override
            public void onFailure(TtsManager.TtsRequest request) {
                voiceCallback.onStatus(-1);
            }
        });
    }

    /**
     * Runs the blocking Polly call on a new thread, so the callback fires on that thread, not the
     * main thread. Requests Ogg Vorbis with DorraraLexicon applied, writes the audio stream to
     * fileName and reports 3, or -1 when the result, the stream or the file write fails or Polly
     * throws AmazonClientException.
     */
    public void synthesizeSpeech(final String playText, final String fileName, final VoiceCallback downloadCompleteCallBack) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> myLexiconNames = new ArrayList<>();
                myLexiconNames.add("DorraraLexicon");

                final String voiceid = getDefaultVoice();
                SynthesizeSpeechRequest synthesizeSpeechRequest =
                        new SynthesizeSpeechRequest()
                                .withText(playText)
                                .withVoiceId(voiceid)
                                .withOutputFormat(OutputFormat.Ogg_vorbis);

                synthesizeSpeechRequest.setLexiconNames(myLexiconNames);

                if (pollyClient == null) {
                    return;
                }
                try {
                    SynthesizeSpeechResult result = pollyClient.synthesizeSpeech(synthesizeSpeechRequest);
                    if (result == null) {
                        downloadCompleteCallBack.onStatus(-1);
                        return;
                    }
                    InputStream stream = result.getAudioStream();
                    if (stream == null) {
                        downloadCompleteCallBack.onStatus(-1);
                        return;
                    }
                    File file = writeStreamToFile(stream, fileName);
                    if (file != null) {
                            downloadCompleteCallBack.onStatus(3);
                    } else {
                        downloadCompleteCallBack.onStatus(-1);
                    }
                    Logger.d("downloadComplete");
                } catch (AmazonClientException ace) {
                    ace.printStackTrace();
                    downloadCompleteCallBack.onStatus(-1);
                }
            }
        }).start();
    }

    /**
     * Parses the global_setting JSON array and looks only at its first entry; when that entry is
     * named tts_choices and its value contains a comma the value is split. Example: Joanna,Matthew
     * gives two choices, while a single name with no comma returns null, as do missing or
     * mismatched settings.
     */
    public static String[] getTtsChoices() {
        SharedPreferences sharedPreferences = LoginHelper.getPreferences();
        String globalSetting = sharedPreferences.getString("global_setting", "");
        if (!CommonUtils.isEmptyString(globalSetting) && globalSetting.contains("tts_choices")) {
            Type type = new TypeToken<ArrayList<Setting>>() {
            }.getType();
            List<Setting> settings = new Gson().fromJson(globalSetting, type);
            if (null != settings && settings.size() > 0) {
                if ("tts_choices".equalsIgnoreCase(settings.get(0).getName())) {
                    String choice = settings.get(0).getValue();
                    if (!CommonUtils.isEmptyString(choice)) {
                        if (choice.contains(",")) {
                            return choice.split(",");
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Logged-out users get the value of the second global_setting entry when it is named
     * default_voice, otherwise Joanna; logged-in users get SettingActivity's saved voice. The
     * result is part of every cached voice file name.
     */
    public static String getDefaultVoice() {
        if (!TokenManager.isLoggedIn()) {
            SharedPreferences sharedPreferences = LoginHelper.getPreferences();
            String globalSetting = sharedPreferences.getString("global_setting", "");
            if (!CommonUtils.isEmptyString(globalSetting) && globalSetting.contains("default_voice")) {
                Type type = new TypeToken<ArrayList<Setting>>() {
                }.getType();
                List<Setting> settings = new Gson().fromJson(globalSetting, type);
                if (null != settings && settings.size() > 1) {
                    if ("default_voice".equalsIgnoreCase(settings.get(1).getName())) {
                        return settings.get(1).getValue();
                    }
                }
            }
            return "Joanna";
        } else {
            return SettingActivity.getSavedVoice();
        }
    }

    /**
     * Removes the DorraRa/Voice directory under external storage together with the directory
     * itself; failures are only printed.
     */
    private static void clearVoiceCache() {
        File file = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "DorraRa" + File.separator + "Voice" + File.separator);
        try {
            if (file.exists() && file.isDirectory()) {
                deleteRecursively(file);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Depth-first: children are deleted before their directory, and the first failure stops the
     * walk and returns false, leaving the rest in place. A null listing, which File.list gives on
     * an I/O error, also returns false.
     */
    private static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            String[] children = file.list();
            if (children == null) {
                return false;
            }

            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(file, children[i]));
                if (!success) {
                    return false;
                }
            }
        }

        // The directory is now empty so delete it
        return file.delete();
    }

    /**
     * Copies the stream into fileName in 4 KB chunks, replacing any existing content, and closes
     * both streams in every case. Returns the file on success; a path that exists but is not a
     * regular file returns null, and an IOException deletes whatever was written and returns null.
     */
    public static File writeStreamToFile(InputStream input, String fileName) {

        OutputStream output = null;
        File file = null;
        try {
            file = new File(fileName);
            boolean create = file.createNewFile();
            if (!create && !file.isFile()) {
                return null;
            }
            output = new FileOutputStream(fileName);
            byte[] buffer = new byte[4 * 1024]; // or other buffer size
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }

            return file;

        } catch (IOException e) {
            e.printStackTrace();
        } finally {

            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (file != null) {
            file.delete();
        }
        return null;
    }


    /**
     * Pronunciation lexicon in PLS format uploaded to Polly: the graphemes F and C are spoken as
     * fahrenheit and celsius.
     */
    public static String getLexiconXml() {

        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
                "<lexicon version=\"1.0\" xmlns=\"http://www.w3.org/2005/01/pronunciation-lexicon\"\n" +
                " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"\n" +
                " xsi:schemaLocation=\"http://www.w3.org/2005/01/pronunciation-lexicon\n" +
                " http://www.w3.org/TR/2007/CR-pronunciation-lexicon-20071212/pls.xsd\"\n" +
                " alphabet=\"ipa\"\n" +
                " xml:lang=\"en-US\">\n" +
                "<lexeme>\n" +
                "   <grapheme>F</grapheme>\n" +
                "   <alias>fahrenheit</alias>\n" +
                "</lexeme>\n" + "<lexeme>\n" +
                "   <grapheme>C</grapheme>\n" +
                "   <alias>celsius</alias>\n" +
                "</lexeme>\n" +
                "</lexicon>\n";
    }
}
