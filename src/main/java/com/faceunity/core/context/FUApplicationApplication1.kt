/*
 * A property reference for javaClass on a ContextHolder receiver. get() returns the receiver's
 * Java class through JavaClassUtil, while name, owner and signature describe that getter to Kotlin
 * reflection.
 */
package com.faceunity.core.context

import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import util.JavaClassUtil

internal class FUApplicationApplication1(receiver: ContextHolder) : PropertyReference0(receiver) {
    override fun get(): Any? {
        return JavaClassUtil.getJavaClass(receiver as ContextHolder)
    }

    override val name: String
        get() = "javaClass"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinPackage(JavaClassUtil::class.java, "fu_core_liteRelease")
    }

    override fun getSignature(): String {
        return "getJavaClass(Ljava/lang/Object;)Ljava/lang/Class;"
    }
}
