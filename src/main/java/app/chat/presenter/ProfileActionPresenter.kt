package app.chat.presenter

import base.BasePresenter

/**
 * Declares no members beyond those inherited from BasePresenter.
 */
interface ProfileActionPresenter : BasePresenter
