/*
 * Parses a response by taking its "data" field and passing that JSON text to a shared Gson
 * instance; if the text is not an object with "data", the whole string is parsed instead.
 */
package com.zy.gamapp.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.json.JSONObject
import java.lang.reflect.Type

class DataResponseParser : parser.ResponseParser(codeKey = "errorCode", msgKey = "errorMsg") {
  override fun <R> String.parse(succeed: Type): R? {
    var content = this
    try {
      val obj = JSONObject(this)
      // getString turns a nested object into its JSON text, so {"errorCode":0,"data":{"id":1}} is
      // parsed as {"id":1}.
      content = obj.getString("data")
    } catch (e: Exception) {
    }
    return gson.fromJson(content, succeed)
  }

  companion object {
    val gson: Gson = GsonBuilder().serializeNulls().create()
  }
}
