/*
 * Checks FamilyCache and its two readers. findFamilyWrap returns the cached family wrap, or null
 * when none is set. getAppFeature starts with familyOpenFlag 1, and assigning appFeature both
 * changes what it returns and saves the value as JSON under sp_app_feature.
 */
package app.family

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.zy.gamapp.family.Family
import com.zy.gamapp.family.FamilyPosition
import com.zy.gamapp.family.FamilyWrap
import com.zy.gamapp.model.responseBean.AppFeature
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FamilyCacheTest {

    @Test
    fun keepsTheFamilyAndTheSavedFeatureSwitches() {
        FamilyCache.currentFamilyWrap = null
        // With no family cached the lookup gives null, and the feature switches read as
        // familyOpenFlag 1.
        assertNull(findFamilyWrap())
        assertEquals(1, getAppFeature().familyOpenFlag)

        val wrap = FamilyWrap(Family(7, "group-7", "Seven", null, null, 3), FamilyPosition("7", 1, "", emptyList(), 1, 2, "elder"))
        FamilyCache.currentFamilyWrap = wrap
        assertSame(wrap, findFamilyWrap())
        // Setting a family wrap leaves groupRecvOpt false.
        assertFalse(FamilyCache.groupRecvOpt)

        FamilyCache.appFeature = AppFeature(0, 0)
        assertEquals(0, getAppFeature().familyOpenFlag)
        // Reads the saved JSON back directly, showing that assigning appFeature also writes it to
        // SPUtils.
        val saved = GsonUtils.fromJson(SPUtils.getInstance().getString("sp_app_feature"), AppFeature::class.java)
        assertEquals(0, saved.familyOpenFlag)
    }
}
