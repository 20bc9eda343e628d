/*
 * Appends text or raw bytes to one file, either at a given path or at a default file in the
 * storage root folder. All instances share one single-thread dispatcher, so every append runs one
 * at a time in the order it was launched. The constructor picks the file, then creates it and its
 * parent folders before any write. Each write method returns at once and does its work in a
 * coroutine. It logs success on the main dispatcher, and an IOException is logged and dropped.
 * getFileInfo reports the path, current size and mode.
 */
package com.bravalin.insaitlib.utils

import android.util.Log
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// 写文件工具类，基于协程实现
class CoroutineFileWriter(
    filePath: String? = null,
    private val isBinary: Boolean = false
) {

    /**
     * Set once in init and never reassigned afterwards.
     */
    private var file: File
    /**
     * Built on the companion's shared dispatcher, so writes from different instances also queue
     * behind each other.
     */
    private val scope = CoroutineScope(writeDispatcher)

    init {
        // A given filePath is used as is. Without one, isBinary chooses sg_data.bin or log.txt
        // under the root folder.
        file = if (filePath != null) {
            File(filePath)
        } else {
            if (isBinary) {
                File(StorageHelper.getRootFolder(), "sg_data.bin")
            } else {
                File(StorageHelper.getRootFolder(), "log.txt")
            }
        }
        // An existing file is left untouched, so new writes append after its old content.
        if (!file.exists()) {
            try {
                // 确保文件的父目录存在
                val parentDir = file.parentFile
                // The result of mkdirs is only logged. If it fails, createNewFile then throws
                // IOException.
                if (parentDir != null && !parentDir.exists()) {
                    val dirCreated = parentDir.mkdirs()
                    Log.d("CoroutineFileWriter", "创建父目录: ${parentDir.path}, 结果: $dirCreated")
                }
                
                // 创建文件
                val created = file.createNewFile()
                Log.d("CoroutineFileWriter", "${file.path} ${if (created) "创建成功" else "创建失败"}")
                
                // createNewFile also returns false when the file appeared in the meantime, so
                // existence is checked again.
                if (!file.exists()) {
                    Log.e("CoroutineFileWriter", "文件不存在，可能权限或路径问题")
                } else {
                    Log.d("CoroutineFileWriter", "文件确认存在")
                }
            } catch (e: IOException) {
                Log.e("CoroutineFileWriter", "创建文件失败: ${file.path}", e)
                // Rethrown, so the constructor fails instead of yielding a writer without a file.
                throw e
            }
        }
    }

    // 写文本的异步函数
    fun writeAsync(text: String) {
        // Returns before the write happens, and the caller gets no result or error back.
        scope.launch {
            try {
                // 异步写入
                FileWriter(file, true).use { writer ->
                    writer.write("$text\n")
                }

                // 切换到主线程通知信息
                withContext(Dispatchers.Main) {
                    Log.d("FileWriter", "写入成功: $text")
                }
            } catch (e: IOException) {
                Log.e("FileWriter", "写入失败", e)
            }
        }
    }

    // 写字节数据的异步函数
    fun writeBytesAsync(data: ByteArray) {
        scope.launch {
            try {
                // 在二进制数据后添加换行符
                val newline = "\n".toByteArray()
                // A 3-byte array becomes 4 bytes on disk, the last one a newline.
                file.appendBytes(data + newline)

                // 切换到主线程通知信息
                withContext(Dispatchers.Main) {
                    Log.d("FileWriter", "字节数据写入成功: ${data.size} 字节")
                }
            } catch (e: IOException) {
                Log.e("FileWriter", "字节数据写入失败", e)
            }
        }
    }

    // 批量写入文本的异步函数
    fun writeBatchAsync(lines: List<String>) {
        scope.launch {
            try {
                // Binary mode joins with separators only: ["a","b"] appends "a\nb" (3 bytes),
                // while text mode writes "a\nb\n" (4 bytes).
                if (isBinary) {
                    // 二进制模式：将所有行连接成字节数组
                    val combinedData = lines.joinToString("\n").toByteArray()
                    file.appendBytes(combinedData)
                } else {
                    // 文本模式：逐行写入
                    FileWriter(file, true).use { writer ->
                        lines.forEach { line ->
                            writer.write("$line\n")
                        }
                    }
                }

                // 切换到主线程通知信息
                withContext(Dispatchers.Main) {
                    Log.d("FileWriter", "批量写入成功: ${lines.size} 行")
                }
            } catch (e: IOException) {
                Log.e("FileWriter", "批量写入失败", e)
            }
        }
    }

    // 批量写入字节数据的异步函数
    fun writeBinaryChunksAsync(chunks: List<ByteArray>) {
        // Each chunk is appended separately, so an IOException part way keeps the chunks already
        // written.
        scope.launch {
            try {
                // 直接追加所有数据块，不添加换行符
                chunks.forEach { chunk ->
                    file.appendBytes(chunk)
                }
                // 切换到主线程通知信息
                withContext(Dispatchers.Main) {
                    Log.d("FileWriter", "二进制数据块写入成功: ${chunks.size} 个块")
                }
            } catch (e: IOException) {
                Log.e("FileWriter", "二进制数据块写入失败", e)
            }
        }
    }

    // 写入原始二进制数据的异步函数（不添加换行符）
    fun writeRawBinaryAsync(data: ByteArray) {
        // Bytes are appended exactly as given, with nothing added between calls.
        scope.launch {
            try {
                // 直接追加二进制数据，不添加换行符
                file.appendBytes(data)
                // 切换到主线程通知信息
                withContext(Dispatchers.Main) {
                    Log.d("FileWriter", "原始二进制数据写入成功: ${data.size} 字节")
                }
            } catch (e: IOException) {
                Log.e("FileWriter", "原始二进制数据写入失败", e)
            }
        }
    }

    companion object {
        // One writing thread, so appends land in the order they were asked for.
        private val writeDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    }

    fun getFileInfo(): String {
        // length() reads the size now, so writes still queued on the dispatcher are not counted.
        return "文件路径: ${file.path}, 大小: ${file.length()} 字节, 类型: ${if (isBinary) "二进制" else "文本"}"
    }
}
