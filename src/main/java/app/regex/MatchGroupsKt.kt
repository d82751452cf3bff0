/*
 * Looks up a regex group by name, throwing UnsupportedOperationException when the collection does
 * not support named groups.
 */
package app.regex

import kotlin.text.MatchGroup
import kotlin.text.MatchGroupCollection
import kotlin.text.MatchNamedGroupCollection

@SinceKotlin("1.2")
public fun MatchGroupCollection.getNamedGroup(name: String): MatchGroup? {
    val namedGroups = (this as? MatchNamedGroupCollection) ?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")
    return namedGroups.get(name)
}
