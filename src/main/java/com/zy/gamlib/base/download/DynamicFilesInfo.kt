/*
 * Builds download descriptors for the native library zip that matches the device ABI and for three
 * resource bundles, all kept under the app's files directory. The base directory and the ABI are
 * resolved lazily, once, on first use. The paths, the descriptors and dynamicFiles are getters, so
 * they are rebuilt from those two values on every read. dynamicFiles returns the four descriptors
 * in a fixed order: the library zip first, then the face processor, beautification and light
 * makeup bundles.
 */
package com.zy.gamlib.base.download

import com.zy.gamlib.base.BaseApplication
import com.zy.gamlib.base.utils.AbiUtils
import java.io.File

/**
 * Reading any path member first triggers the lazy filesDir, which needs BaseApplication.instance
 * to be set. For an ABI that is not one of the four map keys, abiLibFile falls back to an empty
 * URL and MD5, and to a savePath of lib/<abi> with no .zip suffix.
 */
object DynamicFilesInfo {

    // 文件存储路径
    private val filesDir by lazy { BaseApplication.instance.filesDir.absolutePath }

    // 设备ABI类型
    val abi by lazy { AbiUtils.getPreferredAbi() }

    // 下载链接
    private val abiUrls = mapOf(
        "arm64-v8a" to "https://cdn.example/beautyFace/arm64-v8a.zip",
        "armeabi-v7a" to "https://cdn.example/beautyFace/armeabi-v7a.zip",
        "x86" to "https://cdn.example/beautyFace/x86.zip",
        "x86_64" to "https://cdn.example/beautyFace/x86_64.zip"
    )

    // MD5值
    private val abiMd5s = mapOf(
        "arm64-v8a" to "23565bca3d6da7f831a5588d89a4f755",
        "armeabi-v7a" to "75429abfc45b54efeb97cadf58136c9d",
        "x86" to "ae91f11efe6280a4932f2988fab62329",
        "x86_64" to "f553342af21ce98cd363b1218e8a8086"
    )

    // 文件存储路径
    private val abiFiles get() = mapOf(
        "arm64-v8a" to File(filesDir, "lib/arm64-v8a.zip"),
        "armeabi-v7a" to File(filesDir, "lib/armeabi-v7a.zip"),
        "x86" to File(filesDir, "lib/x86.zip"),
        "x86_64" to File(filesDir, "lib/x86_64.zip")
    )

    // ABI 动态库目录
    val libDir: String
        get() = "$filesDir${File.separator}lib/${abi}"

    // ABI zip文件配置
    val abiLibFile get() = DynamicFile(
        fileName = "$abi.zip",
        url = abiUrls[abi] ?: "",
        md5 = abiMd5s[abi] ?: "",
        savePath = abiFiles[abi] ?: File(filesDir, "lib/${abi}")
    )

    // 声明外部 SO 文件
    const val faceLibName = "libfuai"
    /**
     * Both library names leave out the .so extension, which getSoFile appends.
     */
    const val namaLibName = "libCNamaSDK"

    /**
     * Resolves a library inside libDir. For example, with abi arm64-v8a, getSoFile(faceLibName)
     * gives <filesDir>/lib/arm64-v8a/libfuai.so.
     */
    fun getSoFile (name: String) = File(filesDir, "lib/${abi}/${name}.so")

    // 人脸追踪 URL
    const val aiFaceProcessorUrl = "https://cdn.example/beautyFace/ai_face_processor.bundle"
    // 人脸追踪 文件名
    const val aiFaceProcessorFileName = "ai_face_processor.bundle"
    // 人脸追踪 MD5值
    const val lightMakeupMd5 = "d321b36575d6cd9fb0e14ace4dca36c8"
    // 人脸追踪 文件存储路径
    val aiFaceProcessorBundleFile get() = File(filesDir, aiFaceProcessorFileName)
    // 人脸追踪 配置
    val aiFaceProcessorFile get() = DynamicFile(
        fileName = aiFaceProcessorFileName,
        url = aiFaceProcessorUrl,
        md5 = lightMakeupMd5,
        savePath = aiFaceProcessorBundleFile
    )

    // URL
    const val faceBeautificationUrl = "https://cdn.example/beautyFace/face_beautification.bundle"
    // 文件名
    const val faceBeautificationFileName = "face_beautification.bundle"
    // MD5值
    const val faceBeautificationMd5 = "24f536947a67bb58b43cfc9b03895f8f"
    // 文件存储路径
    val faceBeautificationBundleFile get() = File(filesDir, faceBeautificationFileName)
    // 人脸美型 配置
    val faceBeautificationFile get() = DynamicFile(
        fileName = faceBeautificationFileName,
        url = faceBeautificationUrl,
        md5 = faceBeautificationMd5,
        savePath = faceBeautificationBundleFile
    )

    // URL
    const val lightMakeupUrl = "https://cdn.example/beautyFace/light_makeup.bundle"
    // 文件名
    const val lightMakeupFileName = "light_makeup.bundle"
    // MD5值
    const val lightMakeupMd5Value = "2eec117032349d411add56e8df24551a"
    /**
     * Like the other two bundle paths, this file sits directly in filesDir rather than under lib,
     * and its path is rebuilt on every read.
     */
    val lightMakeupBundleFile get() = File(filesDir, lightMakeupFileName)
    // 配置
    val lightMakeupFile get() = DynamicFile(
        fileName = lightMakeupFileName,
        url = lightMakeupUrl,
        md5 = lightMakeupMd5Value,
        savePath = lightMakeupBundleFile
    )

    // 所有动态文件列表
    val dynamicFiles get() = listOf(
        abiLibFile,
        aiFaceProcessorFile,
        faceBeautificationFile,
        lightMakeupFile
    )
}
