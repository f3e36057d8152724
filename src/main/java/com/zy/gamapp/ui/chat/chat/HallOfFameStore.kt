/*
 * Keeps a hall-of-fame enabled flag and the latest HallOfFameData in memory for the process
 * through plain getter and setter pairs; they start as false and null and are not persisted.
 */
package com.zy.gamapp.ui.chat.chat

import com.zy.gamapp.model.responseBean.HallOfFameData

object HallOfFameStore {
    private var hallOfFameEnabled = false
    fun setHallOfFameEnabled(hallOfFameEnabled: Boolean) {
        this.hallOfFameEnabled = hallOfFameEnabled
    }

    fun getHallOfFameEnabled(): Boolean {
        return hallOfFameEnabled
    }

    private var hallOfFame: HallOfFameData? = null

    fun getHallOfFame(): HallOfFameData? {
        return hallOfFame
    }

    fun setHallOfFame(hallOfFame: HallOfFameData?) {
        this.hallOfFame = hallOfFame
    }


}
