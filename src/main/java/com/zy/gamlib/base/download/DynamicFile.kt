/*
 * Describes one downloadable file: its source URL, expected MD5 checksum and local destination.
 */
package com.zy.gamlib.base.download

import java.io.File

data class DynamicFile (
    val fileName: String,
    val url: String,
    val md5: String,
    val savePath: File
)
