/*
 * Wraps a single FamilyRecommend under the field name recommendFamily.
 */
package com.zy.gamapp.family

data class FamilyRecommendNew(val recommendFamily: FamilyRecommend)
