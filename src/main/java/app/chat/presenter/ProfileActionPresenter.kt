package app.chat.presenter

import base.BasePresenter
import com.zy.gamapp.base.MvpView
import com.zy.gamapp.model.responseBean.PrivacySettingResponse
import org.json.JSONObject

/**
 * What ExposurePresenter tells the exposure settings screen: the privacy settings, then the
 * video-call settings (offer switch, the price options and the current price).
 */
interface ProfileActionPresenter : BasePresenter, MvpView {
    fun onPrivacySettingLoaded(response: PrivacySettingResponse?)

    fun onCallSettingLoaded(
        callSettingObject: JSONObject,
        gratiaEnabled: Boolean,
        videoOfferCallList: MutableList<JSONObject>,
        videoOfferCost: Int
    )
}
