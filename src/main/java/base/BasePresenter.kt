package base

/** The marker the app's presenter contracts extend (ProfileActionPresenter). */
interface BasePresenter
