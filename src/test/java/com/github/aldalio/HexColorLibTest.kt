/*
 * Tests color() on four kinds of input: one #rrggbb tag gives a solid colour, two tags give a
 * per-character gradient, other inputs get only &-code translation, and malformed tags are left as
 * they are.
 */
package com.github.aldalio

import com.github.aldalio.HexColorLib.color
import kotlin.test.Test
import kotlin.test.assertEquals

class HexColorLibTest {
    // The chat prefix for a lowercase rrggbb colour: §x then §-prefixed digits.
    private fun prefix(rgb: String) = "§x" + rgb.map { "§$it" }.joinToString("")

    @Test
    fun oneTagGivesSolidColour() {
        assertEquals("§x§f§f§8§8§0§0Hi there", "#ff8800Hi there".color())
    }

    @Test
    fun twoTagsGiveGradient() {
        // Red to blue over five characters moves 0xff/5 = 0x33 per step, so the last character
        // gets 3300cc and never 0000ff.
        val expected = listOf("ff0000" to 'H', "cc0033" to 'e', "990066" to 'l', "660099" to 'l', "3300cc" to 'o')
            .joinToString("") { (rgb, char) -> prefix(rgb) + char }
        assertEquals(expected, "#FF0000Hello#0000FF".color())
    }

    @Test
    fun gradientWithNoTextIsEmpty() {
        assertEquals("", "#FF0000#0000FF".color())
    }

    @Test
    fun otherTagCountsTranslateAmpersandCodes() {
        assertEquals("§aGreen §lbold", "&aGreen &lbold".color())
        // The #1, #2 and #3 here are not six-digit tags, so only the &c changes.
        assertEquals("§c#1#2#3", "&c#1#2#3".color())
    }

    @Test
    fun badTagLeavesTextUnchanged() {
        assertEquals("#12345", "#12345".color())
        assertEquals("#GG0000bad", "#GG0000bad".color())
    }
}
