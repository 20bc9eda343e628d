/*
 * Builds and manages on-disk locations for recordings, server jar versions, text and binary files
 * and sync lists. It does this under a root picked at each call: app-private external Documents,
 * then app-private Downloads, then internal filesDir. Almost every path getter goes through
 * createSubFolder, so asking for a path can create directories and write logs as a side effect.
 * When creation fails, the path is rebuilt under filesDir. It also measures free space and file or
 * folder sizes, and deletes or clears content synchronously or on an IO coroutine. Each async
 * variant reports its result through a callback on the main dispatcher.
 */
package com.bravalin.insaitlib.utils

import android.os.Environment
import android.os.StatFs
import android.util.Log
import com.blankj.utilcode.util.FileUtils
import com.bravalin.insaitlib.MyApp
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import kotlin.io.walkTopDown
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *  description : 存储辅助类
 */

object StorageHelper {

    private const val TAG = "*********"

    /**
     * 存储状态枚举
     */
    enum class StorageStatus {
        /**
         * Order matches the probe order in checkStorageAvailability: the first writable location
         * wins, and NO_PERMISSION only follows when all three fail.
         */
        AVAILABLE_PRIVATE,      // 可用 - 应用私有目录
        AVAILABLE_DOWNLOADS,    // 可用 - Downloads目录
        AVAILABLE_INTERNAL,     // 可用 - 内部存储
        NO_PERMISSION,          // 无权限
        ERROR                   // 发生错误
    }

    // ======== 文件夹路径定义 ========

    /**
     * 创建子文件夹，失败时改用内部存储
     */
    @JvmStatic
    fun createSubFolder(
        rootFolder: String = getRootFolder(),
        folderName: String
    ): String {
        // rootFolder's default is evaluated on every call, so the root can change between calls if
        // writability changes. For example, root "<root>" with folderName "record" gives
        // "<root>/record".
        val subFolder = "$rootFolder/$folderName"
        val folder = File(subFolder)

        // Only existence is checked here: the path is returned without testing whether it is a
        // directory or writable.
        if (folder.exists()) {
            Log.i(TAG, "createSubFolder: ${folder.path} already exists.")
            return subFolder
        }

        try {
            // 检查父目录是否可写
            val parentDir = folder.parentFile
            // canWrite is also false for a parent that does not exist yet, so a missing
            // intermediate folder sends the call to the fallback instead of letting mkdirs build
            // the chain.
            if (parentDir != null && !parentDir.canWrite()) {
                Log.e(TAG, "createSubFolder: 父目录不可写: ${parentDir.path}")
                return createSubFolderWithFallback(folderName)
            }

            // mkdirs returns false if nothing new was created, including when another caller
            // created the folder first.
            val mkdirSuccess = folder.mkdirs()
            if (mkdirSuccess) {
                Log.i(TAG, "createSubFolder: ${folder.path} successfully.")
                return subFolder
            } else {
                Log.e(TAG, "createSubFolder: Failed to create ${folder.path}")
                return createSubFolderWithFallback(folderName)
            }
        } catch (e: SecurityException) {
            Log.e(TAG, "createSubFolder: 权限不足，无法创建目录: ${folder.path}", e)
            return createSubFolderWithFallback(folderName)
        } catch (e: Exception) {
            Log.e(TAG, "createSubFolder: 创建目录时发生异常: ${folder.path}", e)
            return createSubFolderWithFallback(folderName)
        }
    }

    /**
     * 备用方案创建子文件夹
     */
    private fun createSubFolderWithFallback(folderName: String): String {
        try {
            // 尝试使用内部存储
            val subFolder = "${MyApp.context.filesDir}/$folderName"
            val internalFolder = File(subFolder)
            // An existing internal folder is returned as is. If mkdirs fails, the error is logged
            // and control falls through to return the same path, so callers always get a string
            // rather than an error.
            if (!internalFolder.exists()) {
                if (internalFolder.mkdirs()) {
                    Log.i(TAG, "createSubFolderWithFallback: 使用内部存储创建成功: ${internalFolder.path}")
                    return subFolder
                } else {
                    Log.e(TAG, "createSubFolderWithFallback: 内部存储创建也失败: ${internalFolder.path}")
                }
            }
            return subFolder
        } catch (e: Exception) {
            Log.e(TAG, "createSubFolderWithFallback: 备用方案也失败", e)
            // 最后的备用方案，返回应用内部目录路径
            return "${MyApp.context.filesDir.path}/$folderName"
        }
    }

    /**
     * 获取磁盘剩余空间（字节）
     */
    fun freeDiskSpaceInBytes(): Long {
        // Available bytes on the data partition are block size times available blocks, e.g. 4096 ×
        // 1,000,000 = 4,096,000,000.
        val statFs = StatFs(Environment.getDataDirectory().path)
        return statFs.blockSizeLong * statFs.availableBlocksLong
    }

    /**
     * 安全的文件大小获取
     */
    fun fileSize(path: String): Long {
        var fileSize: Long = 0
        val file = File(path)
        // A missing file and an IOException both yield 0, so 0 cannot tell an empty file from a
        // missing or unreadable one.
        if (FileUtils.isFileExists(file)) {
            try {
                // The size comes from the stream's FileChannel, and use closes the stream whether
                // or not reading the size throws.
                FileInputStream(file).use { stream ->
                    fileSize = stream.channel.size()
                    Log.i(TAG, "$path fileSize: $fileSize")
                }
            } catch (e: IOException) {
                e.printStackTrace()
                return 0
            }
        }
        return fileSize
    }

    /**
     * 安全的文件夹大小计算
     */
    fun folderSize(folderPath: String): Long = File(folderPath).walkTopDown()
        .filter { it.isFile }
        .map { it.length() }
        .sum().also {
            // The total sums only regular files found by a walk that includes the start path. A
            // missing path gives 0, and a path to a plain file gives that file's own length.
            Log.i(TAG, "$folderPath folderSize: $it")
        }

    /**
     * 获取可用存储空间 (G)
     */
    fun getAvailableRom(): Double {
        val statFs = StatFs(Environment.getDataDirectory().path)
        val blockSize = statFs.blockSizeLong
        val availableBlocks = statFs.availableBlocksLong
        // The product is a Long, the first two divisions are integer divisions and only the last
        // is floating. For example, 4096 × 2,621,440 = 10,737,418,240 bytes → 10,485,760 → 10,240
        // → 10.0.
        val availableGb = blockSize * availableBlocks / 1024 / 1024 / 1024.0
        // Logs under its own fixed tag rather than TAG.
        Log.d("HomeFragment", "--- getAvailableRom: 剩余容量 $availableGb G")
        return availableGb
    }

    // ======== 文件夹路径定义 ========

    /**
     * 本地录像 "record/$activityId.zip"
     */
    fun getRecordPath(activityId: String): String =
        createSubFolder(folderName = "record") + "/$activityId.zip"

    /**
     * Returns the shared "record" folder, creating it if needed.
     */
    fun getRecordFolder() = createSubFolder(
            folderName = "record"
        )

    /**
     * Only "record" is created; the "/$activityId" part is appended as text and is not created
     * here.
     */
    fun getRecordFolder(activityId: String) = createSubFolder(
        folderName = "record"
    ) + "/$activityId"

    /**
     * 服务器 jar 文件路径
     */
    fun serverJarPath(version: String, serverJarName: String): String = createSubFolder(
        createSubFolder(folderName = "serverJarFiles"),
        version
    ) + "/$serverJarName"

    /**
     * 最新版本的服务器 jar 文件夹
     */
    fun newestVersionFolder(): String? {
        // Asking for the newest version creates the serverJarFiles folder if it is absent.
        val serverJarFolder = createSubFolder(
            folderName = "serverJarFiles"
        )
        // listFiles returns null when the path is not a readable directory, which leaves files
        // null and the result null.
        val files = File(serverJarFolder).listFiles { pathname -> pathname.isDirectory }
        if (files!= null && files.size > 1) {
            // Sorting newest-first by lastModified is skipped for zero or one entry, since order
            // cannot change.
            files.sortByDescending { it.lastModified() }
        }
        val fileArr = ArrayList<File>()
        files?.forEach {
            // Entries whose length() is 0 are dropped. For directories that value comes from the
            // file system, so which version folders pass depends on it.
            if (it.length() > 0) fileArr.add(it)
        }
        // The first survivor is the most recently modified. The result is null when the folder is
        // empty or nothing passes the filter.
        return fileArr.getOrNull(0)?.path
    }

    /**
     * Same selection as newestVersionFolder, but over regular files in any given folder, and
     * without creating that folder.
     */
    fun newestFilePath(folderPath: String): String? {
        val files = File(folderPath).listFiles { file -> file.isFile }
        if (files!= null && files.size > 1) {
            files.sortByDescending { it.lastModified() }
        }
        val fileArr = ArrayList<File>()
        files?.forEach {
            if (it.length() > 0) fileArr.add(it)
        }
        // Empty files are skipped, so a folder holding only zero-length files gives null.
        return fileArr.getOrNull(0)?.path
    }

    /**
     * 默认视频文件夹
     */
    @JvmStatic
    fun videoDefaultFolder(recordId: String): String {
        // The recordId is used directly as a folder name under the current root. Every helper
        // built on this may create that folder on each call.
        return createSubFolder(
            folderName = recordId
        )
    }

    /**
     * 战术截图
     */
    fun tacticalFullPath(recordId: String, imageId: String): String =
        videoDefaultFolder(recordId) + "/$imageId-tactical.jpg"

    /**
     * 主要录像视频列表
     */
    fun mainVideoPaths(recordId: String): List<String> = listFiles(
        videoDefaultFolder(recordId),
        ArrayList()
    )

    /**
     * 录像分段文件夹 section
     */
    fun sectionFolderPath(recordId: String): String = String.format(
        "%s/section",
        videoDefaultFolder(recordId)
    )

    /**
     * 文件绝对路径
     */
    @JvmStatic
    fun txtFilePath(folderName: String, textName: String): String = String.format(
        "%s/%s%s",
        videoDefaultFolder(folderName),
        textName,
        ".txt"
    )

    /**
     * 文件绝对路径
     */
    @JvmStatic
    fun binaryFilePath(folderName: String, fileName: String): String = String.format(
        "%s/%s%s",
        videoDefaultFolder(folderName),
        fileName,
        ".bin"
    )

    /**
     * txt 文件夹
     */
    @JvmStatic
    fun txtFolderPath(recordId: String): String = String.format(
        "%s/txt",
        videoDefaultFolder(recordId)
    )

    /**
     * 文件列表
     */
    @JvmStatic
    fun folderFilePaths(recordId: String): List<String> = listFiles(
        videoDefaultFolder(recordId),
        ArrayList()
    )

    /**
     * 获取文件夹下的所有子文件和子文件夹路径
     */
    @JvmStatic
    fun subFolderPaths(recordId: String): List<String> {
        // Unlike folderFilePaths, this lists only direct children, both files and folders, without
        // recursing. An empty list can mean no entries or a failure.
        return try {
            val folderPath = videoDefaultFolder(recordId)
            val folder = File(folderPath)

            // 检查文件夹是否存在且可读
            if (!folder.exists()) {
                // videoDefaultFolder has just tried to create the folder, so this branch covers
                // the case where even the fallback path could not be made.
                Log.w(TAG, "subFolderPaths: 文件夹不存在: $folderPath")
                return emptyList<String>()
            }

            if (!folder.canRead()) {
                Log.w(TAG, "subFolderPaths: 文件夹不可读: $folderPath")
                return emptyList<String>()
            }

            // listFiles can still return null on an I/O error even after the readability check.
            val files = folder.listFiles()
            if (files != null) {
                val paths = files.map { it.absolutePath }
                Log.d(TAG, "subFolderPaths: 找到 ${paths.size} 个文件/文件夹")
                paths
            } else {
                Log.w(TAG, "subFolderPaths: 无法列出文件夹内容: $folderPath")
                emptyList<String>()
            }
        } catch (e: SecurityException) {
            Log.e(TAG, "subFolderPaths: 权限不足，无法访问文件夹: $recordId", e)
            emptyList<String>()
        } catch (e: Exception) {
            Log.e(TAG, "subFolderPaths: 获取子文件夹路径时发生异常: $recordId", e)
            emptyList<String>()
        }
    }

    /**
     * 录像分段临时文件夹 temp
     */
    fun tempSectionFolderPath(recordId: String): String = String.format(
        "%s/temp",
        videoDefaultFolder(recordId)
    )

    /**
     * 根目录 - 使用兼容的存储路径获取方式
     */
    fun getRootFolder(): String = getCompatibleStoragePath()

    /**
     * 获取兼容的存储路径：依次尝试私有 Documents、私有 Downloads、内部存储
     */
    private fun getCompatibleStoragePath(): String {
        // Nothing is cached: the three locations are probed again on every call.
        // getExternalFilesDir returns null when shared storage is not available.
        return try {
            // 首先尝试使用应用私有目录（不需要特殊权限）
            val privateDir = MyApp.context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
            if (privateDir != null && privateDir.canWrite()) {
                Log.d(TAG, "使用应用私有目录: ${privateDir.path}")
                privateDir.path
            } else {
                // 如果私有目录不可用，尝试Downloads目录
                val downloadsDir = MyApp.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                if (downloadsDir != null && downloadsDir.canWrite()) {
                    Log.d(TAG, "使用Downloads目录: ${downloadsDir.path}")
                    downloadsDir.path
                } else {
                    // 最后使用内部存储
                    val internalDir = MyApp.context.filesDir
                    Log.w(TAG, "使用内部存储: ${internalDir.path}")
                    internalDir.path
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "获取存储路径失败，使用内部存储", e)
            // Any exception while probing falls back to internal storage, which is also the last
            // choice in the normal path.
            MyApp.context.filesDir.path
        }
    }

    /**
     * 检查存储可用性
     */
    @JvmStatic
    fun checkStorageAvailability(): StorageStatus {
        // Uses the same three probes in the same order as getCompatibleStoragePath, so the status
        // describes the root that path helpers are using at that moment.
        return try {
            val privateDir = MyApp.context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
            if (privateDir?.canWrite() == true) {
                StorageStatus.AVAILABLE_PRIVATE
            } else {
                val downloadsDir = MyApp.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                if (downloadsDir?.canWrite() == true) {
                    StorageStatus.AVAILABLE_DOWNLOADS
                } else {
                    val internalDir = MyApp.context.filesDir
                    if (internalDir.canWrite()) {
                        StorageStatus.AVAILABLE_INTERNAL
                    } else {
                        StorageStatus.NO_PERMISSION
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "检查存储可用性时发生异常", e)
            StorageStatus.ERROR
        }
    }

    /**
     * 获取同步文件列表
     */
    @JvmStatic
    fun getSyncFilePaths(userId: String): List<String> {
        // The primary source is the direct children of the root folder named by userId, reached
        // through subFolderPaths, which also creates that folder.
        return try {
            val syncFilePaths = ArrayList<String>()
            syncFilePaths.addAll(
                subFolderPaths(userId)
            )

            Log.d(TAG, "getSyncFilePaths: 从主要位置找到 ${syncFilePaths.size} 个文件")

            // 如果主要路径获取不到，尝试备用路径
            if (syncFilePaths.isEmpty()) {
                val fallbackPaths = getFallbackSyncFilePaths(userId)
                syncFilePaths.addAll(fallbackPaths)
                Log.d(TAG, "getSyncFilePaths: 从备用位置找到 ${fallbackPaths.size} 个文件")
            }

            // Entries are checked again because a file listed earlier may have been deleted before
            // this point.
            val validPaths = syncFilePaths.filter { path ->
                val file = File(path)
                file.exists() && (file.isFile || file.isDirectory)
            }

            Log.d(TAG, "getSyncFilePaths: 总共找到 ${validPaths.size} 个有效文件/文件夹")
            validPaths
        } catch (e: Exception) {
            Log.e(TAG, "getSyncFilePaths: 获取同步文件路径时发生异常: $userId", e)
            emptyList()
        }
    }

    /**
     * 备用同步文件路径获取方式
     */
    private fun getFallbackSyncFilePaths(userId: String): List<String> {
        // Internal storage is listed first, then at most one external folder chosen by the current
        // storage status.
        val paths = mutableListOf<String>()

        try {
            // 尝试内部存储路径
            val internalDir = MyApp.context.filesDir
            val internalUserDir = File(internalDir, userId)
            if (internalUserDir.exists() && internalUserDir.canRead()) {
                internalUserDir.listFiles()?.forEach { file ->
                    paths.add(file.absolutePath)
                }
            }

            // 尝试外部存储的其他目录
            val storageStatus = checkStorageAvailability()
            // The status re-runs the writability probes, so it can disagree with whichever root
            // subFolderPaths used moments earlier.
            when (storageStatus) {
                StorageStatus.AVAILABLE_PRIVATE -> {
                    val privateDir = MyApp.context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
                    if (privateDir != null) {
                        val userDir = File(privateDir, userId)
                        if (userDir.exists() && userDir.canRead()) {
                            userDir.listFiles()?.forEach { file ->
                                paths.add(file.absolutePath)
                            }
                        }
                    }
                }
                StorageStatus.AVAILABLE_DOWNLOADS -> {
                    val downloadsDir = MyApp.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                    if (downloadsDir != null) {
                        val userDir = File(downloadsDir, userId)
                        if (userDir.exists() && userDir.canRead()) {
                            userDir.listFiles()?.forEach { file ->
                                paths.add(file.absolutePath)
                            }
                        }
                    }
                }
                else -> {
                    // AVAILABLE_INTERNAL, NO_PERMISSION and ERROR land here. For the internal
                    // case, the folder was already listed above.
                    Log.w(TAG, "getFallbackSyncFilePaths: 存储状态不支持: $storageStatus")
                }
            }

        } catch (e: Exception) {
            // Paths collected before the exception are kept and returned.
            Log.e(TAG, "getFallbackSyncFilePaths: 获取备用文件路径时发生异常", e)
        }

        return paths
    }

    /**
     * 列出所有文件
     */
    private fun listFiles(filePath: String, fileArr: ArrayList<String>): List<String> {
        // Depth-first recursion that adds only non-directory entries to the shared accumulator.
        // Empty or unreadable subfolders contribute nothing, and the same list object is returned.
        val files = File(filePath).listFiles()
        files?.let {
            for (i in files.indices) {
                if (files[i].isDirectory) {
                    listFiles(files[i].path, fileArr)
                } else if (!files[i].isDirectory) {
                    fileArr.add(files[i].absolutePath)
                }
            }
        }
        return fileArr
    }

    /**
     * 删除文件或文件夹
     * @param path 要删除的文件或文件夹路径
     * @return 删除是否成功
     */
    @JvmStatic
    fun deleteFileOrFolder(path: String): Boolean {
        // Returns false for a missing path. Folders are removed recursively through
        // deleteDirectory.
        return try {
            val file = File(path)
            if (file.exists()) {
                if (file.isDirectory) {
                    // 删除文件夹及其所有内容
                    deleteDirectory(file)
                } else {
                    // 删除文件
                    file.delete()
                }
            } else {
                false
            }
        } catch (e: Exception) {
            Log.e(TAG, "删除文件或文件夹失败: $path", e)
            false
        }
    }

    /**
     * 删除文件或文件夹 - 异步版本
     * @param path 要删除的文件或文件夹路径
     * @param callback 删除完成后的回调，参数为是否成功和结果信息
     */
    @JvmStatic
    fun deleteFileOrFolderAsync(
        path: String,
        callback: ((Boolean, String) -> Unit)? = null
    ) {
        // Each call starts a new scope that no caller holds, so the work cannot be cancelled and
        // runs to completion. The callback always runs on the main dispatcher.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val file = File(path)
                val result: Boolean
                val message: String

                // Mirrors deleteFileOrFolder but also builds a message for the callback.
                if (file.exists()) {
                    if (file.isDirectory) {
                        result = deleteDirectory(file)
                        message = if (result) "文件夹删除成功" else "文件夹删除失败"
                    } else {
                        result = file.delete()
                        message = if (result) "文件删除成功" else "文件删除失败"
                    }
                } else {
                    result = false
                    message = "文件或文件夹不存在"
                }

                withContext(Dispatchers.Main) {
                    callback?.invoke(result, message)
                }
            } catch (e: Exception) {
                Log.e(TAG, "删除文件或文件夹异常: $path", e)
                withContext(Dispatchers.Main) {
                    callback?.invoke(false, "删除异常: ${e.message}")
                }
            }
        }
    }

    /**
     * 递归删除文件夹
     */
    private fun deleteDirectory(directory: File): Boolean {
        // Stops at the first child that fails to delete, leaving earlier deletions in place. The
        // final delete of the directory itself then fails only if children remain.
        if (directory.isDirectory) {
            val files = directory.listFiles()
            files?.forEach { file ->
                if (file.isDirectory) {
                    if (!deleteDirectory(file)) {
                        return false
                    }
                } else {
                    if (!file.delete()) {
                        return false
                    }
                }
            }
        }
        return directory.delete()
    }

    /**
     * 清空文件夹内容
     * @param folderPath 文件夹路径
     * @return 是否清空成功
     */
    @JvmStatic
    fun clearFolder(folderPath: String): Boolean {
        // Returns true whenever the folder exists and is a directory. Results of the individual
        // deletions are not checked, so true does not guarantee the folder is empty.
        return try {
            val folder = File(folderPath)
            if (folder.exists() && folder.isDirectory) {
                val files = folder.listFiles()
                files?.forEach { file ->
                    if (file.isDirectory) {
                        deleteDirectory(file)
                    } else {
                        file.delete()
                    }
                }
                true
            } else {
                false
            }
        } catch (e: Exception) {
            Log.e(TAG, "清空文件夹失败: $folderPath", e)
            false
        }
    }

    /**
     * 清空文件夹内容 - 异步版本
     * @param folderPath 文件夹路径
     * @param callback 清空完成后的回调
     */
    @JvmStatic
    fun clearFolderAsync(
        folderPath: String,
        callback: ((Boolean, String) -> Unit)? = null
    ) {
        // clearFolder already catches its own exceptions, so this catch only handles failures
        // outside that call, such as in building the message.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val result = clearFolder(folderPath)
                val message = if (result) "文件夹清空成功" else "文件夹清空失败"

                withContext(Dispatchers.Main) {
                    callback?.invoke(result, message)
                }
            } catch (e: Exception) {
                Log.e(TAG, "清空文件夹异常: $folderPath", e)
                withContext(Dispatchers.Main) {
                    callback?.invoke(false, "清空异常: ${e.message}")
                }
            }
        }
    }

}
