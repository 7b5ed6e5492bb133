/**
 * Stand-in for Minecraft's Level (stubs/, not the real class): block states and block entities live in
 * {@link LevelChunk}s that a test fills with the setters below (which load nothing); reading a block through
 * the level loads its chunk, as the game does. Light per position, game time, random and side are plain state.
 */
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.chunk.LevelChunk;

public class Level implements LevelAccessor {
    /** OVERWORLD */
    public static final ResourceKey<Level> f_46428_ = dimension("overworld");
    /** NETHER */
    public static final ResourceKey<Level> f_46429_ = dimension("the_nether");
    /** END */
    public static final ResourceKey<Level> f_46430_ = dimension("the_end");

    /** isClientSide */
    public final boolean f_46443_;
    private final ResourceKey<Level> dimension;
    private final Map<ChunkPos, LevelChunk> chunks = new HashMap<>();
    private final Set<ChunkPos> loaded = new HashSet<>();
    private final Map<LightLayer, Map<BlockPos, Integer>> light = new EnumMap<>(LightLayer.class);
    private final List<Entity> addedEntities = new ArrayList<>();
    private final List<SoundEvent> playedSounds = new ArrayList<>();
    private long gameTime;
    private RandomSource random = RandomSource.create(0L);

    public Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.f_46443_ = isClientSide;
    }

    private static ResourceKey<Level> dimension(String name) {
        return ResourceKey.create(ResourceKey.createRegistryKey(new ResourceLocation("dimension")), new ResourceLocation(name));
    }

    /** dimension */
    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    @Override
    public boolean m_5776_() {
        return f_46443_;
    }

    /** getGameTime */
    public long m_46467_() {
        return gameTime;
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }

    /** getRandom */
    public RandomSource m_213780_() {
        return random;
    }

    public void setRandom(RandomSource random) {
        this.random = random;
    }

    /** getChunk: the chunk if loaded; else loads it when asked to, or answers null */
    public ChunkAccess m_6522_(int x, int z, ChunkStatus status, boolean load) {
        ChunkPos pos = new ChunkPos(x, z);
        if (!loaded.contains(pos)) {
            if (!load) {
                return null;
            }
            loaded.add(pos);
        }
        return chunkData(pos);
    }

    /** hasChunk: whether the chunk is loaded */
    public boolean hasChunk(int x, int z) {
        return loaded.contains(new ChunkPos(x, z));
    }

    /** The chunks loaded now. */
    public List<LevelChunk> loadedChunks() {
        return loaded.stream().map(this::chunkData).toList();
    }

    private LevelChunk chunkData(ChunkPos pos) {
        return chunks.computeIfAbsent(pos, p -> new LevelChunk(this, p));
    }

    private ChunkAccess loadChunkAt(BlockPos pos) {
        return m_6522_(pos.m_123341_() >> 4, pos.m_123343_() >> 4, ChunkStatus.f_62326_, true);
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return loadChunkAt(pos).m_8055_(pos);
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return loadChunkAt(pos).m_7702_(pos);
    }

    /** Puts a block state into the level's data without loading its chunk. */
    public void setBlockAndUpdate(BlockPos pos, BlockState state) {
        chunkData(new ChunkPos(pos)).setBlockState(pos, state);
    }

    /** Puts a block entity at its own position without loading its chunk. */
    public void setBlockEntity(BlockEntity blockEntity) {
        blockEntity.setLevel(this);
        chunkData(new ChunkPos(blockEntity.m_58899_())).setBlockEntity(blockEntity);
    }

    /** getBrightness: the light a test set for this layer and position, 0 where none was set */
    public int m_45517_(LightLayer layer, BlockPos pos) {
        return light.getOrDefault(layer, Map.of()).getOrDefault(pos, 0);
    }

    public void setBrightness(LightLayer layer, BlockPos pos, int value) {
        light.computeIfAbsent(layer, l -> new HashMap<>()).put(pos, value);
    }

    /** addFreshEntity: records the entity */
    public boolean m_7967_(Entity entity) {
        addedEntities.add(entity);
        return true;
    }

    public List<Entity> getAddedEntities() {
        return addedEntities;
    }

    /** playSound: records the sound */
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playedSounds.add(sound);
    }

    public List<SoundEvent> getPlayedSounds() {
        return playedSounds;
    }
}
