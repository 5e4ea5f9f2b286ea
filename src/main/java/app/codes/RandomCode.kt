/*
 * Builds a random string, each character drawn independently from ALPHABET using the receiver
 * Random; a negative length throws and zero yields an empty string.
 */
package app.codes

import kotlin.random.Random

private const val ALPHABET = "23456789abcdefghjkmnpqrstvwxyz"
fun Random.randomString(length: Int): String {
    require(length >= 0) { "invalid length: $length" }
    val builder = StringBuilder()
    repeat(length) {
        builder.append(ALPHABET.random(this))
    }
    return builder.toString()
}
