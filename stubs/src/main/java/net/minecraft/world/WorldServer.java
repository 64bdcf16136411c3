// Stand-in for net.minecraft.world.WorldServer (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.world;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** The integrated server's world; tasks scheduled from other threads run on the server thread's next tick. */
public class WorldServer extends World {
    private static final Logger LOGGER = LogManager.getLogger("MinecraftServer");
    private final Queue<ListenableFutureTask<?>> futureTaskQueue = new ConcurrentLinkedQueue<>();
    private volatile Thread serverThread = Thread.currentThread();
    private final Map<UUID, Entity> entitiesByUuid = new HashMap<>();

    public WorldServer() {
        super(false);
    }

    /** spawnEntity: refuses a dead entity, and one whose UUID a live entity of this world has. */
    @Override
    public boolean func_72838_d(Entity entity) {
        if (entity.field_70128_L) {
            LOGGER.warn("Tried to add entity {} but it was marked as removed already", entity);
            return false;
        }
        Entity existing = entitiesByUuid.get(entity.func_110124_au());
        if (existing != null && !(entity instanceof EntityPlayer)) {
            LOGGER.warn("Keeping entity {} that already exists with UUID {}", existing, entity.func_110124_au());
            return false;
        }
        // A player whose UUID is already taken only replaces this map entry here, and the old
        // entity stays in the world. The real WorldServer removes the old entity first.
        entitiesByUuid.put(entity.func_110124_au(), entity);
        return super.func_72838_d(entity);
    }

    @Override
    protected void func_72847_b(Entity entity) {
        super.func_72847_b(entity);
        if (entitiesByUuid.get(entity.func_110124_au()) == entity) entitiesByUuid.remove(entity.func_110124_au());
    }

    /** Stand-in: the thread the host runs the server on. */
    public void setServerThread(Thread thread) {
        this.serverThread = thread;
    }

    /** isCallingFromMinecraftThread */
    public boolean func_152345_ab() {
        return Thread.currentThread() == serverThread;
    }

    /** addScheduledTask: runs at once on the server thread, else queued for the next tick. */
    public ListenableFuture<Object> func_152344_a(Runnable runnable) {
        if (func_152345_ab()) {
            try {
                runnable.run();
                return Futures.immediateFuture(null);
            } catch (Exception e) {
                LOGGER.error("Error executing task", e);
                return Futures.immediateFailedFuture(e);
            }
        }
        ListenableFutureTask<Object> task = ListenableFutureTask.create(Executors.callable(runnable));
        futureTaskQueue.add(task);
        return task;
    }

    /** Stand-in: the server loop's run of queued tasks. */
    public void runScheduledTasks() {
        ListenableFutureTask<?> task;
        while ((task = futureTaskQueue.poll()) != null) {
            task.run();
            try {
                task.get();
            } catch (Exception e) {
                LOGGER.fatal("Error executing task", e);
            }
        }
    }
}
