/*
 * Turns hex color tags in chat text into BungeeCord chat colors. A string with one '#' gets a
 * single color, and a string with two gets a per-character gradient between the two colors. Any
 * other count of '#' falls back to '&' legacy code translation. The private helpers parse
 * two-digit hex pairs and clamp channel values for the extension function.
 */
package com.github.aldalio

import java.awt.Color

import net.md_5.bungee.api.ChatColor

object HexColorLib {
    // Translate hex codes

    // Convert hex to RGB for gradient
    private fun hexToRgb(hex: String): Int {
        // Maps one uppercase hex digit to its value. Non-hex characters make digitToInt throw, and
        // that is caught as -1, so 'G' yields -1.
        fun getInt(char: Char) = try {
            when (char) {
                'A' -> 10
                'B' -> 11
                'C' -> 12
                'D' -> 13
                'E' -> 14
                'F' -> 15
                else -> char.digitToInt()
            }
        } catch (e: Exception) {
            -1
        }

        // Only the first two characters are read, so callers pass exactly two-character slices.
        val firstValue = getInt(hex[0])
        val secondValue = getInt(hex[1])

        if (firstValue != -1 && secondValue != -1) {
            // For example, "FF" gives 16 * 15 + 15 = 255, and "0A" gives 10.
            return 16 * firstValue + secondValue
        }

        return -1
    }

    // Bounds checker for gradient
    private fun checkBounds(num: Double): Double {
        // Keeps a channel within the 0–255 range that Color accepts.
        return when {
            num > 255 -> 255.0
            num < 0 -> 0.0
            else -> num
        }
    }

    fun String.color(): String {
        // The number of '#' characters alone picks the branch, wherever they sit in the text.
        val hashCount = this.count { it == '#' }

        when (hashCount) {
            1 -> {
                val messages = this.split("#")
                // messages[1] is the text right after the '#', and its first six characters are
                // taken as the tag.
                var startTag = messages[1].take(6)
                // Too short to be a hex color, leave the message untouched
                if (startTag.length < 6) return this

                // The tag is removed before uppercasing, so it still matches the text's original
                // case.
                val newmessage = this.replace("#${startTag}", "")
                startTag = startTag.uppercase()

                val r1 = hexToRgb(startTag.substring(0, 2))
                val g1 = hexToRgb(startTag.substring(2, 4))
                val b1 = hexToRgb(startTag.substring(4, 6))

                /* 1st tag NORMAL COLOR */
                if (r1 != -1 && g1 != -1 && b1 != -1) {
                    var returnMessage = ""
                    var currentR = r1.toDouble()
                    currentR = checkBounds(currentR)
                    var currentG = g1.toDouble()
                    currentG = checkBounds(currentG)
                    var currentB = b1.toDouble()
                    currentB = checkBounds(currentB)

                    // The color code is prefixed to the whole message, even if the tag stood
                    // mid-text. For example, "Hi #ff8800you" becomes the color for (255,136,0)
                    // followed by "Hi you".
                    returnMessage += ChatColor.of(Color(currentR.toInt(), currentG.toInt(), currentB.toInt()))
                    returnMessage += newmessage
                    return returnMessage
                }
                return this
            }
            2 -> {
                val messages = this.split("#")
                var startTag = messages[1].take(6)
                var endTag = messages[2].take(6)
                // Too short to be hex colors, leave the message untouched
                if (startTag.length < 6 || endTag.length < 6) return this

                // Both tags are stripped, so the gradient spans only the remaining characters.
                val newmessage = this.replace("#${startTag}", "").replace("#${endTag}", "")
                startTag = startTag.uppercase()
                endTag = endTag.uppercase()

                val r1 = hexToRgb(startTag.substring(0, 2))
                val g1 = hexToRgb(startTag.substring(2, 4))
                val b1 = hexToRgb(startTag.substring(4, 6))

                /* 1st tag */
                if (r1 != -1 && g1 != -1 && b1 != -1) {
                    /* 2nd tag */
                    val r2 = hexToRgb(endTag.substring(0, 2))
                    val g2 = hexToRgb(endTag.substring(2, 4))
                    val b2 = hexToRgb(endTag.substring(4, 6))

                    if (r2 != -1 && g2 != -1 && b2 != -1) {
                        var returnMessage = ""
                        // If nothing remains, the loop below never runs, and the result is an
                        // empty string.
                        val length = newmessage.length.toDouble()
                        var currentR = r1.toDouble()
                        currentR = checkBounds(currentR)
                        var currentG = g1.toDouble()
                        currentG = checkBounds(currentG)
                        var currentB = b1.toDouble()
                        currentB = checkBounds(currentB)
                        // The per-character step is computed from the start color toward the end
                        // color. For example, with r1=255, r2=0 and five characters, the step is
                        // 51, giving red values 255, 204, 153, 102 and 51.
                        val incrementR = (r1 - r2) / length
                        val incrementG = (g1 - g2) / length
                        val incrementB = (b1 - b2) / length
                        for (i in newmessage.indices) {
                            // Each character gets its own color code. toInt truncates the running
                            // double value.
                            returnMessage += ChatColor.of(Color(currentR.toInt(), currentG.toInt(), currentB.toInt()))
                            returnMessage += newmessage[i]

                            currentR -= incrementR
                            currentR = checkBounds(currentR)
                            currentG -= incrementG
                            currentG = checkBounds(currentG)
                            currentB -= incrementB
                            currentB = checkBounds(currentB)
                        }
                        return returnMessage
                    }
                    return this
                }
                return this
            }
        }
        // Legacy '&' codes are translated only here, not in the hex branches.
        return ChatColor.translateAlternateColorCodes('&', this)
    }
}
