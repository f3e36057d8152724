/*
 * Turns a PreferenceProperty into a property delegate on PreferenceSource that gives a default for
 * missing keys and passes writes straight through.
 */
package app.prefs.delegate

import app.prefs.PreferenceSource
import app.prefs.property.PreferenceProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

@PublishedApi
internal class PreferenceDelegate<T>(
  private val store: PreferenceProperty<T>,
  private val defaultValue: T,
) : ReadWriteProperty<PreferenceSource, T> {
  // Falls back to defaultValue while the key is absent from the shared preferences.
  override fun getValue(thisRef: PreferenceSource, property: KProperty<*>): T {
    // If the key is present but the stored read gives null, the !! throws NullPointerException.
    return when (thisRef.sharedPreferences.contains(store.key)) {
      false -> defaultValue
      else -> store.getValue(thisRef, property)!!
    }
  }

  /**
   * The default is never written, so reads keep returning it until the first set.
   */
  override fun setValue(thisRef: PreferenceSource, property: KProperty<*>, value: T) {
    store.setValue(thisRef, property, value)
  }
}
