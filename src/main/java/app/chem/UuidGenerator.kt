/*
 * Creates random version 4 UUID strings in the standard 36-character hyphenated form.
 */
package app.chem

import java.util.UUID

object UuidGenerator {
    fun newIdentifier(): String {
        return generateUuid()
    }

    private fun generateUuid(): String {
        return UUID.randomUUID().toString()
    }
}
