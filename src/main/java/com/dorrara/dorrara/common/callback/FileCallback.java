package com.dorrara.dorrara.common.callback;

import java.io.File;

/**
 * Result of a file download: the local file, or null when the download failed.
 */
public interface FileCallback {
    void onReceived(File file);
}
