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

/** The user's noble card (reply of the noble detail request), the cards on sale and the nobles' privileges. */
class NobleRightCard(
    var cardName: String? = null,
    var expireTime: String? = null,
    var cards: List<Baron>? = null,
    var privileges: List<com.zy.gamapp.model.responseBean.VipResponse.VipPrivilege>? = null,
)

/** The noble settings reply: whether the noble hides. */
class NobleSetting(var hidden: Boolean = false)

/** A WeChat Pay order for a noble card. */
class WechatOrderEntity
