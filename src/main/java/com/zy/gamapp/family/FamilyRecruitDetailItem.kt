package com.zy.gamapp.family

/** One record of a family recruitment. */
class FamilyRecruitDetailItem
