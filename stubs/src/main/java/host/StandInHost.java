// Stand-in for the Minecraft 1.12.2 / Forge integrated game (client + integrated server + FML loader) — part of the stand-in host; not the real game.
package host;

import com.mojang.authlib.GameProfile;
import io.netty.buffer.Unpooled;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.PacketBuffer;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.IWorldEventListener;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLEvent;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLLoadCompleteEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.relauncher.Side;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.PointerBuffer;
import org.lwjgl.opengl.Drawable;
import su.selleria.minecraftCompose.adapter.ComposeAdapterBase;
import su.selleria.minecraftCompose.adapter.ComposeRendering;
import su.selleria.minecraftCompose.adapter.ComposeRenderingKt;

/**
 * One in-process integrated game: a server world with the server player, a client world with the client
 * player, the Minecraft singleton, and the connection between them. Everything runs on the thread that calls
 * {@link #tick()}. Loading: the client is prepared as a client without GL, then each mod's
 * EventBusSubscriber classes are registered and its @Mod.EventHandler methods run: preInit, init, postInit,
 * loadComplete (a handler's exception is logged and loading goes on).
 * <p>
 * The mod's state lives in JVM singletons: use one host per JVM (tests: one per test class; surefire forks a
 * JVM per class). A later host in the same JVM re-runs the mods' lifecycle over that state.
 */
public class StandInHost {
    private static final Logger LOGGER = LogManager.getLogger("StandInHost");
    /** Tab's key code (Keyboard.KEY_TAB). */
    public static final int KEY_TAB = 15;
    private static boolean clientPrepared = false;

    public final File gameDir;
    public final Minecraft mc;
    public final WorldServer serverWorld;
    public final WorldClient clientWorld;
    public EntityPlayerMP serverPlayer;
    public EntityPlayerSP clientPlayer;
    /** Whether the last frame drew the HUD's hotbar (nothing cancelled its overlay events). */
    public boolean hotbarDrawn;

    private final NetworkManager connection = new NetworkManager();
    /** Server entities the player tracks → what the client was last sent of their position. */
    private final Map<Entity, double[]> tracked = new HashMap<>();

    public StandInHost(File gameDir, Collection<String> loadedModIds, Class<?>... modClasses) {
        this.gameDir = gameDir;
        new File(gameDir, "config").mkdirs();
        Set<String> ids = new LinkedHashSet<>(Arrays.asList("minecraft", "forge"));
        ids.addAll(loadedModIds);
        for (Class<?> modClass : modClasses) ids.add(modAnnotation(modClass).modid());
        Loader.setLoadedMods(ids);

        Thread thread = Thread.currentThread();
        mc = Minecraft.func_71410_x();
        mc.start(gameDir);
        serverWorld = new WorldServer();
        serverWorld.setServerThread(thread);
        clientWorld = new WorldClient();
        serverWorld.func_72954_a(new IWorldEventListener() {
            @Override
            public void func_72703_a(Entity entity) {
            }

            @Override
            public void func_72709_b(Entity entity) {
                if (tracked.remove(entity) != null) sendDestroy(entity.func_145782_y());
            }
        });

        prepareClientWithoutGl();
        loadMods(modClasses);
    }

    // ---- loading ----

    private static Mod modAnnotation(Class<?> modClass) {
        Mod mod = modClass.getAnnotation(Mod.class);
        if (mod == null) throw new IllegalArgumentException(modClass + " is not annotated @Mod");
        return mod;
    }

    /**
     * A real client without Compose support: isSupported() read once while composeRendering is unassigned
     * (false), then composeRendering over a drawable that never becomes current, so its render thread runs
     * no task. Once per JVM: both are JVM-wide.
     */
    private static synchronized void prepareClientWithoutGl() {
        if (clientPrepared) return;
        ComposeAdapterBase.Companion.isSupported();
        ComposeRenderingKt.setComposeRendering(new ComposeRendering(new NoContextDrawable()));
        clientPrepared = true;
    }

    private void loadMods(Class<?>[] modClasses) {
        Map<Class<?>, Object> instances = new HashMap<>();
        for (Class<?> modClass : modClasses) {
            String modid = modAnnotation(modClass).modid();
            try {
                instances.put(modClass, modInstance(modClass));
            } catch (Throwable t) {
                LOGGER.error("Could not construct mod {}", modid, t);
                continue;
            }
            injectLang(modClass, modid);
            for (Class<?> subscriber : eventBusSubscribers(modClass, modid)) {
                try {
                    Object instance = kotlinObject(subscriber);
                    if (instance != null) MinecraftForge.EVENT_BUS.register(instance);
                    MinecraftForge.EVENT_BUS.register(subscriber);
                } catch (Throwable t) {
                    LOGGER.error("Could not register event subscriber {} of {}", subscriber.getName(), modid, t);
                }
            }
        }
        File configDir = new File(gameDir, "config");
        List<Class<?>> loaded = new ArrayList<>(instances.keySet());
        fire(loaded, instances, modClass -> new FMLPreInitializationEvent(configDir, modAnnotation(modClass).modid()));
        FMLEvent init = new FMLInitializationEvent();
        fire(loaded, instances, modClass -> init);
        FMLEvent postInit = new FMLPostInitializationEvent();
        fire(loaded, instances, modClass -> postInit);
        FMLEvent loadComplete = new FMLLoadCompleteEvent();
        fire(loaded, instances, modClass -> loadComplete);
    }

    private interface EventFor {
        FMLEvent make(Class<?> modClass);
    }

    private static void fire(List<Class<?>> mods, Map<Class<?>, Object> instances, EventFor eventFor) {
        for (Class<?> modClass : mods) {
            FMLEvent event = eventFor.make(modClass);
            for (Method m : modClass.getDeclaredMethods()) {
                if (!m.isAnnotationPresent(Mod.EventHandler.class) || m.getParameterCount() != 1
                        || !m.getParameterTypes()[0].isInstance(event)) continue;
                // A handler that throws is only logged, and the remaining handlers and phases
                // still run. Real FML instead records the failure and stops loading with an error
                // screen.
                try {
                    m.setAccessible(true);
                    m.invoke(Modifier.isStatic(m.getModifiers()) ? null : instances.get(modClass), event);
                } catch (java.lang.reflect.InvocationTargetException e) {
                    LOGGER.error("Mod {} failed in {}", modAnnotation(modClass).modid(), event.description(), e.getCause());
                } catch (Throwable t) {
                    LOGGER.error("Mod {} failed in {}", modAnnotation(modClass).modid(), event.description(), t);
                }
            }
        }
    }

    /** A Kotlin object's INSTANCE (what Forge's Kotlin language adapter uses), else a new instance. */
    private static Object modInstance(Class<?> modClass) throws ReflectiveOperationException {
        Object instance = kotlinObject(modClass);
        return instance != null ? instance : modClass.getDeclaredConstructor().newInstance();
    }

    private static Object kotlinObject(Class<?> c) throws IllegalAccessException {
        try {
            Field f = c.getDeclaredField("INSTANCE");
            if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                f.setAccessible(true);
                return f.get(null);
            }
        } catch (NoSuchFieldException ignored) {
        }
        return null;
    }

    /** The mod's assets/&lt;modid&gt;/lang/en_us.lang, as FML injects it. */
    private static void injectLang(Class<?> modClass, String modid) {
        try (InputStream in = modClass.getClassLoader().getResourceAsStream("assets/" + modid + "/lang/en_us.lang")) {
            if (in != null) I18n.inject(in);
        } catch (IOException e) {
            LOGGER.error("Could not read the lang file of {}", modid, e);
        }
    }

    /** Classes of the mod's package tree annotated @Mod.EventBusSubscriber for this mod on the client side. */
    private static List<Class<?>> eventBusSubscribers(Class<?> modClass, String modid) {
        List<Class<?>> found = new ArrayList<>();
        String pkg = modClass.getPackage().getName().replace('.', '/') + "/";
        String marker = "L" + Mod.EventBusSubscriber.class.getName().replace('.', '/') + ";";
        try {
            URL location = modClass.getProtectionDomain().getCodeSource().getLocation();
            Path root = Paths.get(location.toURI());
            Map<String, byte[]> classes = new HashMap<>();
            if (Files.isDirectory(root)) {
                try (Stream<Path> files = Files.walk(root.resolve(pkg))) {
                    for (Path p : (Iterable<Path>) files::iterator) {
                        String name = root.relativize(p).toString().replace(File.separatorChar, '/');
                        if (name.endsWith(".class")) classes.put(name, Files.readAllBytes(p));
                    }
                }
            } else {
                try (JarFile jar = new JarFile(root.toFile())) {
                    for (JarEntry e : java.util.Collections.list(jar.entries())) {
                        if (e.getName().startsWith(pkg) && e.getName().endsWith(".class")) {
                            try (InputStream in = jar.getInputStream(e)) {
                                classes.put(e.getName(), in.readAllBytes());
                            }
                        }
                    }
                }
            }
            for (Map.Entry<String, byte[]> e : classes.entrySet()) {
                if (!new String(e.getValue(), StandardCharsets.ISO_8859_1).contains(marker)) continue;
                String className = e.getKey().substring(0, e.getKey().length() - 6).replace('/', '.');
                Class<?> c = Class.forName(className, true, modClass.getClassLoader());
                Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (s != null && (s.modid().isEmpty() || s.modid().equals(modid)) && Arrays.asList(s.value()).contains(Side.CLIENT)) {
                    found.add(c);
                }
            }
        } catch (Exception e) {
            LOGGER.error("Could not look for event subscribers of {}", modid, e);
        }
        return found;
    }

    /** The GL drawable of a client whose context can never be made current: makeCurrent waits forever. */
    private static final class NoContextDrawable implements Drawable {
        @Override
        public boolean isCurrent() {
            return false;
        }

        @Override
        public void makeCurrent() {
            Object never = new Object();
            synchronized (never) {
                while (true) {
                    try {
                        never.wait();
                    } catch (InterruptedException ignored) {
                    }
                }
            }
        }

        @Override
        public void releaseContext() {
        }

        @Override
        public void destroy() {
        }

        @Override
        public void setCLSharingProperties(PointerBuffer properties) {
        }
    }

    // ---- players ----

    /**
     * Joins a player: the server player (op level 0 = not an op, 1..4 op) at (0, 64, 0), the client
     * player with the same id and profile, the client world, the player list entry. One player per host.
     */
    public EntityPlayerMP login(String name, int opLevel) {
        if (serverPlayer != null) throw new IllegalStateException("The stand-in host has one player");
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        serverPlayer = new EntityPlayerMP(serverWorld, profile, opLevel);
        serverPlayer.func_70012_b(0.0D, 64.0D, 0.0D, 0.0F, 0.0F);
        NetHandlerPlayServer serverHandler = new NetHandlerPlayServer(connection, serverPlayer);
        NetHandlerPlayClient clientHandler = new NetHandlerPlayClient(connection);
        connection.setHandlers(serverHandler, clientHandler);
        serverWorld.func_72838_d(serverPlayer);

        clientPlayer = new EntityPlayerSP(mc, clientWorld, profile, clientHandler);
        clientPlayer.func_145769_d(serverPlayer.func_145782_y());
        clientPlayer.func_70012_b(0.0D, 64.0D, 0.0D, 0.0F, 0.0F);
        clientPlayer.func_184839_n(opLevel);
        clientHandler.addPlayerInfo(profile, 0);
        mc.field_71441_e = clientWorld;
        mc.field_71439_g = clientPlayer;
        mc.func_175607_a(clientPlayer);
        clientWorld.func_72838_d(clientPlayer);
        return serverPlayer;
    }

    /** Puts a stack in both players' main hand (the stand-in syncs the inventory at once). */
    public void holdItem(ItemStack stack) {
        serverPlayer.func_184611_a(EnumHand.MAIN_HAND, stack);
        clientPlayer.func_184611_a(EnumHand.MAIN_HAND, stack.func_77946_l());
    }

    /** Moves both players (feet position). */
    public void moveTo(double x, double y, double z) {
        serverPlayer.func_70012_b(x, y, z, serverPlayer.field_70177_z, serverPlayer.field_70125_A);
        clientPlayer.func_70012_b(x, y, z, clientPlayer.field_70177_z, clientPlayer.field_70125_A);
    }

    /** Turns both players' eyes to a point. */
    public void lookAt(double x, double y, double z) {
        for (EntityPlayer p : new EntityPlayer[]{serverPlayer, clientPlayer}) {
            double dx = x - p.field_70165_t;
            double dy = y - (p.field_70163_u + p.func_70047_e());
            double dz = z - p.field_70161_v;
            double horizontal = Math.sqrt(dx * dx + dz * dz);
            p.field_70177_z = (float) (Math.atan2(dz, dx) * (180D / Math.PI)) - 90.0F;
            p.field_70125_A = (float) -(Math.atan2(dy, horizontal) * (180D / Math.PI));
        }
    }

    /** Presses or releases Tab (the player list key). */
    public void setTabDown(boolean down) {
        KeyBinding.func_74510_a(KEY_TAB, down);
    }

    /**
     * Right-click in the air: for each hand with an item, the client uses it (func_77659_a) and the use
     * packet takes the same use to the server's next tick; stops at the first SUCCESS. Returns the client's result.
     * While a screen is open the click goes to the screen, not the world: nothing happens (PASS).
     */
    public EnumActionResult useItem() {
        EnumActionResult result = EnumActionResult.PASS;
        if (mc.field_71462_r != null) return result;
        for (EnumHand hand : EnumHand.values()) {
            if (clientPlayer.func_184586_b(hand).func_190926_b()) continue;
            result = useItemBothSides(hand);
            if (result == EnumActionResult.SUCCESS) break;
        }
        return result;
    }

    /**
     * Right-click on an entity (by id): for each hand, the client's func_184230_a (through interactOn), and the
     * server's on its next tick (within 6 blocks, as vanilla checks); when the entity doesn't take it, the held
     * item is used as in the air. Returns the client's result. While a screen is open nothing happens (PASS).
     */
    public EnumActionResult useOnEntity(int entityId) {
        if (mc.field_71462_r != null) return EnumActionResult.PASS;
        Entity target = clientWorld.func_73045_a(entityId);
        if (target == null) throw new IllegalArgumentException("No entity " + entityId + " in the client world");
        for (EnumHand hand : EnumHand.values()) {
            connection.sendToServer(() -> {
                Entity entity = serverWorld.func_73045_a(entityId);
                // The reach here is always 6 blocks (36 = 6 squared). Vanilla 1.12 allows only 3
                // blocks (9) when the player can't see the entity.
                if (entity != null && serverPlayer.func_70068_e(entity) < 36.0D) serverPlayer.func_190775_a(entity, hand);
            });
            if (clientPlayer.func_190775_a(target, hand) == EnumActionResult.SUCCESS) return EnumActionResult.SUCCESS;
            if (!clientPlayer.func_184586_b(hand).func_190926_b() && useItemBothSides(hand) == EnumActionResult.SUCCESS) {
                return EnumActionResult.SUCCESS;
            }
        }
        return EnumActionResult.PASS;
    }

    private EnumActionResult useItemBothSides(EnumHand hand) {
        connection.sendToServer(() -> useItem(serverPlayer, serverWorld, hand));
        return useItem(clientPlayer, clientWorld, hand);
    }

    private static EnumActionResult useItem(EntityPlayer player, World world, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        if (stack.func_190926_b()) return EnumActionResult.PASS;
        int count = stack.func_190916_E();
        ActionResult<ItemStack> result = stack.func_77957_a(world, player, hand);
        ItemStack after = result.func_188398_b();
        if (after != stack || after.func_190916_E() != count) player.func_184611_a(hand, after);
        return result.func_188397_a();
    }

    /**
     * A mouse event as the client's input loop posts it (button -1 for none, dwheel for the wheel), posted now;
     * returns whether a listener canceled it.
     */
    public boolean mouseEvent(int button, boolean buttonstate, int dwheel) {
        // The real input loop posts the event for LWJGL's current mouse event, whose wheel the mod reads too.
        try {
            java.lang.reflect.Field wheel = org.lwjgl.input.Mouse.class.getDeclaredField("event_dwheel");
            wheel.setAccessible(true);
            wheel.setInt(null, dwheel);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return MinecraftForge.EVENT_BUS.post(new MouseEvent(mc.field_71443_c / 2, mc.field_71440_d / 2, 0, 0, button, buttonstate, dwheel, System.nanoTime()));
    }

    // ---- the game loop ----

    public void tick(int n) {
        for (int i = 0; i < n; i++) tick();
    }

    /** One game tick on the calling thread: server tick, client tick, one render frame. */
    public void tick() {
        // Server, client and render all run on the calling thread here. In the real integrated
        // game, the server ticks on its own thread.
        Thread thread = Thread.currentThread();
        mc.setGameThread(thread);
        serverWorld.setServerThread(thread);
        serverTick();
        clientTick();
        renderFrame();
    }

    private void serverTick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        serverWorld.runScheduledTasks();
        connection.processServerBound();
        serverWorld.func_72939_s();
        updateTracking();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    private void clientTick() {
        mc.runScheduledTasks();
        connection.processClientBound();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (mc.field_71441_e != null) {
            if (clientPlayer != null) clientPlayer.func_70071_h_();
            clientWorld.func_72939_s();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** Draws nothing; fires the frame's events: render tick, and in a world the overlay's Pre events (ALL, HOTBAR, PLAYER_LIST). */
    private void renderFrame() {
        float partialTicks = mc.func_184121_ak();
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, partialTicks));
        if (mc.field_71441_e != null && mc.field_71439_g != null) {
            RenderGameOverlayEvent overlay = new RenderGameOverlayEvent(partialTicks, new ScaledResolution(mc));
            boolean canceled = MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(overlay, RenderGameOverlayEvent.ElementType.ALL));
            hotbarDrawn = !canceled && !MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(overlay, RenderGameOverlayEvent.ElementType.HOTBAR));
            // PLAYER_LIST is posted whenever Tab is held. Forge's HUD doesn't post it in single
            // player when there is one listed player and no scoreboard objective.
            if (!canceled && mc.field_71474_y.field_74321_H.func_151470_d()) {
                MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(overlay, RenderGameOverlayEvent.ElementType.PLAYER_LIST));
            }
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.END, partialTicks));
    }

    // ---- entity tracking (server → client) ----

    /**
     * Registered server entities within their tracking range of the player (on x and z) are sent to the client
     * (then PlayerEvent.StartTracking fires); tracked ones send their changed data-manager entries and position;
     * out of range or dead, they leave the client world.
     */
    private void updateTracking() {
        for (Entity entity : new ArrayList<>(serverWorld.field_72996_f)) {
            if (entity instanceof EntityPlayer || entity.field_70128_L) continue;
            EntityRegistry.EntityRegistration er = EntityRegistry.instance().lookupModSpawn(entity.getClass(), false);
            // Only entities with a mod registration are ever sent to the client here. The real
            // tracker also sends vanilla entities.
            if (er == null) continue;
            List<EntityDataManager.DataEntry<?>> dirty = entity.func_184212_Q().func_187221_b();
            if (serverPlayer == null) continue;
            int range = er.getTrackingRange();
            boolean inRange = Math.abs(entity.field_70165_t - serverPlayer.field_70165_t) <= range
                    && Math.abs(entity.field_70161_v - serverPlayer.field_70161_v) <= range;
            double[] last = tracked.get(entity);
            if (last == null && inRange) {
                tracked.put(entity, position(entity));
                sendSpawn(entity, er);
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(serverPlayer, entity));
            } else if (last != null && !inRange) {
                tracked.remove(entity);
                sendDestroy(entity.func_145782_y());
            } else if (last != null) {
                if (dirty != null) sendMetadata(entity.func_145782_y(), dirty);
                double[] now = position(entity);
                // The position is sent on every tick in which it changed, not at the
                // registration's update frequency as in Forge's tracker.
                if (!Arrays.equals(now, last)) {
                    tracked.put(entity, now);
                    sendPosition(entity.func_145782_y(), now);
                }
            }
        }
    }

    private static double[] position(Entity e) {
        return new double[]{e.field_70165_t, e.field_70163_u, e.field_70161_v, e.field_70177_z, e.field_70125_A};
    }

    private static byte[] entries(List<EntityDataManager.DataEntry<?>> entries) {
        PacketBuffer buf = new PacketBuffer(Unpooled.buffer());
        EntityDataManager.func_187229_a(entries, buf);
        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);
        buf.release();
        return bytes;
    }

    private static List<EntityDataManager.DataEntry<?>> entries(byte[] bytes) {
        return EntityDataManager.func_187215_b(new PacketBuffer(Unpooled.wrappedBuffer(bytes)));
    }

    /** The mod-entity spawn: the client builds the entity with the registered class's (World) constructor. */
    private void sendSpawn(Entity entity, EntityRegistry.EntityRegistration er) {
        int id = entity.func_145782_y();
        ResourceLocation name = er.getRegistryName();
        UUID uuid = entity.func_110124_au();
        double[] pos = position(entity);
        byte[] data = entries(entity.func_184212_Q().func_187231_c());
        connection.sendToClient(() -> {
            Entity copy = EntityRegistry.instance().lookupModSpawn(name).newInstance(clientWorld);
            copy.func_145769_d(id);
            copy.func_184221_a(uuid);
            copy.func_70012_b(pos[0], pos[1], pos[2], (float) pos[3], (float) pos[4]);
            List<EntityDataManager.DataEntry<?>> received = entries(data);
            if (received != null) copy.func_184212_Q().func_187218_a(received);
            clientWorld.func_73027_a(id, copy);
        });
    }

    private void sendMetadata(int id, List<EntityDataManager.DataEntry<?>> dirty) {
        byte[] data = entries(dirty);
        connection.sendToClient(() -> {
            Entity entity = clientWorld.func_73045_a(id);
            List<EntityDataManager.DataEntry<?>> received = entries(data);
            if (entity != null && received != null) entity.func_184212_Q().func_187218_a(received);
        });
    }

    private void sendPosition(int id, double[] pos) {
        connection.sendToClient(() -> {
            Entity entity = clientWorld.func_73045_a(id);
            if (entity != null) entity.func_180426_a(pos[0], pos[1], pos[2], (float) pos[3], (float) pos[4], 3, true);
        });
    }

    private void sendDestroy(int id) {
        connection.sendToClient(() -> clientWorld.func_73028_b(id));
    }

    /** Leaves the game: closes the open screen; the client has no world or player; the server player is removed. */
    public void close() {
        if (mc.field_71462_r != null) mc.func_147108_a(null);
        setTabDown(false);
        if (serverPlayer != null) serverWorld.func_72900_e(serverPlayer);
        mc.field_71439_g = null;
        mc.field_71441_e = null;
        mc.func_175607_a(null);
    }
}
