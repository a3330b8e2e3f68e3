/*
 * Checks that the serializer accessors round-trip lists, maps, nullable strings and unsigned ints
 * through kotlinx Json.
 */
package app.serialization

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class BuiltinSerializersTest {
    @Test
    fun accessorsEncodeAndDecodeThroughJson() {
        val list = listSerializer(Int.intSerializer())
        assertEquals("[1,2,3]", Json.encodeToString(list, listOf(1, 2, 3)))
        assertEquals(listOf(1, 2, 3), Json.decodeFromString(list, "[1,2,3]"))

        val map = mapSerializer(String.stringSerializer(), Int.intSerializer())
        assertEquals("""{"a":1,"b":2}""", Json.encodeToString(map, mapOf("a" to 1, "b" to 2)))
        assertEquals(mapOf("a" to 1, "b" to 2), Json.decodeFromString(map, """{"a":1,"b":2}"""))

        // The nullable wrapper itself must write and read JSON null.
        val nullable = String.stringSerializer().nullableSerializer()
        assertEquals("null", Json.encodeToString(nullable, null))
        assertNull(Json.decodeFromString(nullable, "null"))

        // 4,000,000,000 is above Int's maximum of 2,147,483,647, so this proves UInt is written as
        // its unsigned value and not as a negative number.
        assertEquals("4000000000", Json.encodeToString(UInt.uIntSerializer(), 4_000_000_000u))
        assertEquals(4_000_000_000u, Json.decodeFromString(UInt.uIntSerializer(), "4000000000"))
    }
}
