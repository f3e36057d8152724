/*
 * Top-level functions exposed to Java as FamilyHelper. findFamilyWrap returns the wrap only when
 * hasFamily is true.
 */
@file:JvmName("FamilyHelper")

package app.family

import com.zy.gamapp.family.FamilyWrap
import com.zy.gamapp.model.responseBean.AppFeature

fun getAppFeature(): AppFeature {
    return FamilyCache.appFeature!!
}

fun findFamilyWrap(): FamilyWrap? {
    return if (FamilyCache.hasFamily()) FamilyCache.currentFamilyWrap else null
}
