package com.zy.gamapp.model.responseBean

/** One reward tier of UserSusilyConfig (no caller reads its fields). */
class RewardTier
