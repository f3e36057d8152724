/*
 * Renders a label as its name, adding the description in parentheses when it is non-empty, e.g.
 * "Red (warm)". Both lateinit fields must be set first.
 */
package labels

abstract class Label
{
    lateinit var name: String
    open lateinit var detail: Describable

    override fun toString(): String
    {
        var d   = describe()
        var out = name

        if (d.length > 0)
            out = out + " (" + d + ")"

        return out
    }

    open fun describe(): String
    {
        return detail.getDescription()
    }
}
