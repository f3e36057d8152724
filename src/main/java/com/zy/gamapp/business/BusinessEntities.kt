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

/** The user's noble card (reply of the noble detail request), and the cards on sale. */
class NobleRightCard(
    var cardName: String? = null,
    var expireTime: String? = null,
    var cards: List<NobleCard>? = null,
)

/** A noble card on sale: its price config and privileges. */
class NobleCard(
    var cardId: String? = null,
    var name: String? = null,
    var priceConfigId: Int = 0,
    var privileges: List<com.zy.gamapp.model.responseBean.VipResponse.VipPrivilege>? = null,
)

/** The noble settings reply: whether the noble hides. */
class NobleSetting(var hidden: Boolean = false)

/** A WeChat Pay order for a noble card. */
class WechatOrderEntity
