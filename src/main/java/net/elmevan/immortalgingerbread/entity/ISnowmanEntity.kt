package net.elmevan.immortalgingerbread.entity

/**
 * Marker for snowman mobs.
 */
interface ISnowmanEntity
