// Stand-in for net.minecraft.client.Minecraft (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.client;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.mojang.authlib.minecraft.MinecraftSessionService;
import com.mojang.authlib.yggdrasil.YggdrasilAuthenticationService;
import java.io.File;
import java.net.Proxy;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiIngame;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.resources.SimpleReloadableResourceManager;
import net.minecraft.client.resources.SkinManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.Entity;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The client (one per JVM, as the real one). The host (host.StandInHost) starts it with {@link #start} and
 * runs its loop: scheduled tasks, client tick, render frame. No window, no GL.
 */
public class Minecraft {
    private static final Logger LOGGER = LogManager.getLogger("Minecraft");
    private static final Minecraft instance = new Minecraft();
    private final Queue<ListenableFutureTask<?>> scheduledTasks = new ConcurrentLinkedQueue<>();
    private volatile Thread mcThread = Thread.currentThread();
    private final Proxy proxy = Proxy.NO_PROXY;
    private IResourceManager resourceManager;
    private TextureManager renderEngine;
    private SkinManager skinManager;
    private MinecraftSessionService sessionService;
    private Entity renderViewEntity;
    /** The stand-in draws one frame per tick, at the tick's end. */
    private final float renderPartialTicks = 1.0F;

    /** displayWidth, displayHeight */
    public int field_71443_c = 854;
    public int field_71440_d = 480;
    /** gameSettings */
    public GameSettings field_71474_y;
    /** ingameGUI */
    public GuiIngame field_71456_v;
    /** currentScreen */
    public GuiScreen field_71462_r;
    /** player */
    public EntityPlayerSP field_71439_g;
    /** world */
    public WorldClient field_71441_e;

    private Minecraft() {
    }

    /** getMinecraft */
    public static Minecraft func_71410_x() {
        return instance;
    }

    /** Stand-in: (re)starts the client in a game folder, on the calling thread; no world, player or screen yet. */
    public void start(File gameDir) {
        mcThread = Thread.currentThread();
        scheduledTasks.clear();
        field_71462_r = null;
        field_71439_g = null;
        field_71441_e = null;
        renderViewEntity = null;
        field_71474_y = new GameSettings(this, gameDir);
        resourceManager = new SimpleReloadableResourceManager();
        renderEngine = new TextureManager(resourceManager);
        sessionService = new YggdrasilAuthenticationService(proxy, UUID.randomUUID().toString()).createMinecraftSessionService();
        skinManager = new SkinManager(renderEngine, new File(gameDir, "assets/skins"), sessionService);
        field_71456_v = new GuiIngame(this);
    }

    /** Stand-in: the thread the host runs the client loop on. */
    public void setGameThread(Thread thread) {
        mcThread = thread;
    }

    /** displayGuiScreen: closes the old screen (func_146281_b), then sizes and initialises the new one. */
    public void func_147108_a(GuiScreen guiScreenIn) {
        GuiScreen old = field_71462_r;
        if (old != null && guiScreenIn != old) old.func_146281_b();
        // A null screen stays null here; the real client shows the main menu when no world is
        // loaded or the game-over screen when the player is dead, and Forge's GuiOpenEvent may
        // replace or cancel it.
        field_71462_r = guiScreenIn;
        if (guiScreenIn != null) {
            ScaledResolution sr = new ScaledResolution(this);
            guiScreenIn.func_146280_a(this, sr.func_78326_a(), sr.func_78328_b());
        }
    }

    /** isCallingFromMinecraftThread */
    public boolean func_152345_ab() {
        return Thread.currentThread() == mcThread;
    }

    /** addScheduledTask: runs at once on the client thread, else queued for the loop's next run. */
    public <V> ListenableFuture<V> func_152343_a(Callable<V> callable) {
        if (func_152345_ab()) {
            try {
                return Futures.immediateFuture(callable.call());
            } catch (Exception e) {
                LOGGER.error("Error executing task", e);
                return Futures.immediateFailedFuture(e);
            }
        }
        ListenableFutureTask<V> task = ListenableFutureTask.create(callable);
        scheduledTasks.add(task);
        return task;
    }

    /** addScheduledTask */
    public ListenableFuture<Object> func_152344_a(Runnable runnable) {
        return func_152343_a(Executors.callable(runnable));
    }

    /** Stand-in: the game loop's run of queued tasks. */
    public void runScheduledTasks() {
        ListenableFutureTask<?> task;
        while ((task = scheduledTasks.poll()) != null) {
            task.run();
            try {
                task.get();
            } catch (Exception e) {
                LOGGER.fatal("Error executing task", e);
            }
        }
    }

    /** dispatchKeypresses: global keys (fullscreen, screenshot...); the stand-in has no keyboard. */
    public void func_152348_aa() {
    }

    /** getRenderPartialTicks */
    public float func_184121_ak() {
        // Fixed at 1, unlike the real client, where each frame gets the elapsed share of the
        // current tick, from 0 up to 1.
        return renderPartialTicks;
    }

    /** getRenderViewEntity */
    public Entity func_175606_aa() {
        return renderViewEntity;
    }

    /** setRenderViewEntity */
    public void func_175607_a(Entity viewingEntity) {
        renderViewEntity = viewingEntity;
    }

    /** getResourceManager */
    public IResourceManager func_110442_L() {
        return resourceManager;
    }

    /** getTextureManager */
    public TextureManager func_110434_K() {
        return renderEngine;
    }

    /** getSkinManager */
    public SkinManager func_152342_ad() {
        return skinManager;
    }

    /** getSessionService */
    public MinecraftSessionService func_152347_ac() {
        return sessionService;
    }

    /** getProxy */
    public Proxy func_110437_J() {
        return proxy;
    }
}
