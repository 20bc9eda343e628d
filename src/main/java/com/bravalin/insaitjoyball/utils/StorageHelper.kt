/*
 * Builds and inspects the on-disk layout for recorded videos under the app's external Movies
 * directory, where each record gets a folder named by its id with subfolders such as section,
 * temp, eventTemp, cut, ts and txt. Every path builder goes through videoDefaultFolder, which
 * calls createSubFolder, so asking for a path also creates that folder. Other helpers report free
 * space on the data partition, file and folder sizes and video duration, and delete a record's
 * working subfolders.
 */
package com.bravalin.insaitjoyball.utils

import android.os.Environment
import android.os.StatFs
import android.util.Log
import com.blankj.utilcode.util.FileUtils
import com.bravalin.insaitjoyball.BaseApp
import com.bravalin.insaitjoyball.ext.uuid
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.utils.MediaUtils
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import kotlin.io.walkTopDown

object StorageHelper {

    private const val TAG = "*********"

    fun freeDiskSpaceInBytes(): Long {
        val statFs = StatFs(Environment.getDataDirectory().path)
        // Free bytes are available blocks times block size, e.g. 1,000,000 blocks of 4096 bytes
        // gives 4,096,000,000.
        return statFs.availableBlocksLong * statFs.blockSizeLong
    }

    fun fileSize(path: String): Long {
        var fis: FileInputStream? = null
        val file = File(path)
        var size = 0L
        // Returns 0 when the file is missing or reading its channel size throws, so 0 does not
        // tell an empty file from a failure.
        if (FileUtils.isFileExists(file)) {
            try {
                fis = FileInputStream(file)
                size = fis.channel.size()
                Log.i(TAG, "$path fileSize: $size")
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    fis?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return size
    }

    fun getAvailableRom(): Double {
        val statFs = StatFs(Environment.getDataDirectory().path)
        val availableGb =
            (statFs.availableBlocksLong * statFs.blockSizeLong) / 1024 / 1024 / 1024.0
        Log.d("HomeFragment", "--- getAvailableRom: 剩余容量 $availableGb G")
        return availableGb
    }

    fun videoDuration(filePath: String): Long {
        // An empty or missing path yields 0 without asking MediaUtils.
        if (filePath.isNotEmpty() && FileUtils.isFileExists(filePath)) {
            val videoInfo = MediaUtils.getVideoSize(
                BaseApp.getInstance(), filePath
            )
            return videoInfo.duration
        }
        return 0L
    }

    fun folderSize(folderPath: String): Long {
        val folder = File(folderPath)
        // walkTopDown also visits the root itself and every nested directory, but only regular
        // files are summed, so a missing or empty folder gives 0.
        val size = folder.walkTopDown()
            .filter { it.isFile }
            .map { it.length() }
            .sum()
        Log.i(TAG, "$folderPath folderSize: $size")
        return size
    }

    @JvmStatic
    fun mainFilePath(recordId: String): String {
        // For record "abc" this gives "<root>/abc/abc" plus the suffix PictureMimeType returns for
        // video/mp4, and it creates "<root>/abc" if needed.
        return String.format(
            "%s/%s%s", videoDefaultFolder(recordId), recordId,
            PictureMimeType.getLastSourceSuffix("video/mp4")
        )
    }

    fun eventFullPath(recordId: String, eventId: String): String {
        // createSubFolder makes one level with mkdir, so "abc/cut" is only created when
        // "<root>/abc" already exists; the path is returned either way.
        return String.format(
            "%s/%s%s",
            videoDefaultFolder("$recordId/cut"),
            eventId,
            PictureMimeType.getLastSourceSuffix("video/mp4")
        )
    }

    fun tempEventPath(recordId: String): String {
        // A fresh uuid() name per call keeps repeated temp event clips in the same record from
        // overwriting each other.
        return String.format(
            "%s/%s%s",
            videoDefaultFolder("$recordId/eventTemp"),
            uuid(),
            PictureMimeType.getLastSourceSuffix("video/mp4")
        )
    }

    fun tempFileFolderPath(recordId: String): String {
        return videoDefaultFolder("$recordId/eventTemp")
    }

    fun tacticalFullPath(recordId: String, imageId: String): String {
        return "${videoDefaultFolder(recordId)}/$imageId-tactical.jpg"
    }


    fun sectionVideoPaths(recordId: String): List<String> {
        // Collects files in section and any of its subfolders through the recursive listFiles.
        return listFiles("${videoDefaultFolder(recordId)}/section/", ArrayList())
    }

    fun mainVideoPaths(recordId: String): List<String> {
        // Lists every file under the record folder, including those in its section, temp, ts and
        // other subfolders.
        return listFiles(videoDefaultFolder(recordId), ArrayList())
    }

    /**
     * 返回某路径下所有文件路径（递归子目录）
     *
     * @return filePaths
     */
    private fun listFiles(filePath: String, fileArr: ArrayList<String>): List<String> {
        // listFiles() gives null when the path is not a readable directory, in which case the
        // accumulator is returned unchanged; all recursion levels append to the same list.
        File(filePath).listFiles()?.let {
            val length = it.size
            for (i in 0 until length) {
                if (it[i].isDirectory()) {
                    val path = it[i].path
                    listFiles(path, fileArr)
                } else {
                    if (!it[i].isDirectory()) {
                        fileArr.add(it[i].absolutePath)
                    }
                }
            }
        }
        return fileArr
    }

    fun tsFilePath(recordId: String, index: Int): String {
        // Index 3 for record "abc" gives "<root>/abc/ts/3.ts"; only the record folder is created
        // here, not ts.
        return String.format(
            "%s/ts/%d%s",
            videoDefaultFolder(recordId),
            index,
            ".ts"
        )
    }

    fun tsFolderPath(recordId: String): String {
        return String.format(
            "%s/ts",
            videoDefaultFolder(recordId)
        )
    }

    /**
     * Index-based variant; the overload below takes a free-form name for the same section folder.
     */
    fun sectionFilePath(recordId: String, index: Int): String {
        return String.format(
            "%s/%d%s",
            videoDefaultFolder("$recordId/section"),
            index,
            PictureMimeType.getLastSourceSuffix("video/mp4")
        )
    }

    fun sectionFilePath(recordId: String, name: String): String {
        return String.format(
            "%s/%s%s",
            videoDefaultFolder("$recordId/section"),
            name,
            PictureMimeType.getLastSourceSuffix("video/mp4")
        )
    }

    fun sectionFolderPath(recordId: String): String {
        return String.format("%s/section", videoDefaultFolder(recordId))
    }

    /**
     * Unlike sectionFilePath, this writes into temp, which tempSectionFolderPath names and
     * deleteAllTemp removes.
     */
    fun tempSectionFilePath(recordId: String, index: Int): String {
        return String.format(
            "%s/%d%s",
            videoDefaultFolder("$recordId/temp"),
            index,
            PictureMimeType.getLastSourceSuffix("video/mp4")
        )
    }

    fun tempSectionFolderPath(recordId: String): String {
        return String.format("%s/temp", videoDefaultFolder(recordId))
    }

    @JvmStatic
    fun txtFilePath(recordId: String, name: String): String {
        return String.format(
            "%s/%s%s",
            videoDefaultFolder("$recordId/txt"),
            name,
            ".txt"
        )
    }

    @JvmStatic
    fun txtFolderPath(recordId: String): String {
        return String.format("%s/txt", videoDefaultFolder(recordId))
    }

    fun deleteAllTemp(recordId: String) {
        // Removes the temp, section, eventTemp and txt folders; the main video, ts, cut and
        // tactical images stay.
        FileUtils.delete(StorageHelper.tempSectionFolderPath(recordId))
        FileUtils.delete(StorageHelper.sectionFolderPath(recordId))
        FileUtils.delete(StorageHelper.tempFileFolderPath(recordId))
        FileUtils.delete(StorageHelper.txtFolderPath(recordId))
    }

    @JvmStatic
    fun shinguardVideoPath(name: String): String {
        return String.format(
            "%s/%s%s",
            videoDefaultFolder("shinguard"),
            name,
            PictureMimeType.getLastSourceSuffix("video/mp4")
        )
    }

    @JvmStatic
    fun videoDefaultFolder(recordId: String): String {
        return createSubFolder(folderName = recordId)
    }

    @JvmStatic
    fun createSubFolder(rootFolder: String = getRootFolder(), folderName: String): String {
        val subFolderPath = "${rootFolder}/${folderName}"
        val dir = File(subFolderPath)
        if (!dir.exists()) {
            if (dir.mkdir()) {
                Log.i(TAG, "createSubFolder: ${dir.path} successfully.")
            }
        }
        return subFolderPath
    }

    fun getRootFolder(): String {
        // The !! throws when getExternalFilesDir returns null, which Android does when shared
        // storage is unavailable.
        return BaseApp.getInstance().getExternalFilesDir(Environment.DIRECTORY_MOVIES)!!.path
    }

    fun getRootDirFile(): File {
        return File(BaseApp.getInstance().getExternalFilesDir(Environment.DIRECTORY_MOVIES)!!.path)
    }
}
