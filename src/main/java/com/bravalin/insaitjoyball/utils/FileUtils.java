/*
 * Resolves the app's storage paths and handles files on disk. Each directory helper prefers the
 * app's external files area, falls back to internal files when that is unavailable, and creates
 * the folder when it is missing. The directory getters end with a separator so that callers append
 * a name, while getDownPath returns a full file path. The remaining helpers list files
 * recursively, delete files or whole folders, and shrink an image file in place to a byte limit.
 */
package com.bravalin.insaitjoyball.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.bravalin.insaitlib.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's file locations (training videos, downloads) and file helpers.
 */
public class FileUtils {
    private static final String TAG = "FileUtils";

    /** Directory type of the training videos. */
    private static final int TYPE_VIDEO = 3;
    /** Directory type of the activity (event) videos. */
    private static final int TYPE_ACTIVITY_VIDEO = 4;

    /**
     * The directory of the given type under the app's external files, ending with a separator so
     * a file name can be appended: 3 for training videos, 4 for activity videos, any other type
     * the files root. The directory is created when missing.
     */
    public static String getDirByType(int type) {
        File root = MyApp.Companion.getContext().getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is not available, hence the
        // fallback to internal storage.
        if (root == null) {
            root = MyApp.Companion.getContext().getFilesDir();
        }
        File dir;
        switch (type) {
            case TYPE_VIDEO:
                dir = new File(root, "video");
                break;
            case TYPE_ACTIVITY_VIDEO:
                dir = new File(root, "activity_video");
                break;
            default:
                dir = root;
                break;
        }
        if (!dir.exists()) {
            // The result of mkdirs is not checked; if it fails, the error appears only when a file
            // is written there.
            dir.mkdirs();
        }
        // For example, type 3 gives <files root>/video/, and getVideoPath("a.mp4") then appends
        // the name directly.
        return dir.getAbsolutePath() + File.separator;
    }

    public static String getVideoPath(String videoId) {
        return getDirByType(TYPE_VIDEO) + videoId;
    }

    public static String getActivityVideoPath(String videoId) {
        return getDirByType(TYPE_ACTIVITY_VIDEO) + videoId;
    }

    /** Where a training video is copied before it goes to the album. */
    public static String getMoviePath(String videoId) {
        return getMovieDir() + videoId;
    }

    /** Where an activity video is copied before it goes to the album. */
    public static String getActivityMoviePath(String videoId) {
        // The activity_ prefix keeps activity copies apart from training copies in the same Movies
        // folder; for example, 42.mp4 becomes activity_42.mp4.
        return getMovieDir() + "activity_" + videoId;
    }

    private static String getMovieDir() {
        File dir = MyApp.Companion.getContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = new File(MyApp.Companion.getContext().getFilesDir(), Environment.DIRECTORY_MOVIES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /** Path of a downloaded file (or unpacked folder) of this name. */
    public static String getDownPath(String name) {
        File dir = MyApp.Companion.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(MyApp.Companion.getContext().getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Returns the file path itself with no trailing separator, for example football1.8.zip
        // inside the Download folder.
        return new File(dir, name).getAbsolutePath();
    }

    /**
     * The paths of all files under the folder, subfolders included; null when the folder is
     * missing or holds no file.
     */
    public static List<String> getAllFilePath(String path) {
        File dir = new File(path);
        if (!dir.isDirectory()) {
            return null;
        }
        List<String> paths = new ArrayList<>();
        collectFiles(dir, paths);
        // An empty result becomes null, so callers test only for null.
        return paths.isEmpty() ? null : paths;
    }

    private static void collectFiles(File dir, List<String> paths) {
        File[] files = dir.listFiles();
        // listFiles gives null for an unreadable folder or an I/O error; that folder is skipped
        // and the walk goes on.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collectFiles(file, paths);
            } else {
                paths.add(file.getAbsolutePath());
            }
        }
    }

    /** The firmware package path the DFU service reads it from (callers check it exists). */
    public static String getSensorUpgradePath(String path) {
        return path;
    }

    public static boolean isFileExist(String path) {
        // A null path counts as missing instead of throwing.
        return path != null && new File(path).exists();
    }

    /** Deletes the file, or the folder with everything in it. */
    public static boolean delete(String path) {
        return path != null && deleteRecursively(new File(path));
    }

    public static boolean deleteFile(String path) {
        return delete(path);
    }

    private static boolean deleteRecursively(File file) {
        // A missing file or folder makes the method return false.
        if (!file.exists()) {
            return false;
        }
        // Children are deleted first because File.delete refuses a folder that is not empty. Their
        // results are ignored, and only the delete of the top entry decides the return value.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    /**
     * Re-encodes the image file in place as JPEG until it is at most targetSize bytes, first
     * lowering the quality and then halving the size. A file already small enough, or one that
     * is not an image, is left alone.
     */
    public static void compressBmpFileToTargetSize(File file, long targetSize) {
        // A null or missing file, or one already within the limit, is left untouched.
        if (file == null || !file.exists() || file.length() <= targetSize) {
            return;
        }
        // decodeFile gives null for a file it cannot decode, and such a file is left as it is.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            return;
        }
        // Quality goes 90, 70, 50, 30. After that the bitmap halves on each pass at quality 30,
        // for example 4000x3000 to 2000x1500 to 1000x750, until the file fits.
        int quality = 90;
        try {
            while (true) {
                // The file is rewritten in full on each pass, so its length after closing is the
                // size at the current quality and scale.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                }
                // A 1x1 bitmap cannot shrink any further, so the loop stops there even above the
                // limit; this keeps the loop finite.
                if (file.length() <= targetSize || (bitmap.getWidth() <= 1 && bitmap.getHeight() <= 1)) {
                    return;
                }
                if (quality > 30) {
                    quality -= 20;
                } else {
                    // Math.max keeps each side at least 1 pixel; odd sides round down, so 5
                    // becomes 2.
                    bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 2), Math.max(1, bitmap.getHeight() / 2), true);
                }
            }
        } catch (IOException e) {
            // The exception is logged, not thrown, so callers get no sign that the compression
            // failed.
            Logger.e(TAG, "compressBmpFileToTargetSize failed: " + e.getMessage());
        }
    }
}
