/*
 * Builds the on-disk paths the app uses for recordings and board images, all under the app's
 * external Pictures directory, and reports storage and media sizes. Nearly every path getter goes
 * through videoDefaultFolder and createSubFolder, so asking for a path also creates its folder
 * with mkdirs before the string is returned. A few getters only format a subfolder name and leave
 * that folder uncreated. The board image paths share one Legboard folder, which clearStoBoardPath
 * deletes and the next path call recreates.
 */
package com.bravalin.insaitjoyball.modules.sto.board

import android.os.Environment
import android.os.StatFs
import android.util.Log
import com.blankj.utilcode.util.FileUtils
import com.bravalin.insaitjoyball.BaseApp
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.utils.MediaUtils
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import kotlin.jvm.JvmStatic

/**
 * 文件存储工具类
 */
object StorageHelper {

    private const val TAG = "*********"

    /**
     * 返回手机可用空间【多少字节】
     */
    fun freeDiskSpaceInBytes(): Long {
        val path = Environment.getDataDirectory()
        val stat = StatFs(path.path)
        // Free bytes on the data partition are block size times available blocks, e.g. 4096 ×
        // 1,000,000 = 4,096,000,000 bytes.
        return stat.blockSizeLong * stat.availableBlocksLong
    }

    /**
     * 返回指定路径的文件大小【多少字节】
     */
    fun fileSize(path: String): Long {
        val file = File(path)
        return if (FileUtils.isFileExists(file)) {
            try {
                FileInputStream(file).use { inputStream ->
                    // 文件大小（字节）
                    Log.i(TAG, "$path fileSize: ${inputStream.channel.size()}")
                    // This return leaves fileSize directly with the channel size, and use still
                    // closes the stream; a missing file and an IOException both yield 0, the same
                    // as an empty file.
                    return inputStream.channel.size()
                }
            } catch (e: IOException) {
                e.printStackTrace()
                0
            }
        } else {
            0
        }
    }

    fun folderSize(folderPath: String): Long {
        // The walk includes the root and all nested levels, but only regular files add their
        // length.
        val folderSize = File(folderPath).walkTopDown().filter { it.isFile }.map { it.length() }.sum()
        Log.i(TAG, "$folderPath folderSize: $folderSize")
        return folderSize
    }

    /**
     * 返回手机可用空间【多少G】
     */
    fun getAvailableRom(): Double {
        val path = Environment.getDataDirectory()
        val stat = StatFs(path.path)

        // The first division is Long arithmetic, so anything below 1 KB is dropped before
        // converting to GB.
        val availableROMSize = stat.blockSizeLong * stat.availableBlocksLong / 1024
        // Integer division to MB, then floating division to GB: 4,294,967,296 bytes → 4,194,304 KB
        // → 4096 MB → 4.0.
        val availableROMSizeG = availableROMSize / 1024 / 1024.0

        Log.d("HomeFragment", "--- getAvailableRom: 剩余容量 $availableROMSizeG G")

        return availableROMSizeG
    }

    fun videoDuration(filePath: String): Long {
        return if (filePath.isNotEmpty() && FileUtils.isFileExists(filePath)) {
            // Empty or absent paths skip MediaUtils and give a duration of 0.
            MediaUtils.getVideoSize(BaseApp.getInstance(), filePath).duration
        } else 0
    }

    /**
     * 根据recordId，预创建相关文件目录
     */
    @JvmStatic
    fun videoDefaultFolder(recordId: String): String  {
        // The record folder is created as a side effect of asking for its path.
        return createSubFolder(folderName = recordId)
    }

    fun eventFullPath(recordId: String, eventId: String): String {
        val suffixStr = PictureMimeType.getLastSourceSuffix("video/mp4")
        // With recordId "r1" and eventId "e7" this creates root/r1/cut and returns root/r1/cut/e7
        // plus the suffix PictureMimeType gives for video/mp4.
        return String.format("%s/%s%s", videoDefaultFolder("$recordId/cut"), eventId, suffixStr)
    }

    fun tacticalFullPath(recordId: String, imageId: String): String {
        return "${videoDefaultFolder(recordId)}/${imageId}-tactical.jpg"
    }

    fun mainVideoPaths(recordId: String): List<String> {
        val recordFolder = videoDefaultFolder(recordId)
        // Because listFiles recurses, the result also holds files in cut, section, txt and any
        // other subfolder of the record.
        return listFiles(recordFolder, ArrayList<String>())
    }

    /**
     * 默认根目录
     */
    private fun getRootFolder(): String {
        // The !! throws if getExternalFilesDir returns null because shared storage is unavailable.
        return "${BaseApp.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.path}"
    }

    private fun pictureFolder(): String {
        return "${BaseApp.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.path}"
    }

    /**
     * 递归查询
     *
     * @param dirPath 要搜索的目录
     * @param filelist 要把搜索到的文件加入的集合，保证递归时是同一个
     * @return dirPath下的全部子文件
     */
    private fun listFiles(dirPath: String, filelist: ArrayList<String>): List<String> {
        val fs = File(dirPath); //得到文件基本信息
        val listFiles = fs.listFiles()//获得一个文件列表
        // File.listFiles returns null for a non-directory or an I/O error, in which case the list
        // comes back unchanged.
        if (listFiles != null) {
            for (i in listFiles.indices) {
                if (listFiles[i].isDirectory) {//判断是否为文件夹
                    // Every recursion level appends into the same filelist.
                    listFiles(listFiles[i].path, filelist);
                } else {
                    if (!listFiles[i].isDirectory) {
                        filelist.add(listFiles[i].absolutePath)
                    }
                }
            }
        }
        return filelist
    }

    /**
     * 在rootFolder下创建子目录
     */
    @JvmStatic
    fun createSubFolder(rootFolder: String = getRootFolder(), folderName: String): String  {

        // folderName may contain slashes, such as "r1/section", and mkdirs then creates each
        // missing level.
        val subFolderPath = "$rootFolder/$folderName"
        val file = File(subFolderPath)

        if (!file.exists()) {
            // mkdirs creates any missing parent levels as well. On failure
            // nothing is logged and the path below is still returned, so callers cannot tell
            // whether the folder exists.
            val result: Boolean = file.mkdirs()
            if (result) {
                Log.i(TAG, "createSubFolder: ${file.path} successfully.")
            }
        }
        return subFolderPath
    }

    @JvmStatic
    fun mainFilePath(recordId: String): String {
        val formatFileName = "%s/%s%s"
        val mp4 = PictureMimeType.getLastSourceSuffix("video/mp4")
        // For recordId "r1" this gives root/r1/r1 plus the mp4 suffix.
        return String.format(formatFileName, videoDefaultFolder(recordId), recordId, mp4)
    }

    // 分段视频路径: '/section' + 序号
    fun sectionFilePath(recordId: String, index: Int): String {
        val formatFileName = "%s/%d%s"
        val suffixStr = PictureMimeType.getLastSourceSuffix("video/mp4")
        // Index 3 for "r1" gives root/r1/section/3 plus the suffix, creating the section folder.
        return String.format(formatFileName, videoDefaultFolder("$recordId/section"), index, suffixStr)
    }

    fun sectionFilePath(recordId: String, name: String): String {
        val formatFileName = "%s/%s%s"
        val suffixStr = PictureMimeType.getLastSourceSuffix("video/mp4")
        return String.format(formatFileName, videoDefaultFolder("$recordId/section"), name, suffixStr)
    }

    fun sectionFolderPath(recordId: String): String {
        // Only the record folder is created here; the section folder exists once a sectionFilePath
        // call has made it.
        return String.format("%s/section", videoDefaultFolder(recordId))
    }

    //function : Storage Txt   command '/txt' + FileName
    @JvmStatic
    fun txtFilePath(recordId: String, name: String): String {
        val formatFileName = "%s/%s%s"
        // Unlike txtFolderPath, this call creates root/recordId/txt.
        return String.format(formatFileName, videoDefaultFolder("$recordId/txt"), name, ".txt")
    }

    //function : Storage Txt folder   '/txt'
    @JvmStatic
    fun txtFolderPath(recordId: String): String {
        val formatFileName = "%s/%s"
        return String.format(formatFileName, videoDefaultFolder(recordId), "txt")
    }

    /**
     * 临时目录
     */
    fun tempSectionFolderPath(recordId: String): String {
        // The temp folder itself is not created, only its parent record folder.
        return String.format("%s/temp", videoDefaultFolder(recordId))
    }

    /**
     * 路径 .../files/Pictures/Legboard/board_left.png
     */
    @JvmStatic
    fun stoBoardImagePath(leftSide: Boolean): String {
        // pictureFolder returns the same directory as getRootFolder, so Legboard sits beside the
        // record folders.
        return "${createSubFolder(pictureFolder(), "Legboard")}/" + if (leftSide) "board_left.png" else "board_right.png"
    }

    /**
     * 路径 .../files/Pictures/Legboard/board_merge_left.png
     */
    @JvmStatic
    fun stoBoardMergePath(leftSide: Boolean): String {
        return "${createSubFolder(pictureFolder(), "Legboard")}/" + if (leftSide) "board_merge_left.png" else "board_merge_right.png"
    }

    fun clearStoBoardPath() {
        // createSubFolder may create Legboard just before FileUtils.delete removes it with its
        // contents.
        FileUtils.delete(createSubFolder(pictureFolder(), "Legboard"))
    }

}
