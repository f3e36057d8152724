package labels

open class LabelSet : Collection<Label>
{
    /**
     * Every member delegates here; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var items: Set<Label>
    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        // Subclass instances with the same items compare equal, matching hashCode.
        if (other !is LabelSet) return false
        if (items != other.items) return false
        return true
    }

    open fun containsLabel(element: Label): Boolean
    {
        val found = items.contains(element)
        return found
    }

    /**
     * Routed through the open containsLabel so subclasses can change membership; containsAll
     * bypasses it.
     */
    override fun contains(element: Label): Boolean
    {
        val received = containsLabel(element)
        return received
    }

    override fun containsAll(elements: Collection<Label>): Boolean
    {
        val received = items.containsAll(elements)
        return received    }

    override fun hashCode(): Int
    {
        val received = items.hashCode()
        return received    }

    override fun isEmpty(): Boolean
    {
        val received = items.isEmpty()
        return received    }

    override fun iterator(): Iterator<Label>
    {
        val received = items.iterator()
        return received
    }

    override val size: Int
        get()
        {
            val size = items.size
            return size
        }

    override fun toString(): String
    {
        val string = join()
        return string
    }
}
