package validation

import app.prefs.PreferenceSource
import functions.ArgAction
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Provides, for each property, the delegate its provider makes, wrapped so that writes must pass
 * isValid.
 */
internal class AlbumItem<T>(
  private val provider: PropertyDelegateProvider<in PreferenceSource, ReadWriteProperty<in PreferenceSource, T>>,
  private val isValid: ArgAction<T, Boolean>
) : PropertyDelegateProvider<PreferenceSource, ReadWriteProperty<PreferenceSource, T>> {

  override fun provideDelegate(thisRef: PreferenceSource, property: KProperty<*>): ReadWriteProperty<PreferenceSource, T> {
    return ValidatedProperty(provider.provideDelegate(thisRef, property), isValid)
  }
}
