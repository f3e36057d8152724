package com.zy.gamapp.business

/** One group of daily tasks: its name, its description and its tasks. */
data class TaskCategory(
    val groupName: String?,
    val groupDsp: String?,
    val tasks: ArrayList<TaskItem>
)
