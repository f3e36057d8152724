/*
 * Checks that LabelSet's toString formats each label as its name with the description in brackets
 * and drops the brackets for an empty description. Labels are joined with slashes in the set's
 * insertion order.
 */
package labels

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LabelSetTest {

    private class Tag(name: String, description: String) : Label() {
        init {
            this.name = name
            detail = object : Describable {
                override fun getDescription() = description
            }
        }
    }

    @Test
    fun labelsFormatWithTheirDescriptionAndJoinWithSlashes() {
        val vip = Tag("vip", "level 3")
        val set = LabelSet().apply { items = linkedSetOf(vip, Tag("new", "")) }
        assertEquals("vip (level 3)/new", set.toString())
        assertEquals(2, set.size)
        assertTrue(vip in set)
    }
}
