/*
 * Extension helpers turn either a property provider or a ready PreferenceProperty into the
 * default-aware delegate types of this package.
 */
package app.prefs.delegate

import app.prefs.PreferenceSource
import app.prefs.property.PreferenceProperty
import app.prefs.property.PreferencePropertyProvider
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadWriteProperty

/**
 * Use this when the PreferenceProperty needs the owning PreferenceSource and KProperty, because
 * creation waits until binding.
 */
internal fun <T> PreferencePropertyProvider<T>.toDelegateProvider(
  defaultValue: T,
): PropertyDelegateProvider<PreferenceSource, ReadWriteProperty<PreferenceSource, T>> {
  return PreferenceDelegateProvider(this, defaultValue)
}

/**
 * Wraps an existing property at once, and no binding-time step runs.
 */
internal fun <T> PreferenceProperty<T>.toPreferenceDelegate(
  defaultValue: T,
): ReadWriteProperty<PreferenceSource, T> {
  return PreferenceDelegate(this, defaultValue)
}
