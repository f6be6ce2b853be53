package net.elmevan.immortalgingerbread.reference

/*********************
Meta
 */
/**
 * The current version of this mod.
 */
const val VERSION = "1.0.0.0"

/**
 * The author of this mod.
 */
const val AUTHOR = "ExampleAuthor"

/*********************
Mod Identification
 */
/**
 * The ModId for this mod.
 */
const val ID = "immortalgingerbread"
