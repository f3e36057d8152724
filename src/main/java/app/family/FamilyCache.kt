/*
 * Process-wide cache of the current family and the app feature settings. Assigning
 * currentFamilyWrap starts an asynchronous IM group-info query for that family's group, and the
 * callback sets groupRecvOpt; refreshGroupInfo repeats the query. appFeature is read lazily from
 * JSON in SharedPreferences under sp_app_feature, and every assignment writes it there first.
 */
package app.family

import com.blankj.utilcode.util.GsonUtils
import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuicore.util.SPUtils
import com.zy.gamapp.family.Family
import com.zy.gamapp.family.FamilyWrap
import com.zy.gamapp.model.responseBean.AppFeature

object FamilyCache {
    var groupRecvOpt = false

    /**
     * 当前家族
     */
    var currentFamilyWrap: FamilyWrap? = null
        set(value) {
            field = value
            // A null value clears the family but leaves groupRecvOpt at its last result.
            value?.run { fetchGroupInfo(this) }
        }
    var currentFamily: Family? = null

    var appFeature: AppFeature? = null
        get() {
            return field ?: run {
                val spStr = SPUtils.getInstance().getString("sp_app_feature")
                // With nothing stored, a default AppFeature(1, 0) is returned but not kept, so the
                // next read checks storage again.
                if (spStr.isNullOrBlank()) {
                    AppFeature(1, 0)
                } else {
                    GsonUtils.fromJson(spStr, AppFeature::class.java).also { field = it }
                }
            }
        }
        set(value) {
            SPUtils.getInstance().put("sp_app_feature", GsonUtils.toJson(value))
            field = value
        }

    /**
     * 重新拉取当前家族的群组信息，更新 groupRecvOpt
     */
    fun refreshGroupInfo() {
        currentFamilyWrap?.run {
            this@FamilyCache.fetchGroupInfo(this)
        }
    }

    fun fetchGroupInfo(familyWrap: FamilyWrap) {
        val callbackList: MutableList<String> = ArrayList(1)
        callbackList.add(familyWrap.family.groupId)
        V2TIMManager.getGroupManager().getGroupsInfo(callbackList, GroupInfoCallback())
    }

    private class GroupInfoCallback : V2TIMValueCallback<List<V2TIMGroupInfoResult>> {
        /**
         * Failures are ignored, so groupRecvOpt keeps its previous value.
         */
        override fun onError(code: Int, desc: String) {
        }

        override fun onSuccess(v2TIMGroupProfileResults: List<V2TIMGroupInfoResult>) {
            v2TIMGroupProfileResults.forEach {
                // If several results arrive, the last one sets the flag.
                groupRecvOpt = it.groupInfo.recvOpt == 2
            }
        }
    }

    fun hasFamily(): Boolean {
        return currentFamilyWrap != null && currentFamilyWrap?.family != null
    }
}
