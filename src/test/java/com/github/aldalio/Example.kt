package com.github.aldalio

import com.github.aldalio.HexColorLib.color

// Prints color() of each command-line argument, one line each.
fun main(args: Array<String>) {
    args.forEach { println(it.color()) }
}
