/*
 * Streams the response into a sibling ".part" file, reporting progress after every chunk it reads.
 * It hashes that partial file with the same md5 helper used for the existing file, and only a
 * match is renamed onto savePath. This way savePath never holds a half-written or corrupt
 * download.
 */
package com.zy.gamlib.base.download

import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.security.MessageDigest

/**
 * Fetches a DynamicFile to its savePath and checks its MD5. A file already there with the right
 * MD5 is not fetched again.
 */
class OkHttpDownloader(private val client: OkHttpClient = OkHttpClient()) {

    interface DownloadListener {
        fun onProgress(file: DynamicFile, progress: Int, downloadedSize: Long, totalSize: Long)
    }

    /** True when the file is in place and its MD5 matches; blocks, so call it off the main thread. */
    fun download(file: DynamicFile, listener: DownloadListener): Boolean {
        if (file.savePath.exists() && md5(file.savePath).equals(file.md5, ignoreCase = true)) return true
        if (file.url.isEmpty()) return false
        return try {
            // use closes the response on every path out of the block, including the early returns
            // of false below.
            client.newCall(Request.Builder().url(file.url).build()).execute().use { response ->
                val body = response.body ?: return false
                // A failing status returns before any directory or ".part" file is created.
                if (!response.isSuccessful) return false
                file.savePath.parentFile?.mkdirs()
                // For a savePath of "a/b.zip", the bytes go to "a/b.zip.part" until the checksum
                // passes.
                val part = File(file.savePath.path + ".part")
                val total = body.contentLength()
                var done = 0L
                body.byteStream().use { input ->
                    part.outputStream().use { out ->
                        val buf = ByteArray(8192)
                        while (true) {
                            val n = input.read(buf)
                            if (n < 0) break
                            out.write(buf, 0, n)
                            done += n
                            // The percentage is integer division: 4096 of 8192 bytes gives 50.
                            // When the length is unknown (contentLength is -1), progress stays 0
                            // while done and total still reach the listener.
                            val progress = if (total > 0) (done * 100 / total).toInt() else 0
                            listener.onProgress(file, progress, done, total)
                        }
                    }
                }
                // On a mismatch the partial file is removed, so the next attempt starts from
                // nothing.
                if (!md5(part).equals(file.md5, ignoreCase = true)) {
                    part.delete()
                    return false
                }
                // The rename's Boolean is the last expression of use and so becomes download's
                // result; a failed rename returns false.
                part.renameTo(file.savePath)
            }
        } catch (e: java.io.IOException) {
            // Network and disk errors both end here. Any ".part" file left behind is truncated
            // when the next attempt opens it for writing.
            false
        }
    }

    private fun md5(f: File): String {
        val digest = MessageDigest.getInstance("MD5")
        f.inputStream().use { input ->
            val buf = ByteArray(8192)
            while (true) {
                val n = input.read(buf)
                if (n < 0) break
                digest.update(buf, 0, n)
            }
        }
        // Two lowercase hex digits per byte give 32 characters, which is why the comparisons above
        // ignore case.
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
