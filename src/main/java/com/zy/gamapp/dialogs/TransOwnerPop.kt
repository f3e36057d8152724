/*
 * A popup shows an avatar with 8 dp rounded corners and a subtitle from the two public strings.
 * Both strings must be set before `onCreate`, which reads them once.
 */
package com.zy.gamapp.dialogs

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.imageview.ShapeableImageView
import com.zy.gamapp.R
import com.zy.gamapp.base.dpToPx
import com.zy.gamapp.utils.GlideImageLoader

class TransOwnerPop(
    val activity: AppCompatActivity,
) : BaseXpopup(activity) {

    var avatarUrl: String = ""
    var subTitleText: String = ""

    /**
     * Assigned in `onCreate`; touching either view earlier throws because it is not yet
     * initialized.
     */
    lateinit var avatar: ShapeableImageView
    lateinit var subTitle: AppCompatTextView
    override fun onCreate() {
        super.onCreate()
        avatar = findViewById(R.id.avatar)
        subTitle = findViewById(R.id.subTitle)
        GlideImageLoader.loadRoundedWithPlaceholder(activity, avatarUrl, avatar, dpToPx(8))
        subTitle.text = subTitleText
    }

    override fun getImplLayoutId() = R.layout.base_confim_tranform_owner_popup

}
