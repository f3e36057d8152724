package com.zy.gamapp.business

/** One task of the daily task list. */
class TaskItem(
    var taskId: String = "",
    var status: Int = 0,
    var rewardName: String = "",
)

/** A task group heading as the server sends it. */
class TaskGroupBean(
    var groupId: String = "",
    var groupName: String = "",
    var groupDsp: String = "",
)

/** The daily task reply: the groups in order and each group's tasks by group id. */
class DailyWholeData(
    var groupList: List<TaskGroupBean> = emptyList(),
    var groupTask: Map<String, ArrayList<TaskItem>> = emptyMap(),
)

/** A task group as the task page shows it. */
class TaskCategory(
    val name: String,
    val dsp: String,
    val tasks: ArrayList<TaskItem>,
)

/** The daily task page's data. */
class DailyTaskEntity(
    val bannerId: String,
    val categories: ArrayList<TaskCategory>,
)

/** The floating task ball's reward entry and the task it opens. */
class TaskBall(
    var rewardName: String = "",
    var iconUrl: String = "",
    var dspList: List<String> = emptyList(),
    var jumpType: Int? = null,
    var taskId: String? = null,
    var jumpUrl: String? = null,
    var extra: String? = null,
)

class TaskBollData(var taskBall: TaskBall? = null)

/** The user's noble card (reply of the noble detail request). */
class NobleRightCard

/** The noble settings reply. */
class NobleSetting

/** A WeChat Pay order for a noble card. */
class WechatOrderEntity
