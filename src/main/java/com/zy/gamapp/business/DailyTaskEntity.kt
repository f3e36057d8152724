package com.zy.gamapp.business

/** The daily task page's data: its banner and the task groups in the server's order. */
data class DailyTaskEntity(
    val bannerId: String,
    val categories: ArrayList<TaskCategory>
)
