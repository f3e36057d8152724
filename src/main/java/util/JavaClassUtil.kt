/*
 * Returns the runtime Java class of any object, as a static method callable from Java.
 */
package util

object JavaClassUtil {
    @JvmStatic
    fun getJavaClass(receiver: Any): Class<*> = receiver.javaClass
}
