/*
 * Contract for objects that can supply a text description.
 */
package labels

interface Describable
{
    fun getDescription() : String
}
