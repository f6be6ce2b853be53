/*
 * Declares a getter and setter for a followed-owner flag that the implementer stores.
 */
package net.elmevan.immortalgingerbread.entity

interface IFollowedOwnerEntity {

    fun isFollowedOwner(): Boolean
    fun setFollowedOwner(isFollowedOwner: Boolean)
}
