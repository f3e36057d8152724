/*
 * Joins a set's labels' string forms with slashes, e.g. "a/b".
 */
package labels

fun LabelSet.join() : String
{
    return items.joinToString(
        separator = "/"
    )
}
