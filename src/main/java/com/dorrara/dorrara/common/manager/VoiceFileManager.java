/*
 * Makes sure a voice file for a URL exists on local storage, reporting numeric status through a
 * callback and handing missing files to CommonService for download. One lazily created instance is
 * shared.
 */
package com.dorrara.dorrara.common.manager;

import com.orhanobut.logger.Logger;
import com.dorrara.dorrara.service.CommonService;
import com.dorrara.dorrara.utils.CommonUtils;
import com.dorrara.dorrara.utils.FileUtils;

import java.io.File;

/**
 * 语音文件下载和管理
 */
public class VoiceFileManager {

    /**
     * volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile VoiceFileManager instance;

    public static VoiceFileManager getInstance() {
        if (instance == null) {
            synchronized (VoiceFileManager.class) {
                if (instance == null) {
                    instance = new VoiceFileManager();
                }
            }
        }
        return instance;
    }


    private static boolean initialized;

    public interface DownloadStatusCallback {
        void onStatus(int localPath);
    }

    // only download from url
    // ensure local file exists before playing, external method
    public void ensureVoiceFile(String voiceUrl, final DownloadStatusCallback callback) {
        // Status -1 means no URL, 3 that a non-empty file is already present, 2 that a download
        // has started; the callback must be non-null unless the URL is empty.
        if (CommonUtils.isEmptyString(voiceUrl)) {
            if (callback != null) {
                callback.onStatus(-1);
            }
            return;
        }
        final String filePath = buildVoicePath(voiceUrl);
        File file = new File(filePath);
        try {
            if (file.exists() && file.length() > 0) {
                callback.onStatus(3);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.onStatus(2);
        Logger.d("Downloading ..... fileName:" + filePath + ", voiceUrl:" + voiceUrl);
        downloadFile(voiceUrl, filePath, callback);
        return;
    }


    /**
     * The whole URL is passed as the name argument to FileUtils.getVideoPath.
     */
    public static String buildVoicePath(final String fileName) {
        return FileUtils.getVideoPath(fileName);
    }

    public void downloadFile(String voiceUrl, String fileName, final DownloadStatusCallback callback) {
        CommonService.getInstance().downloadAsFile(voiceUrl, fileName, callback);
    }

}
