// Stand-in for Minecraft 1.20.1's net.minecraft.server.level.ServerPlayer.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.*;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this);
    public final MinecraftServer server;
    private GameType gameType = GameType.SURVIVAL;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, BlockPos.ZERO, 0.0F, profile);
        this.server = server;
    }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    public boolean setGameMode(GameType type) {
        if (type == gameType) {
            return false;
        }
        // Only sets these fields; Minecraft also sends the change to the client, updates abilities
        // and, for spectator, dismounts the player.
        gameType = type;
        m_150110_().f_35937_ = type == GameType.CREATIVE;
        m_150110_().invulnerable = type == GameType.CREATIVE || type == GameType.SPECTATOR;
        spectator = type == GameType.SPECTATOR;
        return true;
    }

    public void m_213846_(Component message) { m_5661_(message, false); }

    @Override
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
        super.m_6330_(sound, source, volume, pitch);
        f_8906_.m_9829_(new ClientboundSoundPacket(Holder.m_205709_(sound), source, m_20185_(), m_20186_(), m_20189_(), volume, pitch, f_19796_.m_188505_()));
    }
}
