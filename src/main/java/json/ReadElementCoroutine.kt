package json

import element.JsonElement
import scope.JsonScope

suspend fun JsonTokenReader.readElement(owner: JsonScope): JsonElement? {
    // Raw token codes as returned by the lexer's peek
    val token = lexer.peek()
    // Only tokens 1, 0, 6 and 8 can start an element; any other token goes to the lexer failure.
    return when (token) {
        1.toByte() -> readValue(true)
        0.toByte() -> readValue(false)
        6.toByte() -> readObject(owner)
        8.toByte() -> readArray()
        else -> lexer.fail("Can't begin reading element, unexpected token")
    }
}
