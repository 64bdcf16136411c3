// Stand-in for a Minecraft 1.12.2 / Forge client playing the mod — part of the stand-in host; not the real game.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.IWorldEventListener;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.config.Configurator;
import su.selleria.minecraftCompose.BorealisConfig;
import su.selleria.minecraftCompose.Compose;

/**
 * Starts the two stub servers, points the mod's settings at them, loads the mod, logs in one op player and
 * runs the game at 20 ticks a second; stdin commands are the player's mouse and keyboard. Shows in text what
 * the game would show. Argument: the game folder (default: a new temporary one).
 */
public class HostExample {
    private static final Logger LOGGER = LogManager.getLogger("HostExample");
    private static final String HELP = "commands: use | use <entityId> | look <x> <y> <z> | tab down|up | esc | wand | list | quit";

    public static void main(String[] args) throws Exception {
        Configurator.setRootLevel(Level.INFO);
        File gameDir = args.length > 0 ? new File(args[0]) : Files.createTempDirectory("borealis-host").toFile();
        gameDir.mkdirs();
        File voteData = new File(gameDir, "votes.txt");
        if (!voteData.exists()) {
            Files.write(voteData.toPath(), "# vote site data: one player a line, \"name votes coins\"; read on every request\n".getBytes(StandardCharsets.UTF_8));
        }
        TopService topService = new TopService(0);
        topService.start();
        VoteSite voteSite = new VoteSite(0, voteData);
        voteSite.start();
        // Set before the mod loads its config: a new config file keeps these values, an existing one gets them written in.
        BorealisConfig.INSTANCE.setTopServiceUrl("http://127.0.0.1:" + topService.getPort());
        BorealisConfig.INSTANCE.setVoteSiteUrl("http://127.0.0.1:" + voteSite.getPort());
        File configFile = new File(gameDir, "config/borealis-compose.cfg");
        if (configFile.exists()) {
            String config = new String(Files.readAllBytes(configFile.toPath()), StandardCharsets.UTF_8)
                    .replaceAll("(?m)^(\\s*S:topServiceUrl=).*$", "$1" + BorealisConfig.INSTANCE.getTopServiceUrl())
                    .replaceAll("(?m)^(\\s*S:voteSiteUrl=).*$", "$1" + BorealisConfig.INSTANCE.getVoteSiteUrl());
            Files.write(configFile.toPath(), config.getBytes(StandardCharsets.UTF_8));
        }
        System.out.println("game folder: " + gameDir + "; top service: " + BorealisConfig.INSTANCE.getTopServiceUrl()
                + "; vote site: " + BorealisConfig.INSTANCE.getVoteSiteUrl() + " (data " + voteData + ")");

        BlockingQueue<String> commands = new LinkedBlockingQueue<>();
        Thread game = new Thread(() -> run(gameDir, commands), "Client thread");
        game.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (game.isAlive() && (line = in.readLine()) != null) {
            commands.add(line.trim());
            if (line.trim().equals("quit")) break;
        }
        commands.add("quit");
        game.join();
        System.exit(0);
    }

    private static void run(File gameDir, BlockingQueue<String> commands) {
        StandInHost host = new StandInHost(gameDir, Collections.emptyList(), Compose.class);
        host.clientWorld.func_72954_a(new IWorldEventListener() {
            @Override
            public void func_72703_a(Entity entity) {
                if (!(entity instanceof EntityPlayer)) System.out.println("spawned: " + describe(entity));
            }

            @Override
            public void func_72709_b(Entity entity) {
                if (!(entity instanceof EntityPlayer)) System.out.println("removed: " + describe(entity));
            }
        });
        host.login("Player", 4);
        System.out.println("logged in as Player (op level 4). " + HELP);
        GuiScreen shown = null;
        boolean hotbar = true;
        long next = System.nanoTime();
        while (true) {
            // One command a tick, so each one sees the game the previous one left.
            String command = commands.poll();
            if (command != null) {
                if (command.equals("quit")) {
                    host.close();
                    return;
                }
                try {
                    command(host, command);
                } catch (Exception e) {
                    LOGGER.error("Command '{}' failed", command, e);
                }
            }
            try {
                host.tick();
            } catch (Throwable t) {
                LOGGER.error("Tick failed", t);
            }
            GuiScreen screen = host.mc.field_71462_r;
            if (screen != shown) {
                if (shown != null) System.out.println("screen closed: " + shown.getClass().getSimpleName());
                if (screen != null) System.out.println("screen opened: " + screen.getClass().getSimpleName());
                shown = screen;
            }
            // The mod hides the HUD while its Tab list shows.
            if (host.hotbarDrawn != hotbar) {
                hotbar = host.hotbarDrawn;
                System.out.println(hotbar ? "tab list hidden" : "tab list shown");
            }
            next += TimeUnit.MILLISECONDS.toNanos(50);
            long wait = next - System.nanoTime();
            if (wait > 0) {
                try {
                    TimeUnit.NANOSECONDS.sleep(wait);
                } catch (InterruptedException e) {
                    return;
                }
            } else {
                next = System.nanoTime();
            }
        }
    }

    private static void command(StandInHost host, String command) {
        String[] words = command.split("\\s+");
        switch (words[0]) {
            case "use":
                if (host.mc.field_71462_r != null) System.out.println("a screen is open: clicks go to the screen, not the world");
                else if (words.length > 1) System.out.println("use on " + words[1] + ": " + host.useOnEntity(Integer.parseInt(words[1])));
                else System.out.println("use " + host.clientPlayer.func_184586_b(net.minecraft.util.EnumHand.MAIN_HAND) + ": " + host.useItem());
                break;
            case "look":
                host.lookAt(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
                System.out.printf("looking at %s %s %s (yaw %.1f, pitch %.1f)%n", words[1], words[2], words[3],
                        host.clientPlayer.field_70177_z, host.clientPlayer.field_70125_A);
                break;
            case "tab":
                host.setTabDown(words.length > 1 && words[1].equals("down"));
                break;
            case "esc":
                if (host.mc.field_71462_r == null) System.out.println("no screen is open");
                else host.mc.func_147108_a(null);
                break;
            case "wand":
                Item wand = ForgeRegistries.ITEMS.getValue(new ResourceLocation("borealis-compose", "configurator"));
                if (wand == null) {
                    System.out.println("the wand is not registered");
                } else {
                    host.holdItem(new ItemStack(wand));
                    System.out.println("holding " + wand);
                }
                break;
            case "list":
                for (Entity entity : host.clientWorld.field_72996_f) {
                    if (!(entity instanceof EntityPlayer)) System.out.println("  " + describe(entity));
                }
                System.out.printf("  player at %.2f %.2f %.2f, yaw %.1f, pitch %.1f, holding %s%n", host.clientPlayer.field_70165_t,
                        host.clientPlayer.field_70163_u, host.clientPlayer.field_70161_v, host.clientPlayer.field_70177_z,
                        host.clientPlayer.field_70125_A, host.clientPlayer.func_184586_b(net.minecraft.util.EnumHand.MAIN_HAND));
                GuiScreen screen = host.mc.field_71462_r;
                System.out.println("  screen: " + (screen == null ? "none" : screen.getClass().getSimpleName()));
                break;
            default:
                System.out.println(HELP);
        }
    }

    private static String describe(Entity entity) {
        EntityRegistry.EntityRegistration er = EntityRegistry.instance().lookupModSpawn(entity.getClass(), false);
        return String.format("%d %s at %.2f %.2f %.2f", entity.func_145782_y(), er == null ? entity.getClass().getSimpleName() : er.getRegistryName(),
                entity.field_70165_t, entity.field_70163_u, entity.field_70161_v);
    }
}
