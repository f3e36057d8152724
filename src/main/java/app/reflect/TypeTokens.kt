package app.reflect

import java.lang.reflect.Type
import kotlin.reflect.javaType

/** Returns the Java reflection type of the reified type argument. */
@OptIn(ExperimentalStdlibApi::class)
inline fun <reified T> typeOf(): Type =
    kotlin.reflect.typeOf<T>().javaType
