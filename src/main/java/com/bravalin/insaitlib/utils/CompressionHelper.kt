/*
 * Zips a single file, a folder tree or a list of files on background IO coroutines and reports the
 * outcome through an optional callback. Each public call launches on the shared scope and opens
 * one ZipOutputStream on the target path. Folders go to compressDirectory, which recurses and
 * passes leaf files to compressFile. Requested deletion runs through deleteFileOrDirectory only
 * after the zip stream is closed, and the callback's Boolean also reflects deletion success. Any
 * exception becomes a false result carrying its message.
 */
package com.bravalin.insaitlib.utils

import android.util.Log
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic

/**
 * 异步压缩辅助类
 * 支持单文件、文件夹、多文件异步压缩功能
 */
object CompressionHelper {

    /**
     * Nothing here cancels this scope, so launched compressions are not tied to any caller
     * lifecycle.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * 异步压缩单个文件或文件夹
     * @param sourcePath 源文件或文件夹路径
     * @param zipPath 输出的 zip 文件路径
     * @param deleteSource 压缩成功后是否删除源文件
     * @param callback      压缩结果成功时为 true；失败时为 false，[String] 为结果或错误说明
     */
    @JvmStatic
    fun compressAsync(
        sourcePath: String,
        zipPath: String,
        deleteSource: Boolean = false,
        callback: ((Boolean, String) -> Unit)? = null
    ) {
        // The callback is invoked from this IO coroutine, so UI callers must switch threads
        // themselves.
        scope.launch {
            try {
                val sourceFile = File(sourcePath)
                if (!sourceFile.exists()) {
                    callback?.invoke(false, "源文件不存在")
                    return@launch
                }

                val zipFile = File(zipPath)
                // 确保输出目录存在
                zipFile.parentFile?.let {
                    if (!it.exists()) it.mkdirs()
                }

                // Entry names are rooted at the source's own name, e.g. compressing /data/logs
                // stores a.txt as logs/a.txt; use closes the stream before any deletion.
                ZipOutputStream(BufferedOutputStream(FileOutputStream(zipFile))).use { zos ->
                    if (sourceFile.isDirectory) {
                        compressDirectory(sourceFile, sourceFile.name, zos)
                    } else {
                        compressFile(sourceFile, sourceFile.name, zos)
                    }
                }

                // 如果需要删除源文件
                var deleteResult = ""
                // Starts true so that, without deletion, a written zip reports success; with
                // deletion, a good zip can still report false.
                var deleteSuccess = true
                if (deleteSource) {
                    deleteSuccess = deleteFileOrDirectory(sourceFile)
                    deleteResult = if (deleteSuccess) "，源文件已删除" else "，源文件删除失败"
                }

                callback?.invoke(deleteSuccess, "压缩成功: $zipPath$deleteResult")
            } catch (e: Exception) {
                // A partly written zip at zipPath is left on disk when an exception lands here.
                Log.e("CompressionHelper", "压缩失败", e)
                callback?.invoke(false, "压缩失败: ${e.message}")
            }
        }
    }

    /**
     * 异步压缩多个文件
     * @param filePaths 源文件路径列表
     * @param zipPath 输出的 zip 文件路径
     * @param deleteSources 压缩成功后是否删除源文件
     * @param callback      压缩结果成功时为 true；失败时为 false，[String] 为结果或错误说明（同上）
     */
    @JvmStatic
    fun compressMultipleFilesAsync(
        filePaths: List<String>,
        zipPath: String,
        deleteSources: Boolean = false,
        callback: ((Boolean, String) -> Unit)? = null
    ) {
        // Every input becomes a flat top-level entry named by file name alone, so a/x.txt and
        // b/x.txt collide and ZipOutputStream throws, failing the whole batch.
        scope.launch {
            try {
                val zipFile = File(zipPath)
                zipFile.parentFile?.let {
                    if (!it.exists()) it.mkdirs()
                }

                ZipOutputStream(BufferedOutputStream(FileOutputStream(zipFile))).use { zos ->
                    filePaths.forEach { path ->
                        val file = File(path)
                        // Missing paths are skipped silently; a directory path reaches
                        // compressFile and fails when opened as a stream.
                        if (file.exists()) {
                            compressFile(file, file.name, zos)
                        }
                    }
                }

                // 如果需要删除源文件
                var deleteResult = ""
                // One failed deletion turns the overall result false even though the zip was
                // written.
                var allSuccess = true
                if (deleteSources) {
                    filePaths.forEach { path ->
                        val file = File(path)
                        // Paths skipped during compression because they did not exist are skipped
                        // here as well.
                        if (file.exists()) {
                            val success = deleteFileOrDirectory(file)
                            if (!success) allSuccess = false
                        }
                    }
                    deleteResult = if (allSuccess) "，源文件已删除" else "，部分源文件删除失败"
                }

                callback?.invoke(allSuccess, "批量压缩成功: $zipPath$deleteResult")
            } catch (e: Exception) {
                Log.e("CompressionHelper", "批量压缩失败", e)
                callback?.invoke(false, "批量压缩失败: ${e.message}")
            }
        }
    }

    /**
     * 递归压缩文件夹
     */
    private fun compressDirectory(folder: File, folderName: String, zos: ZipOutputStream) {
        // listFiles returns null for an unreadable folder, and then nothing, not even an empty
        // entry, is written for it.
        folder.listFiles()?.let { files ->
            if (files.isEmpty()) {
                // 空文件夹也写入
                zos.putNextEntry(ZipEntry("$folderName/"))
                // The trailing slash marks a directory entry, so empty folders survive extraction.
                zos.closeEntry()
            } else {
                files.forEach { file ->
                    if (file.isDirectory) {
                        // Names accumulate the path, e.g. root/sub/file.txt, keeping the tree
                        // layout inside the zip.
                        compressDirectory(file, "$folderName/${file.name}", zos)
                    } else {
                        compressFile(file, "$folderName/${file.name}", zos)
                    }
                }
            }
        }
    }

    /**
     * 压缩单个文件
     */
    private fun compressFile(file: File, fileName: String, zos: ZipOutputStream) {
        // use closes the input even if writing the entry throws.
        BufferedInputStream(FileInputStream(file)).use { bis ->
            val entry = ZipEntry(fileName)
            zos.putNextEntry(entry)
            // copyTo streams in buffer-sized chunks, so large files are never held whole in
            // memory.
            bis.copyTo(zos)
            zos.closeEntry()
        }
    }

    /**
     * 删除文件或文件夹
     * @param file 要删除的文件或文件夹
     * @return 是否删除成功
     */
    private fun deleteFileOrDirectory(file: File): Boolean {
        return try {
            // Children go first because File.delete fails on a non-empty directory.
            if (file.isDirectory) {
                // 递归删除文件夹中的所有内容
                file.listFiles()?.forEach { child ->
                    if (!deleteFileOrDirectory(child)) {
                        // This returns from deleteFileOrDirectory at the first failing child,
                        // leaving later siblings and this directory in place.
                        return false
                    }
                }
            }
            // Removes the file or the now-empty directory; false means it remained.
            file.delete()
        } catch (e: Exception) {
            Log.e("CompressionHelper", "删除文件失败: ${file.path}", e)
            false
        }
    }
}
