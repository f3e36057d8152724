package com.zy.gamapp.redpackage

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.family.ExtraKeys

/**
 * Hosts the member picker: extraCommon is the family id (a chat square's is not positive),
 * extraCommon1 the opener's member level; "scene" and "list" (members already picked) go on to the
 * picker, whose result ("result": the picked members) is this screen's.
 */
class MultipleSelectMemberActivity : AppCompatActivity() {
    var familyId = 0
    var memberLevel = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        familyId = intent.getIntExtra(ExtraKeys.EXTRA_COMMON, 0)
        memberLevel = intent.getIntExtra(ExtraKeys.EXTRA_COMMON1, 0)
        if (savedInstanceState == null) {
            val picker = MultipleSelectMemberFragment()
            picker.arguments = intent.extras
            supportFragmentManager.beginTransaction().replace(android.R.id.content, picker).commit()
        }
    }
}
