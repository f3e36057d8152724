package com.zy.gamapp.model.responseBean

/** A subsidy record of UserSubsidyRecord (no caller reads its fields). */
class SubsidyRecord
