/*
 * Builds fixed integer tables that turn an enum constant's ordinal into a small case number, so
 * code can branch on a face beauty enum by reading a plain int. All of it happens once, when the
 * companion object is initialized. Each table is allocated with one slot per constant of its enum,
 * and then chosen slots are filled with 1, 2, 3 and so on. Two tables cover
 * FUFaceBeautyMultiModePropertyEnum with the same eleven entries. Twenty-two cover
 * FUFaceBeautyPropertyModeEnum with MODE1 and MODE2, and four of those also map MODE3. Any slot
 * that is never written holds 0, which a reader sees as matching no listed case.
 */
package com.faceunity.core.model.facebeauty

import com.faceunity.core.enumeration.FUFaceBeautyMultiModePropertyEnum
import com.faceunity.core.enumeration.FUFaceBeautyPropertyModeEnum

/**
 * Lookup tables from enum ordinals to switch case numbers, used when branching on
 * [FUFaceBeautyMultiModePropertyEnum] and [FUFaceBeautyPropertyModeEnum] values.
 */
class FaceBeautyEnumSwitchMaps {
    /**
     * The companion's property initializers and init block run once, in declaration order, the
     * first time the companion is used, so every table is filled before any read through these
     * fields.
     */
    companion object {
        /**
         * Allocated in its own initializer rather than inside init, and since it is declared first
         * the array already exists when init writes into it. It is sized by values().size, so
         * indexing by any constant's ordinal stays within bounds.
         */
        @JvmField
        val multiModePropertyMapping0: IntArray = IntArray(FUFaceBeautyMultiModePropertyEnum.values().size)
        /**
         * Ends up holding the same eleven ordinal-to-case pairs as multiModePropertyMapping0, but
         * as a separate array assigned in init.
         */
        @JvmField
        val multiModePropertyMapping1: IntArray
        /**
         * Each propertyModeMapping array has one slot per FUFaceBeautyPropertyModeEnum constant
         * and is indexed by ordinal: MODE1 reads 1, MODE2 reads 2, MODE3 reads 3 only in the
         * tables that write it, and every other slot reads 0.
         */
        @JvmField
        val propertyModeMapping0: IntArray
        @JvmField
        val propertyModeMapping1: IntArray
        @JvmField
        val propertyModeMapping2: IntArray
        @JvmField
        val propertyModeMapping3: IntArray
        @JvmField
        val propertyModeMapping4: IntArray
        @JvmField
        val propertyModeMapping5: IntArray
        @JvmField
        val propertyModeMapping6: IntArray
        @JvmField
        val propertyModeMapping7: IntArray
        @JvmField
        val propertyModeMapping8: IntArray
        @JvmField
        val propertyModeMapping9: IntArray
        @JvmField
        val propertyModeMapping10: IntArray
        @JvmField
        val propertyModeMapping11: IntArray
        @JvmField
        val propertyModeMapping12: IntArray
        @JvmField
        val propertyModeMapping13: IntArray
        @JvmField
        val propertyModeMapping14: IntArray
        @JvmField
        val propertyModeMapping15: IntArray
        @JvmField
        val propertyModeMapping16: IntArray
        @JvmField
        val propertyModeMapping17: IntArray
        @JvmField
        val propertyModeMapping18: IntArray
        @JvmField
        val propertyModeMapping19: IntArray
        @JvmField
        val propertyModeMapping20: IntArray
        @JvmField
        val propertyModeMapping21: IntArray

        /**
         * Every val declared above without an initializer must be assigned exactly once in this
         * block before the companion finishes initializing, and these fields have no setter, so
         * these assignments are the only ones made to them.
         */
        init {
            // Each constant is fetched once into a local and reused for both multi-mode tables, so
            // the case numbers 1 to 11 follow the order of the lines below, not the enum's
            // declared order.
            val colorIntensity = FUFaceBeautyMultiModePropertyEnum.COLOR_INTENSITY
            // Worked example: whatever ordinal MOUTH_INTENSITY has, its slot below receives 11,
            // while any multi-mode constant not among these eleven keeps the default 0.
            multiModePropertyMapping0[colorIntensity.ordinal] = 1
            val removePouchIntensity = FUFaceBeautyMultiModePropertyEnum.REMOVE_POUCH_INTENSITY
            multiModePropertyMapping0[removePouchIntensity.ordinal] = 2
            val removeNasolabialFoldsIntensity = FUFaceBeautyMultiModePropertyEnum.REMOVE_NASOLABIAL_FOLDS_INTENSITY
            multiModePropertyMapping0[removeNasolabialFoldsIntensity.ordinal] = 3
            val cheekThinningIntensity = FUFaceBeautyMultiModePropertyEnum.CHEEK_THINNING_INTENSITY
            multiModePropertyMapping0[cheekThinningIntensity.ordinal] = 4
            val cheekNarrowIntensity = FUFaceBeautyMultiModePropertyEnum.CHEEK_NARROW_INTENSITY
            multiModePropertyMapping0[cheekNarrowIntensity.ordinal] = 5
            val cheekSmallIntensity = FUFaceBeautyMultiModePropertyEnum.CHEEK_SMALL_INTENSITY
            multiModePropertyMapping0[cheekSmallIntensity.ordinal] = 6
            val eyeEnlargingIntensity = FUFaceBeautyMultiModePropertyEnum.EYE_ENLARGING_INTENSITY
            multiModePropertyMapping0[eyeEnlargingIntensity.ordinal] = 7
            val chinIntensity = FUFaceBeautyMultiModePropertyEnum.CHIN_INTENSITY
            multiModePropertyMapping0[chinIntensity.ordinal] = 8
            val foreheadIntensity = FUFaceBeautyMultiModePropertyEnum.FOREHEAD_INTENSITY
            multiModePropertyMapping0[foreheadIntensity.ordinal] = 9
            val noseIntensity = FUFaceBeautyMultiModePropertyEnum.NOSE_INTENSITY
            multiModePropertyMapping0[noseIntensity.ordinal] = 10
            val mouthIntensity = FUFaceBeautyMultiModePropertyEnum.MOUTH_INTENSITY
            multiModePropertyMapping0[mouthIntensity.ordinal] = 11

            // Written with exactly the eleven pairs used for multiModePropertyMapping0. Because it
            // is a separate array, renumbering an entry here leaves the first table unchanged.
            multiModePropertyMapping1 = IntArray(FUFaceBeautyMultiModePropertyEnum.values().size)
            multiModePropertyMapping1[colorIntensity.ordinal] = 1
            multiModePropertyMapping1[removePouchIntensity.ordinal] = 2
            multiModePropertyMapping1[removeNasolabialFoldsIntensity.ordinal] = 3
            multiModePropertyMapping1[cheekThinningIntensity.ordinal] = 4
            multiModePropertyMapping1[cheekNarrowIntensity.ordinal] = 5
            multiModePropertyMapping1[cheekSmallIntensity.ordinal] = 6
            multiModePropertyMapping1[eyeEnlargingIntensity.ordinal] = 7
            multiModePropertyMapping1[chinIntensity.ordinal] = 8
            multiModePropertyMapping1[foreheadIntensity.ordinal] = 9
            multiModePropertyMapping1[noseIntensity.ordinal] = 10
            multiModePropertyMapping1[mouthIntensity.ordinal] = 11

            // Every property-mode table is its own array built the same way, and the mode1 and
            // mode2 locals declared just below are reused by every later table.
            propertyModeMapping0 = IntArray(FUFaceBeautyPropertyModeEnum.values().size)
            val mode1 = FUFaceBeautyPropertyModeEnum.MODE1
            propertyModeMapping0[mode1.ordinal] = 1
            val mode2 = FUFaceBeautyPropertyModeEnum.MODE2
            propertyModeMapping0[mode2.ordinal] = 2

            propertyModeMapping1 = IntArray(FUFaceBeautyPropertyModeEnum.values().size)
            propertyModeMapping1[mode1.ordinal] = 1
            propertyModeMapping1[mode2.ordinal] = 2

            propertyModeMapping2 = IntArray(FUFaceBeautyPropertyModeEnum.values().size)
            propertyModeMapping2[mode1.ordinal] = 1
            propertyModeMapping2[mode2.ordinal] = 2

            propertyModeMapping3 = IntArray(FUFaceBeautyPropertyModeEnum.values().size)
            propertyModeMapping3[mode1.ordinal] = 1
            propertyModeMapping3[mode2.ordinal] = 2

            propertyModeMapping4 = IntArray(FUFaceBeautyPropertyModeEnum.values().size)
            propertyModeMapping4[mode1.ordinal] = 1
            propertyModeMapping4[mode2.ordinal] = 2

            propertyModeMapping5 = IntArray(FUFaceBeautyPropertyModeEnum.values().size)
            propertyModeMapping5[mode1.ordinal] = 1
            propertyModeMapping5[mode2.ordinal] = 2

            propertyModeMapping6 = IntArray(FUFaceBeautyPropertyModeEnum.values().size)
            propertyModeMapping6[mode1.ordinal] = 1
            propertyModeMapping6[mode2.ordinal] = 2
            // MODE3 is first fetched here, in the first table that maps it, and tables 10, 17 and
            // 21 reuse this local. In every other property-mode table MODE3's slot stays 0, so a
            // lookup there hits the no-match case.
            val mode3 = FUFaceBeautyPropertyModeEnum.MODE3
            propertyModeMapping6[mode3.ordinal] = 3

            // From here until table 10, only MODE1 and MODE2 are written, so MODE3 reads 0 in
            // these tables.
            propertyModeMapping7 = IntArray(FUFaceBeautyPropertyModeEnum.values().size)
            propertyModeMapping7[mode1.ordinal] = 1
            propertyModeMapping7[mode2.ordinal] = 2

            propertyModeMapping8 = IntArray(FUFaceBeautyPropertyModeEnum.values().size)
            propertyModeMapping8[mode1.ordinal] = 1
            propertyModeMapping8[mode2.ordinal] = 2

            propertyModeMapping9 = IntArray(FUFaceBeautyPropertyModeEnum.values().size)
            propertyModeMapping9[mode1.ordinal] = 1
            propertyModeMapping9[mode2.ordinal] = 2

            propertyModeMapping10 = IntArray(FUFaceBeautyPropertyModeEnum.values().size)
            propertyModeMapping10[mode1.ordinal] = 1
            propertyModeMapping10[mode2.ordinal] = 2
            // Second of the four property-mode tables that map MODE3 to 3.
            propertyModeMapping10[mode3.ordinal] = 3

            propertyModeMapping11 = IntArray(FUFaceBeautyPropertyModeEnum.values().size)
            propertyModeMapping11[mode1.ordinal] = 1
            propertyModeMapping11[mode2.ordinal] = 2

            propertyModeMapping12 = IntArray(FUFaceBeautyPropertyModeEnum.values().size)
            propertyModeMapping12[mode1.ordinal] = 1
            propertyModeMapping12[mode2.ordinal] = 2

            propertyModeMapping13 = IntArray(FUFaceBeautyPropertyModeEnum.values().size)
            propertyModeMapping13[mode1.ordinal] = 1
            propertyModeMapping13[mode2.ordinal] = 2

            propertyModeMapping14 = IntArray(FUFaceBeautyPropertyModeEnum.values().size)
            propertyModeMapping14[mode1.ordinal] = 1
            propertyModeMapping14[mode2.ordinal] = 2

            propertyModeMapping15 = IntArray(FUFaceBeautyPropertyModeEnum.values().size)
            propertyModeMapping15[mode1.ordinal] = 1
            propertyModeMapping15[mode2.ordinal] = 2

            propertyModeMapping16 = IntArray(FUFaceBeautyPropertyModeEnum.values().size)
            propertyModeMapping16[mode1.ordinal] = 1
            propertyModeMapping16[mode2.ordinal] = 2

            propertyModeMapping17 = IntArray(FUFaceBeautyPropertyModeEnum.values().size)
            propertyModeMapping17[mode1.ordinal] = 1
            propertyModeMapping17[mode2.ordinal] = 2
            // Third table that gives MODE3 the case number 3, reusing the local fetched for table
            // 6.
            propertyModeMapping17[mode3.ordinal] = 3

            propertyModeMapping18 = IntArray(FUFaceBeautyPropertyModeEnum.values().size)
            propertyModeMapping18[mode1.ordinal] = 1
            propertyModeMapping18[mode2.ordinal] = 2

            propertyModeMapping19 = IntArray(FUFaceBeautyPropertyModeEnum.values().size)
            propertyModeMapping19[mode1.ordinal] = 1
            propertyModeMapping19[mode2.ordinal] = 2

            propertyModeMapping20 = IntArray(FUFaceBeautyPropertyModeEnum.values().size)
            propertyModeMapping20[mode1.ordinal] = 1
            propertyModeMapping20[mode2.ordinal] = 2

            propertyModeMapping21 = IntArray(FUFaceBeautyPropertyModeEnum.values().size)
            propertyModeMapping21[mode1.ordinal] = 1
            propertyModeMapping21[mode2.ordinal] = 2
            // Last assignment in init. After it, every declared val has been set and all
            // twenty-four tables are ready for reading.
            propertyModeMapping21[mode3.ordinal] = 3
        }
    }
}
