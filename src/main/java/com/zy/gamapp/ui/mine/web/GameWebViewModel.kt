package com.zy.gamapp.ui.mine.web

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Keeps the game state a screen reports (the state code and its extra text). */
class GameWebViewModel : ViewModel() {

    val state = MutableLiveData<Pair<Int, String>>()

    fun reportState(state: Int, extra: String) {
        this.state.value = state to extra
    }
}
