/*
 * Extension functions attach a validity predicate to a preference property delegate or to a
 * delegate provider, returning a wrapper typed to PreferenceSource.
 */
package validation

import kotlin.properties.ReadWriteProperty
import kotlin.properties.PropertyDelegateProvider
import app.prefs.PreferenceSource
import functions.ArgAction

fun <T> PropertyDelegateProvider<in PreferenceSource, ReadWriteProperty<in PreferenceSource, T>>.validatedProvider(
  isValid: ArgAction<T, Boolean>
): PropertyDelegateProvider<PreferenceSource, ReadWriteProperty<PreferenceSource, T>> {
  return AlbumItem(this, isValid)
}

fun <T> ReadWriteProperty<in PreferenceSource, T>.validated(
  isValid: ArgAction<T, Boolean>
): ReadWriteProperty<PreferenceSource, T> {
  // Writes through the returned delegate throw when isValid returns false.
  return ValidatedProperty(this, isValid)
}
