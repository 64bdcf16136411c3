// Stand-in for net.minecraft.client.settings.GameSettings — part of the stand-in host; not the real class.
package net.minecraft.client.settings;

import java.io.File;
import net.minecraft.client.Minecraft;

/** The game options, at their defaults (the real one also reads options.txt from the game folder). */
public class GameSettings {
    /** keyBindPlayerList (Tab) */
    public KeyBinding field_74321_H = new KeyBinding("key.playerlist", 15, "key.categories.multiplayer");
    /** showDebugInfo */
    public boolean field_74330_P;
    /** guiScale (0 = auto) */
    public int field_74335_Z;

    public GameSettings(Minecraft mc, File gameDir) {
    }
}
