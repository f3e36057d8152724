package com.zy.gamapp.utils

import android.net.Uri
import java.net.URLDecoder

object UrlParser {
    /**
     * 获取 URL 中所有查询参数
     * @param url 完整的 URL 字符串
     * @return Map<String, List<String>> 参数名到参数值列表的映射
     */
    fun getAllQueryParams(url: String): Map<String, List<String>> {
        val result = mutableMapOf<String, List<String>>()
        val uri = Uri.parse(url)

        // A repeated name keeps all of its values in order. Uri decodes each value.
        uri.queryParameterNames.forEach { name ->
            val values = mutableListOf<String>()
            uri.getQueryParameters(name)?.let { values.addAll(it) }
            result[name] = values
        }

        return result
    }

    /**
     * 如果URL包含http,并且包含key,就返回对应的参数值
     * @param url 完整的 URL 字符串
     * @param key 参数名
     * @return 查询参数值，如果不存在则返回 null
     */
    fun getQueryParamIfHttp(url: String,key: String): String? {
        // The match is case-sensitive and works anywhere in the string, so "https" also passes.
        if(!url.contains("http",false)){
            return null
        }
        // This is only a substring pre-filter: "id" also matches "uid=5". getQueryParam decides
        // whether the name is really present.
        if(!url.contains(key)){
            return null
        }
        return getQueryParam(url,key)
    }

    /**
     * 解析URL并返回包含所有查询参数的映射
     * @param url 完整的 URL 字符串
     * @return Map<String, String> 查询参数映射
     */
    fun parseQueryMap(url: String): Map<String, String>? {
        // With no "?", the empty remainder still makes one entry, "" to "", so the result is never
        // null. With "a=1&a=2", the last value wins and gives "2". "a=b=c" gives a to "b=c". A
        // malformed % escape throws IllegalArgumentException.
        return url.substringAfter("?", "")
            .substringBefore("#")
            .split("&")
            .map {
                val pair = it.split("=", limit = 2)
                if (pair.size == 2) {
                    URLDecoder.decode(pair[0], "UTF-8") to
                            URLDecoder.decode(pair[1], "UTF-8")
                } else {
                    URLDecoder.decode(pair[0], "UTF-8") to ""
                }
            }
            .toMap()
    }
    /**
     * 从 URL 中获取指定查询参数的值
     * @param url 完整的 URL 字符串
     * @param paramName 参数名
     * @return 查询参数值，如果不存在则返回 null
     */
    fun getQueryParam(url: String, paramName: String): String? {
        // This parses the same way as parseQueryMap, with the same rules for duplicates and
        // decoding.
        return url.substringAfter("?", "")
            .substringBefore("#")
            .split("&")
            .map {
                val pair = it.split("=", limit = 2)
                if (pair.size == 2) {
                    URLDecoder.decode(pair[0], "UTF-8") to
                            URLDecoder.decode(pair[1], "UTF-8")
                } else {
                    URLDecoder.decode(pair[0], "UTF-8") to ""
                }
            }
            .toMap()[paramName]
    }



}
