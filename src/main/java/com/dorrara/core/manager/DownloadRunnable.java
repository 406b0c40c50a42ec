/*
 * Turns one piece of text into speech through the static Polly client held by VoiceManager, saves
 * the audio to a file and reports through a DownloadCallback. run builds an Ogg Vorbis request
 * with the stored voice id and one fixed lexicon. It then sends the request and writes the
 * returned audio stream with ApiService.writeToFile. The callback receives 3 on success and -1
 * when the result, the stream or the file write is missing, or when an AmazonClientException
 * occurs.
 */
package com.dorrara.core.manager;

import android.content.Context;
import android.util.Log;

import com.amazonaws.AmazonClientException;
import com.amazonaws.services.polly.model.OutputFormat;
import com.amazonaws.services.polly.model.SynthesizeSpeechRequest;
import com.amazonaws.services.polly.model.SynthesizeSpeechResult;
import com.dorrara.core.service.ApiService;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

class DownloadRunnable implements Runnable {

    final VoiceManager voiceManager;
    final VoiceManager.DownloadCallback callback;
    final String playText;
    final Context context;
    final String fileName;

    DownloadRunnable(VoiceManager voiceManager, Context context, String playText, VoiceManager.DownloadCallback callback, String fileName) {
        this.voiceManager = voiceManager;
        this.context = context;
        this.playText = playText;
        this.callback = callback;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        List<String> lexicons = new ArrayList<>();
        lexicons.add("DorraraLexicon");

        String voiceId = VoiceManager.getVoiceId(context);
        SynthesizeSpeechRequest synthesizeSpeechRequest = new SynthesizeSpeechRequest()
                .withText(playText)
                .withVoiceId(voiceId)
                .withOutputFormat(OutputFormat.Ogg_vorbis);
        synthesizeSpeechRequest.setLexiconNames(lexicons);

        // This check comes after the request is built. With no client, run returns without calling
        // the callback, so a caller waiting on onDownloadComplete never gets a result.
        if (VoiceManager.pollyClient == null) {
            return;
        }

        try {
            SynthesizeSpeechResult result = VoiceManager.pollyClient.synthesizeSpeech(synthesizeSpeechRequest);
            if (result == null) {
                callback.onDownloadComplete(-1);
                return;
            }
            InputStream input = result.getAudioStream();
            if (input == null) {
                callback.onDownloadComplete(-1);
                return;
            }

            // writeToFile returning null counts as failure; any non-null return is reported as 3.
            if (ApiService.writeToFile(input, fileName) != null) {
                callback.onDownloadComplete(3);
            } else {
                callback.onDownloadComplete(-1);

            }
            Log.d("VoiceManager", "downloadComplete");
        } catch (AmazonClientException e) {
            e.printStackTrace();
            callback.onDownloadComplete(-1);
        }
    }
}
