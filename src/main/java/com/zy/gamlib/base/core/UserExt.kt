/*
 * Stores one user's extended profile in a preferences store named after userId, with each property
 * read and written through a preference delegate that falls back to a fixed default. Decoration
 * resources are kept as a JSON string and parsed on demand with Gson into an in-memory list cache.
 * The write-only decorateResourcesCopyField replaces that cache directly and leaves the stored
 * JSON unchanged.
 */
package com.zy.gamlib.base.core

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import defaults.withDefault as orDefault
import kotlin.math.max
import app.prefs.BasePreferences
import com.zy.gamapp.model.responseBean.DressUp as Decorate
import app.prefs.booleanPref
import app.prefs.intPref
import app.prefs.longPref
import app.prefs.stringPref

class UserExt(
    context: Context,
    val userId: String
) : BasePreferences(context, "user-ext-$userId") {
    private var decorateResourcesCopy: List<Decorate>? = null

    val decorateResources: List<Decorate>
        get() {
            // Once a list is cached, later edits to decorateResourcesJson are not re-read unless
            // the cache is replaced through decorateResourcesCopyField.
            decorateResourcesCopy?.let { return it }

            try {
                // If parsing throws or yields null, the cache stays null, so an empty list is
                // returned and parsing is tried again on the next read.
                decorateResourcesCopy = Gson().fromJson(decorateResourcesJson, object :
                    TypeToken<List<Decorate>>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return decorateResourcesCopy ?: emptyList()
        }


    var hideMyself by booleanPref().orDefault(false)

    /** The noble mystery privilege is on: the user is hidden (hideMyself). */
    fun isMysteryModeEnabled(): Boolean = hideMyself == true

    var nickname by stringPref().orDefault("")

    var familyName by stringPref().orDefault("")

    var familyId by intPref().orDefault(0)

    var city by stringPref().orDefault("")

    var province by stringPref().orDefault("")

    var familyProvince by stringPref().orDefault("")

    var avatar by stringPref().orDefault("")

    open var age by intPref().orDefault(0)

    var charmLevel by stringPref().orDefault("")

    var isVip by booleanPref().orDefault(false)

    var newUser by booleanPref().orDefault(false)

    var gender by intPref().orDefault(0)

    var crystalLevel by intPref().orDefault(0)

    var msgTime by longPref().orDefault(0L)

    var richLevel by stringPref().orDefault("")

    var hideLevel by booleanPref().orDefault(false)

    var positionLevel by intPref().orDefault(0)

    var decorateResourcesJson by stringPref().orDefault("")

    var openAppTimes by intPref().orDefault(0)

    /**
     * Assignment only: reading this property throws UnsupportedOperationException.
     */
    var decorateResourcesCopyField: List<Decorate>?
        set(value) {
            decorateResourcesCopy = value
        }
        get() = throw UnsupportedOperationException("not gettable")

    var decorateCardLevel by intPref().orDefault(0)
    var fullCardLevel by intPref().orDefault(0)

    /**
     * The larger of the two stored levels, for example decorate 3 and full 5 give 5.
     */
    val maxCardLevel get() = max(decorateCardLevel, fullCardLevel)

    var leftFreeBulletMsgCount by intPref().orDefault(0)
}
