/*
 * Presents a lateinit set of labels as a read-only collection, with size, iteration, equality and
 * hashing all taken from that set.
 */
package labels

open class LabelSet : Collection<Label>
{
    /**
     * Must be assigned before any member is used, or access throws.
     */
    lateinit var items: Set<Label>
    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        // Equality checks only the items, so two LabelSets holding equal labels are equal.
        if (other !is LabelSet) return false
        if (items != other.items) return false
        return true
    }

    open fun containsLabel(element: Label): Boolean
    {
        return items.contains(element)
    }

    /**
     * Routes through the open containsLabel, which containsAll does not use, so an override
     * changes only single-element checks.
     */
    override fun contains(element: Label): Boolean
    {
        return containsLabel(element)
    }

    override fun containsAll(elements: Collection<Label>): Boolean
    {
        return items.containsAll(elements)    }

    override fun hashCode(): Int
    {
        return items.hashCode()    }

    override fun isEmpty(): Boolean
    {
        return items.isEmpty()    }

    override fun iterator(): Iterator<Label>
    {
        return items.iterator()
    }

    override val size: Int
        get()
        {
            return items.size
        }

    /**
     * Uses the slash-joining join extension.
     */
    override fun toString(): String
    {
        return join()
    }
}
