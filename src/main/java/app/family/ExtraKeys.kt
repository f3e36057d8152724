/*
 * Shared string constants: key prefixes for family, splash page, user lucky bag and
 * KEY_FIRST_OPEN_SUBSILY_CARD_PREFIX data, plus four numbered EXTRA_COMMON names.
 */
package app.family

object ExtraKeys {
    /**
     * 用户家族
     */
    const val FAMILY_PREFIX = "family_"

    /**
     * 开屏页
     */
    const val SPLASH_PAGE_PREFIX = "splashPage_"

    /**
     * 用户福袋
     */
    const val USER_LUCKY_BAG_PREFIX = "userLuckyBag_"
    const val KEY_FIRST_OPEN_SUBSILY_CARD_PREFIX = "keyFirstOpenSubsilyCard_"

    const val EXTRA_COMMON = "extraCommon"
    const val EXTRA_COMMON1 = "extraCommon1"
    const val EXTRA_COMMON2 = "extraCommon2"
    const val EXTRA_COMMON3 = "extraCommon3"
}
