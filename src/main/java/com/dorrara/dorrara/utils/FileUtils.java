/*
 * Builds and prepares storage paths and handles small file jobs. Directory getters join the app
 * cache directory or the external storage root with a fixed subfolder, pass the result through
 * ensureDirectory so the folder exists, and return it ending in a separator. A file name can then
 * be appended directly, as getVideoPath and getSharePath do. copyFile backs convertToPng, and
 * deleteFilesAsync empties a folder on a background thread.
 */
package com.dorrara.dorrara.utils;

import android.os.Environment;

import com.dorrara.dorrara.app.AppContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileUtils {
    
    public static final String VIDEOS_DIR_NAME = "videos";
    
    /**
     * Returns the text after the last "/", or "" when the path is empty or has no "/".
     * String.split drops trailing empty parts, so "a/b/c.mp4" gives "c.mp4" and "a/b/" gives "b".
     */
    public static String getFileName(String path){
    	String result = "";
    	if (!CommonUtils.isEmptyString(path) && path.contains("/")){
    		String[] split = path.split("/");
    		result = split[split.length-1];
    	}    	
    	return result;
    }
    
    public static String getVoicesDir() {
    	return ensureDirectory((AppContext.getInstance().getContext().getCacheDir()+File.separator+"voices"+File.separator));
    }
    
    public static String getVideosDir() {
        return  ensureDirectory( (AppContext.getInstance().getContext().getCacheDir()+File.separator+VIDEOS_DIR_NAME+File.separator));
    }
	public static File getVideosDirFile() {
		return  ensureDirectoryFile( (AppContext.getInstance().getContext().getCacheDir()+File.separator+VIDEOS_DIR_NAME+File.separator));
	}
	
	
	//sdcard/DorraRa/files
	public static String getExternalAppDir() {
		return  ensureDirectory(  ((Environment.getExternalStorageDirectory ()+File.separator+"DorraRa"+File.separator+"files"+File.separator))); 	
    }

    public static String getSharePath(int id) {
    	String path = getExternalAppDir()+id+"_share.jpg";
    	return path;
    }

    /**
     * Creates any missing folders with mkdirs and returns the given path unchanged in both
     * branches.
     */
    public static String ensureDirectory(String filePath) {
		File file = new File(filePath);
		if (file.exists()) return filePath;
		file.mkdirs();
		return filePath;
	}

	public static File ensureDirectoryFile(String filePath) {
		File file = new File(filePath);
		if (file.exists()) return file;
		file.mkdirs();
		return file;
	}

	
	public static String getVideoPath(String videoUrl) {
		 String fileName = FileUtils.getFileName(videoUrl);
		return getVideosDir()+fileName;
	}

    /**
     * Returns at once. A new thread deletes only the regular files directly inside the folder and
     * leaves subfolders and the folder itself. A path that is not a directory does nothing, and
     * errors are printed, not thrown.
     */
    public static void deleteFilesAsync(final String path){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try
                {
                    File file = new File(path);

                    if(file.isDirectory())
                    {
                        for (File tempFile : file.listFiles())
                        {
                            if(tempFile.isFile()) {
                                tempFile.delete();
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    // Files without a .png or .jpg extension are copied to "<path>.png"; returns the path to use.
    public static String convertToPng(File file)
    {
        // A null file yields null. The extension test ignores case, so "a.JPG" is returned as it
        // is, while "a.webp" is copied byte for byte to "a.webp.png" and that path is returned.
        String jpgPath = null;
        if (file!=null)
        {
            jpgPath = file.getAbsolutePath();
            if (!file.getName().toLowerCase().endsWith(".png")&&!file.getName().toLowerCase().endsWith(".jpg"))
            {
                FileUtils.copyFile(jpgPath, jpgPath+".png");
                jpgPath = jpgPath+".png";
            }
        }
        return jpgPath;
    }

    /**
     * Copies only when the source exists. The nested finally blocks close the output before the
     * input, and any exception is printed and not rethrown.
     */
    public static void copyFile(String sourceFile ,String targetFile) {
        try {
            File source = new File(sourceFile);
            if (source.exists())
            {
                FileInputStream input = new FileInputStream(sourceFile);
                try {

                FileOutputStream output = new FileOutputStream(targetFile);
                try {

                byte[] b = new byte[1444];

                int len;

                int sum=0;

                while ((len = input.read(b)) != -1) {

                    sum+=len;

                    System.out.println(sum);

                    output.write(b, 0, len);
                }

                } finally {
                    output.close();
                }
                } finally {
                    input.close();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
