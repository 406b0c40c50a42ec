/*
 * Writes uncaught exceptions to a timestamped log file on external storage, then hands each one to
 * whichever default handler was set when this instance was created. uncaughtException calls
 * handleException. That method starts a small looper thread that logs a debug line and, when a
 * context is set, fills the shared deviceInfo map with the package version and the Build fields.
 * saveCrashReport then joins that map with the full stack trace, and writeLogFile appends the text
 * to a file named by the current second.
 */
package com.dorrara.core.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private Map<String, String> deviceInfo = new HashMap<String, String>();
    private Context context;
    /**
     * Read at construction, so it holds the handler that was set before this one. Chaining to it
     * lets that handler still run after the report is written.
     */
    private Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    /**
     * Used for the file-name stamp, which has only dashes. The report header in saveCrashReport
     * uses its own format with spaces and colons.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // The report is written first, then the exception is passed on. If no earlier default
        // handler existed, the method just returns after the report.
        handleException(e);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }

    private void handleException(Throwable ex) {
        // A null throwable records nothing.
        if (ex == null) {
            return;
        }
        try {
            // Starts a separate thread with its own Looper that logs one line and then loops.
            // Looper.loop blocks that thread until its looper is quit.
            new Thread() {
                @Override
                public void run() {
                    Looper.prepare();
                    Log.d("CrashHandler","error happened");
                    Looper.loop();
                }
            }.start();
            // Without a context, the map keeps only what an earlier direct call to
            // collectDeviceInfo put there, which may be nothing.
            if (context != null) {
                collectDeviceInfo(context);
            }
            saveCrashReport(ex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts versionName and versionCode of the app's own package into deviceInfo, then adds one
     * entry per field declared on Build, keyed by the field name. A later call overwrites entries
     * with the same keys.
     */
    public void collectDeviceInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A missing versionName is stored as the literal text "null" so the map never
                // holds a null value.
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("CrashHandler", "an error occured when collect package info", e);
        }
        // Each static Build field is read with get(null). A field whose value is null throws on
        // toString and, like any other failure, is logged and skipped, so the remaining fields are
        // still collected.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
                Log.e("CrashHandler", "an error occured when collect crash info", e);
            }
        }
    }

    /**
     * The report is a leading timestamp line, then one key=value line per deviceInfo entry in
     * HashMap iteration order, then the stack trace. It returns the file name from writeLogFile,
     * or null if building the text failed.
     */
    private String saveCrashReport(Throwable ex) throws Exception {
        StringBuffer sb = new StringBuffer();
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sb.append("\r\n" + dateFormat.format(new Date()) + "\n");
            for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                sb.append(key + "=" + value + "\n");
            }
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            ex.printStackTrace(printWriter);
            Throwable cause = ex.getCause();
            // After the top-level trace, each cause in the chain is printed again as its own full
            // trace block.
            while (cause != null) {
                //循环打印异常栈
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }
            printWriter.flush();
            printWriter.close();
            String result = writer.toString();
            sb.append(result);
            return writeLogFile(sb.toString());
        } catch (Exception e) {
            // On failure the partial text plus an error marker is still written. An exception from
            // that second write propagates to the catch in handleException.
            Log.e("CrashHandler", "an error occured while writing file...", e);
            sb.append("an error occured while writing file...\r\n");
            writeLogFile(sb.toString());
        }
        return null;
    }

    private String writeLogFile(String data) throws Exception {
        // The name has the form crash-<yyyy-MM-dd-HH-mm-ss>.log. The file is opened in append
        // mode, so two reports within the same second go into one file.
        String fileName = "crash-" + dateFormat.format(new Date()) + ".log";
        // If external storage is not mounted, nothing is written, but the file name is still
        // returned.
        if (isExternalStorageMounted()) {
            String dir = getCrashDirectory();
            File dirFile = new File(dir);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            FileOutputStream fos = new FileOutputStream(dir + fileName, true);
            try {
                fos.write(data.getBytes());
                fos.flush();
            } finally {
                fos.close();
            }
        }
        return fileName;
    }

    public String getCrashDirectory() {
        // The path ends with a separator so writeLogFile can append the file name directly.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "SC_Crash" + File.separator;
    }

    private boolean isExternalStorageMounted() {
        String status = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(status);
    }
}
