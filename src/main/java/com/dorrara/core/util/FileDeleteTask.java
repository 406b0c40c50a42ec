/*
 * Runnable that deletes the plain files directly inside one directory and leaves subdirectories
 * and their contents in place. Any exception is caught and printed, so run never throws.
 */
package com.dorrara.core.util;

import java.io.File;

final class FileDeleteTask implements Runnable {
    final String dir;

    FileDeleteTask(String path) {
        this.dir = path;
    }

    @Override
    public void run() {
        try {
            File targetDir = new File(dir);
            if(targetDir.isDirectory()) {
                final File[] files = targetDir.listFiles();
                for(File file : files) {
                    if (file.isFile()) {
                        file.delete();
                    }
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
