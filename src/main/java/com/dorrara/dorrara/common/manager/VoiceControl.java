/*
 * Recognises spoken navigation commands ("next", "back", "repeat") with a PocketSphinx recognizer
 * and reports them to a CommandListener. setupAsync copies assets and builds the recognizer on a
 * background thread, then starts the n-gram search if setListening(true) has already been called.
 * onPartialResult parses the growing hypothesis word by word, using preString, the pending first
 * words and partialCount across calls, and stops the recognizer once a command is chosen. onResult
 * then hands the chosen command to the listener and shuts the recognizer down through
 * restartListening, which ends with onVoiceComplete.
 */
package com.dorrara.dorrara.common.manager;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.dorrara.core.util.CommonUtils;
import com.dorrara.dorrara.R;

import edu.cmu.pocketsphinx.Assets;
import edu.cmu.pocketsphinx.Hypothesis;
import edu.cmu.pocketsphinx.RecognitionListener;
import edu.cmu.pocketsphinx.SpeechRecognizer;
import edu.cmu.pocketsphinx.SpeechRecognizerSetup;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * <p>
 * manage voice control and commands, such as: init, setup, start voice listening, handle commands, callback to caller
 */

public class VoiceControl implements RecognitionListener {
    private static final String DEBUG_TAG = ".library.VoiceControl";

    /**
     * Name under which setupRecognizer registers the n-gram search and that switchSearch starts
     * after setup; both must use the same value.
     */
    public static String wakeupSearch = "wakeup";
    /**
     * Full phrases are compared with the isolated result in matchCommandWord and with the end of
     * repeated text in onPartialResult. The single words are used when the recognizer delivers a
     * phrase one word at a time.
     */
    public static String nextStepCommand = "next step";
    public static String nextThatCommand = "next that";
    public static String goBackCommand = "go back";
    public static String repeatThatCommand = "repeat that";
    public static String goWord = "go";
    public static String backWord = "back";
    public static String thatWord = "that";
    public static String nextWord = "next";
    public static String stepWord = "step";
    public static String repeatWord = "repeat";
    /**
     * Application context stored by setupAsync and read by matchEndsNextCommand to look up phrase
     * strings; it is null until setupAsync has run.
     */
    private Context context;
    protected SpeechRecognizer recognizer;
    /**
     * Only the most recent setup task is kept; calling setupAsync again cancels the previous one.
     */
    private AsyncTask asyncTask;
    /**
     * Caller-controlled gate: switchSearch starts the recognizer, and onResult delivers a command,
     * only while this is true.
     */
    private boolean isListening;
    private CommandListener listener;
    /**
     * Last full hypothesis seen, used to cut the newest word off the next partial result and to
     * detect repeats. It is cleared after a delivered command and on the overflow reset.
     */
    protected String preString = "";
    //current command
    protected Command currentCommand;
    /**
     * Counts partial results that were empty or unchanged; above 30 the utterance is abandoned.
     */
    protected int partialCount;
    /**
     * Hold the first word of a two-word command ("next" or "go") until a completing word arrives;
     * an empty or null value means nothing is pending.
     */
    protected String pendingNext;
    protected String pendingGo;

    @Override
    public void onBeginningOfSpeech() {
        Log.d(DEBUG_TAG, "onBeginningOfSpeech() called");
    }

    @Override
    public void onEndOfSpeech() {
        Log.d(DEBUG_TAG, "onEndOfSpeech() called");
    }

    @Override
    public void onPartialResult(Hypothesis hypotheses) {
        Log.d(DEBUG_TAG, "onPartialResult() called with: hypothesis = [" + hypotheses + "]");
        // hypothesis may be null, then return, do nothing
        if (hypotheses == null) {
            return;
        }

        String text = hypotheses.getHypstr().toLowerCase(Locale.getDefault());
        Log.d(DEBUG_TAG, "listen.onPartialResult  --> raw text:" + text + ", preString:" + preString);

        // Long text or too many stalled partials means no command is coming, so all parse state is
        // cleared and the recognizer is stopped.
        if (text.length() > 30 || partialCount > 30) {
            currentCommand = Command.NONE;
            partialCount = 0;
            preString = "";
            pendingGo = "";
            pendingNext = "";
            stopListening();
            return;
        }
        if (CommonUtils.isNullOrEmpty(text)) {
            partialCount++;
            return;
        }

        // A match on a phrase ending from the string resources wins over all word-by-word parsing.
        if (matchEndsNextCommand(text)) {// check if it ends with "next that" etc
            Log.d(DEBUG_TAG, "(text.endsWith(\"next that\") || text.endsWith(\"next\") || text.endsWith(\"step\") || text.endsWith(\"next step\") || text.endsWith(\"step that\")");
            currentCommand = Command.NEXT;//regard as success
            stopListening();
            return;
        } else if (preString.equals(text)) {//check if same as previous
            if (!CommonUtils.isNullOrEmpty(text)) {
                currentCommand = Command.NONE;
                if (text.endsWith(nextStepCommand)) {
                    currentCommand = Command.NEXT;
                }
                if (text.endsWith(repeatThatCommand)) {
                    currentCommand = Command.REPEAT;
                }
                if (text.endsWith(goBackCommand)) {
                    currentCommand = Command.BACK;
                }
            }
            if (currentCommand != Command.NONE) {
                stopListening();
            }
            partialCount++;
            return;
        }

        String result = text.trim();
        // get the word
        if (text.contains(preString) && !CommonUtils.isNullOrEmpty(preString)) {
            String[] arr = text.split(preString);
            result = arr[arr.length - 1].trim();
        }
        Log.d(DEBUG_TAG, "listen.onPartialResult  --> result:" + result + ", current String:" + text);

        // A result over 15 characters is dropped before it is recorded, so the next partial result
        // is still compared with the older preString.
        if (result.length() > 15)
            return;

        //record current string
        preString = text;

        // "go" and "next" only mark a pending command and wait for the following word.
        if (goWord.equals(result)) {
            pendingGo = goWord;
            return;
        }
        // "back" completes whatever is pending. When nothing is pending, it falls through to
        // matchCommandWord, which sets no command for this single word.
        if (backWord.equals(result)) {
            if (handlePendingCommand()) return;
        }
        if (nextWord.equals(result)) {
            pendingNext = nextWord;
            return;
        }
        if (thatWord.equals(result) || stepWord.equals(result)) {
            if (handlePendingCommand()) return;
        }

        matchCommandWord(result);
    }

    /**
     * Reads string resources through the stored context, so it needs setupAsync to have set that
     * context first.
     */
    private boolean matchEndsNextCommand(String text) {
        Log.d(DEBUG_TAG, "matchEndsNextCommand() called with: text = [" + text + "]");

        return text.endsWith(context.getString(R.string.voice_control_next_that))
                || text.endsWith(context.getString(R.string.voice_control_next))
                || text.endsWith(context.getString(R.string.voice_control_step))
                || text.endsWith(context.getString(R.string.voice_control_next_step))
                || text.endsWith(context.getString(R.string.voice_control_step_that));
    }

    @Override
    public void onResult(Hypothesis hypothesis) {
        Log.d(DEBUG_TAG, "onResult() called with: hypothesis = [" + hypothesis + "]");
        if (isListening && hypothesis != null && currentCommand != Command.NONE) {
            Log.d(DEBUG_TAG, "[RecipeActivity.Class] [onResult(Hypothesis hypothesis)] listen.onResult  --> currentCommand is :" + currentCommand + ", current String:" + preString);
            preString = "";
            //control caller to respond, and restart listening
            if (listener != null) listener.onCommand(currentCommand);
            restartListening();
            return;
        }
        restartListening();
    }

    @Override
    public void onError(Exception e) {
        Log.d(DEBUG_TAG, "onError() called with: e = [" + e + "]");
    }

    @Override
    public void onTimeout() {
        Log.d(DEBUG_TAG, "onTimeout() called");
        if (listener != null) listener.onTimeoutReached();
    }

    public void setListening(boolean listening) {
        isListening = listening;
    }

    /**
     * Stores the application context instead of the caller's context, so the instance does not
     * keep an Activity alive.
     */
    public void setupAsync(final WeakReference<Context> contextRef) {
        Log.d(DEBUG_TAG, "setupAsync() called with: context = [" + contextRef + "]");
        if (asyncTask != null) asyncTask.cancel(true);
        asyncTask = null;
        Context ctx = contextRef.get();
        if (ctx != null) context = ctx.getApplicationContext();
        // Asset syncing and recognizer construction do file I/O, so they run in doInBackground;
        // onPostExecute runs on the main thread.
        asyncTask = new AsyncTask<Void, Void, Exception>() {
            @Override
            protected Exception doInBackground(Void... params) {
                try {
                    Assets assets = new Assets(contextRef.get());
                    File assetDir = assets.syncAssets();
                    setupRecognizer(assetDir);
                    return null;
                } catch (Exception e) {
                    e.printStackTrace();
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Exception result) {
                onSetupComplete(result);

            }

            // An exception returned from the background step is only logged. On success, the
            // search starts only if setListening(true) was called beforehand.
            protected void onSetupComplete(Exception result) {
                if (result != null) {
                    Log.d(DEBUG_TAG, "onPostExecute has exception");
                } else {
                    switchSearch(wakeupSearch);
                }
            }
        }.execute();
    }

    /**
     * Stops any running search before starting; a failing start is retried once, and a second
     * failure propagates to the caller.
     */
    protected void switchSearch(String searchName) {
        Log.d(DEBUG_TAG, "switchSearch() called with: searchName = [" + searchName + "]");
        stopListening();
        if (isListening && recognizer != null) {
            try {
                Log.d(DEBUG_TAG, "switchSearch: startListening");
                recognizer.startListening(searchName);
            } catch (Exception e) {
                e.printStackTrace();
                recognizer.startListening(searchName);
            }
        }
    }

    /**
     * Builds the recognizer from the acoustic model, dictionary and language model in the synced
     * asset directory. An IOException is rethrown unchecked, reaches doInBackground's catch, and
     * so is reported to onSetupComplete.
     */
    private void setupRecognizer(File assetsDir) {
        recognizer = null;
        try {
            recognizer = SpeechRecognizerSetup.defaultSetup()
                    .setAcousticModel(new File(assetsDir, "pocket-sphinx-ptm"))
                    .setDictionary(new File(assetsDir, "command.dic"))
                    .setRawLogDir(assetsDir)
                    .setKeywordThreshold(1e-20f)
                    .getRecognizer();
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        // Registering this object routes all recognizer callbacks to the methods of this class.
        recognizer.addListener(this);
        File wakeupgrammar = new File(assetsDir, "command.lm");

        recognizer.addNgramSearch(wakeupSearch, wakeupgrammar);
    }

    /**
     * Each of the three teardown calls swallows its own exception, so restartListening can run all
     * of them in sequence even if one fails.
     */
    public void cancelRecognition() {
        try {
            if (recognizer != null) recognizer.cancel();
        } catch (Exception e) {
            Log.d(DEBUG_TAG, "cancel has exception");
        }
    }

    public void shutdownRecognizer() {
        try {
            if (recognizer != null) recognizer.shutdown();
        } catch (Exception e) {
            Log.d(DEBUG_TAG, "shutdown has exception");
        }
    }

    public void stopListening() {
        try {
            if (recognizer != null) recognizer.stop();
        } catch (Exception e) {
            Log.d(DEBUG_TAG, "stop has exception");
        }
    }

    /**
     * Clears the chosen command, then stops, cancels and shuts down the recognizer in that order.
     * Listening resumes only through whatever the listener does in onVoiceComplete.
     */
    private void restartListening() {
        currentCommand = Command.NONE;
        stopListening();
        cancelRecognition();
        shutdownRecognizer();
        Log.d(DEBUG_TAG, "restartListening ...");
        if (listener != null) {
            listener.onVoiceComplete();
        }
    }

    /**
     * Resolves whichever first word is pending, regardless of which completing word arrived. When
     * both are pending, BACK is set last and wins. Example: after "next", the word "back" yields
     * NEXT.
     */
    private boolean handlePendingCommand() {
        boolean handled = false;
        if (!CommonUtils.isNullOrEmpty(pendingNext)) {
            pendingNext = "";
            currentCommand = Command.NEXT;
            stopListening();
            handled = true;
        }
        if (!CommonUtils.isNullOrEmpty(pendingGo)) {
            pendingGo = "";
            currentCommand = Command.BACK;
            stopListening();
            handled = true;
        }
        return handled;
    }

    /**
     * Clears both pending words before matching. The checks are not exclusive, and the REPEAT
     * check comes last and matches any result containing "repeat", so "repeat step" gives REPEAT.
     */
    private void matchCommandWord(String command) {
        pendingNext = "";
        pendingGo = "";
        if (goBackCommand.equals(command)) {
            currentCommand = Command.BACK;
            stopListening();
        }
        if (nextStepCommand.equals(command) || nextThatCommand.equals(command)) {
            currentCommand = Command.NEXT;
            stopListening();
        }
        if (repeatThatCommand.equals(command) || command.contains(repeatWord)) {
            currentCommand = Command.REPEAT;
            stopListening();
        }
    }

    /**
     * For a delivered command, onCommand comes before onVoiceComplete. onVoiceComplete follows
     * every final result after the recognizer has been shut down, so listening again needs a fresh
     * setup.
     */
    public interface CommandListener {
        void onVoiceComplete();

        void onTimeoutReached();

        void onCommand(Command command);
    }

    /**
     * NONE means no command has been chosen; restartListening resets to it after each final
     * result.
     */
    public enum Command {
        NONE, BACK, NEXT, REPEAT;
    }

}
