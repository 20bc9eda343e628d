/*
 * Records uncaught exceptions to a text file under the app's external files directory, then passes
 * each one on to the handler that was the process default before. getInstance creates one shared
 * instance whose constructor saves the prior default handler. init stores the Context and installs
 * the instance as the new default. It must run before any crash, readCrashInfo or cleanCrash,
 * because all three use that Context. On a crash, device and stack details are written to
 * crashes/crash_log.txt, which readCrashInfo later returns as text and cleanCrash deletes.
 */
package com.bravalin.insaitjoyball.ext;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    private static final String CRASH_DIR = "crashes";
    private static final String CRASH_LOG_PATH ="crash_log.txt";
    private static CrashHandler instance;
    /**
     * Captured in the constructor, before init installs this instance, so it refers to the handler
     * that was the default at that moment.
     */
    private Thread.UncaughtExceptionHandler defaultUEH;
    private Context context;

    private CrashHandler() {
        defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
    }

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // A null throwable skips the file and only chains to the previous handler.
        if (throwable == null) {
            if (defaultUEH != null) {
                defaultUEH.uncaughtException(thread, throwable);
            }
            return;
        }
        String deviceInfo = collectDeviceInfo();
        String exceptionInfo = collectExceptionInfo(throwable);
        // The file is written before chaining, since the previous handler may end the process.
        saveCrashInfoToFile(deviceInfo, exceptionInfo);
        if (defaultUEH != null) {
            defaultUEH.uncaughtException(thread, throwable);
        }

    }

    private String collectDeviceInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("Brand: ").append(Build.BRAND).append("\n");
        sb.append("Model: ").append(Build.MODEL).append("\n");
        sb.append("Android Version: ").append(Build.VERSION.RELEASE).append("\n");
        return sb.toString();
    }

    private String collectExceptionInfo(Throwable throwable) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        // printStackTrace writes the full trace including its Caused by sections; the loop then
        // appends each cause's own full trace after it, walking getCause until it returns null.
        throwable.printStackTrace(printWriter);
        Throwable cause = throwable.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String exceptionInfo = writer.toString();
        Log.e("xxx", exceptionInfo);
        return exceptionInfo;
    }

    public void cleanCrash()
    {
        // Uses the same crashes directory and file name as saveCrashInfoToFile, creating the
        // directory if needed before deleting the file.
        File crashDir = context.getExternalFilesDir(CRASH_DIR);
        if (!crashDir.exists()) {
            crashDir.mkdirs();
        }

        File crashFile = new File(crashDir, CRASH_LOG_PATH);
        FileUtils.delete(crashFile);
    }

    public String readCrashInfo() {
        File crashDir = context.getExternalFilesDir(CRASH_DIR);
        if (!crashDir.exists()) {
            crashDir.mkdirs();
        }

        File crashFile = new File(crashDir, CRASH_LOG_PATH);
        // Returns null when no crash file exists or reading fails; otherwise each line gets a
        // trailing newline, so a two-line file comes back as text ending in a newline.
        if (crashFile.exists()) {
            FileReader fileReader = null;
            BufferedReader bufferedReader = null;
            try {
                fileReader = new FileReader(crashFile);
                bufferedReader = new BufferedReader(fileReader);

                StringBuilder sb = new StringBuilder();
                String line;

                while ((line = bufferedReader.readLine()) != null) {
                    sb.append(line).append("\n");
                }

                return sb.toString();
            } catch (IOException e) {
                e.printStackTrace();
            }
            finally {
                if (bufferedReader != null){
                    try {
                        // Closing the BufferedReader also closes the FileReader it wraps.
                        bufferedReader.close();
                    }
                    catch (IOException e){
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    private void saveCrashInfoToFile(String deviceInfo, String exceptionInfo) {
        File crashDir = context.getExternalFilesDir(CRASH_DIR);
        if (!crashDir.exists()) {
            crashDir.mkdirs();
        }

        File crashFile = new File(crashDir, CRASH_LOG_PATH);
        try {
            // PrintWriter(File) creates or truncates the file, so only the most recent crash is
            // kept; lines go out as device info, app version name, current time string, then the
            // trace.
            PrintWriter writer = new PrintWriter(crashFile);
            writer.println(deviceInfo);
            writer.println(AppUtils.getAppVersionName());
            writer.println(TimeUtils.getNowString());
            writer.println(exceptionInfo);
            writer.close();
        } catch (Exception e) {
            // A write failure is only logged, so uncaughtException still goes on to the previous
            // handler.
            Log.e(TAG, "An error occurred while writing crash info to file");
        }
    }
}
