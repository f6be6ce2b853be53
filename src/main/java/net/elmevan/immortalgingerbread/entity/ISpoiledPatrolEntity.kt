/*
 * Declares a marker interface whose companion holds one Float distance constant for implementers
 * to share.
 */
package net.elmevan.immortalgingerbread.entity

interface ISpoiledPatrolEntity {

    companion object {

        const val VILLAGER_HOSTILE_SENSOR_DISTANCE = 15F
    }
}
