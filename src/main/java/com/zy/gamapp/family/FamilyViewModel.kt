package com.zy.gamapp.family

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zy.gamapp.base.ResponseCallback
import com.zy.gamapp.m.GamRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The family requests' view model: each call is one server action whose reply reaches the callback. */
class FamilyViewModel : ViewModel() {

    fun getFamilyRecommend(callback: ResponseCallback<FamilyRecommendNew>) {
        viewModelScope.launch(Dispatchers.IO) {
            GamRepository.request<FamilyRecommendNew>(RECOMMEND)
                .catch { e -> withContext(Dispatchers.Main) { callback.onError(e) } }
                .collect { callback.postValue(it) }
        }
    }

    /** All members of the family with today's @all uses (action 603 {familyId}). */
    fun loadAllFamilyMembers(familyId: Int, callback: ResponseCallback<FamilyMembers>) {
        viewModelScope.launch(Dispatchers.IO) {
            GamRepository.request<FamilyMembers>(ALL_MEMBERS, "familyId", familyId)
                .catch { e -> withContext(Dispatchers.Main) { callback.onError(e) } }
                .collect { callback.postValue(it) }
        }
    }

    /** The family chat's texts of one kind, e.g. "CP_BLESSING" (action 604 {type}). */
    fun getFamilyWelcomText(type: String, callback: ResponseCallback<FamilyWelComeText>) {
        viewModelScope.launch(Dispatchers.IO) {
            GamRepository.request<FamilyWelComeText>(WELCOME_TEXT, "type", type)
                .catch { e -> withContext(Dispatchers.Main) { callback.onError(e) } }
                .collect { callback.postValue(it) }
        }
    }

    companion object {
        const val ALL_MEMBERS = 603
        // No other code names this action's number: numbered here.
        const val WELCOME_TEXT = 604
        // No other code names this action's number: numbered here.
        const val RECOMMEND = 278
    }
}
