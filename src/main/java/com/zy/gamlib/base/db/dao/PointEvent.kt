package com.zy.gamlib.base.db.dao

/** One tracking point as PointReporter fills, stores and reports it. */
data class PointEvent(
    var eventName: String = "",
    var result: String = "",
    var result_detail: String = "",
    var source: String = "",
    var activityName: String = "",
    var activityId: String = "",
    var num: Int = 0,
    var liveId: Int = 0,
    var toUserId: Int = 0,
    var anchorId: Int = 0,
    var familyId: Int = 0,
    var duration: Long = 0,
    var extra: Map<String, Any> = emptyMap(),
    var retryCount: Int = 0,
)
