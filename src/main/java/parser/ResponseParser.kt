package parser

import java.lang.reflect.Type

/**
 * Turns a reply's text into the caller's type. codeKey and msgKey name the reply's result code and
 * message fields; a subclass says how the text becomes the type.
 */
abstract class ResponseParser(val codeKey: String, val msgKey: String) {
  abstract fun <R> String.parse(succeed: Type): R?
}
