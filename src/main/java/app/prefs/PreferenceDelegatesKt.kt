/*
 * Extension functions on PreferenceSource that create typed preference property providers, each
 * passing an optional key to a provider class from app.prefs.property. The deprecated *Default
 * variants wrap the same providers with withDefault, and their ERROR level means any call fails to
 * compile while the IDE offers the ReplaceWith expression.
 */
package app.prefs

import defaults.withDefault
import app.prefs.property.AlbumItem
import app.prefs.property.BlacklistPresenter
import app.prefs.property.Call
import app.prefs.property.FloatKey
import app.prefs.property.LoadMoreHelper
import app.prefs.property.LoadMoreModule
import app.prefs.property.PreferencePropertyProvider as InterviewView

/**
 * The key, null by default, is handed to the provider unchanged, and the provider class alone
 * decides how a null key is resolved.
 */
fun PreferenceSource.intPref(key: String? = null): InterviewView<Int> = BlacklistPresenter(key)
fun PreferenceSource.longPref(key: String? = null): InterviewView<Long> = LoadMoreModule(key)

fun PreferenceSource.floatPref(key: String? = null): InterviewView<Float> =
    FloatKey(key)

fun PreferenceSource.stringPref(key: String? = null): InterviewView<String> = Call(key)
fun PreferenceSource.booleanPref(key: String? = null): InterviewView<Boolean> =
    AlbumItem(key)
fun PreferenceSource.stringSetPref(key: String? = null): InterviewView<Set<String>> =
    LoadMoreHelper(key)

/**
 * Each deprecated function keeps its signature so that existing calls get the replacement
 * suggestion instead of an unresolved reference.
 */
@Deprecated(
    "Use .withDefault() on an intPref instead", ReplaceWith(
        "this.intPref(key).withDefault(defaultValue)",
        "hu.autsoft.krate.default.withDefault"
    ), level = DeprecationLevel.ERROR
)
/**
 * The return type is inferred from withDefault on the matching typed provider.
 */
fun PreferenceSource.intPrefDefault(key: String? = null, defaultValue: Int) =
    this.intPref(key).withDefault(defaultValue)

@Deprecated(
    "Use .withDefault() on a longPref instead", ReplaceWith(
        "this.longPref(key).withDefault(defaultValue)",
        "hu.autsoft.krate.default.withDefault"
    ), level = DeprecationLevel.ERROR
)
fun PreferenceSource.longPrefDefault(key: String? = null, defaultValue: Long) =
    this.longPref(key).withDefault(defaultValue)

@Deprecated(
    "Use .withDefault() on a floatPref instead", ReplaceWith(
        "this.floatPref(key).withDefault(defaultValue)",
        "hu.autsoft.krate.default.withDefault"
    ), level = DeprecationLevel.ERROR
)
fun PreferenceSource.floatPrefDefault(key: String? = null, defaultValue: Float) =
    this.floatPref(key).withDefault(defaultValue)

@Deprecated(
    "Use .withDefault() on a stringPref instead", ReplaceWith(
        "this.stringPref(key).withDefault(defaultValue)",
        "hu.autsoft.krate.default.withDefault"
    ), level = DeprecationLevel.ERROR
)
fun PreferenceSource.stringPrefDefault(key: String? = null, defaultValue: String) =
    this.stringPref(key).withDefault(defaultValue)

@Deprecated(
    "Use .withDefault() on a booleanPref instead", ReplaceWith(
        "this.booleanPref(key).withDefault(defaultValue)",
        "hu.autsoft.krate.default.withDefault"
    ), level = DeprecationLevel.ERROR
)
fun PreferenceSource.booleanPrefDefault(key: String? = null, defaultValue: Boolean) =
    this.booleanPref(key).withDefault(defaultValue)

@Deprecated(
    "Use .withDefault() on a stringSetPref instead", ReplaceWith(
        "this.stringSetPref(key).withDefault(defaultValue)",
        "hu.autsoft.krate.default.withDefault"
    ), level = DeprecationLevel.ERROR
)
fun PreferenceSource.stringSetPrefDefault(key: String? = null, defaultValue: Set<String>) =
    this.stringSetPref(key).withDefault(defaultValue)
