package net.elmevan.immortalgingerbread.entity

interface IFollowedOwnerEntity {

    var isFollowedOwner: Boolean
}
