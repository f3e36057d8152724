/*
 * An empty final class with no members that cannot be subclassed.
 */
package placeholder;

public final class StubA
{
}
