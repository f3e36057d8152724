package com.zy.gamapp.business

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
