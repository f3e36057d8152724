package com.zy.gamapp.family

/** One family recruitment offer. */
class FamilyRecruitItem
