// Stand-in for Mojang authlib's com.mojang.authlib.GameProfile.
package com.mojang.authlib;

import java.util.UUID;

public class GameProfile {
    private final UUID id;

    /**
     * Drops the name; authlib's class keeps it.
     */
    public GameProfile(UUID id, String name) {
        this.id = id;
    }

    public UUID getId() {
        return id;
    }
}
