// Stand-in for net.minecraft.client.gui.GuiPlayerTabOverlay — part of the stand-in host; not the real class.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.network.NetworkPlayerInfo;

public class GuiPlayerTabOverlay extends Gui {
    public GuiPlayerTabOverlay(Minecraft mc, GuiIngame gui) {
    }

    /**
     * getPlayerName: the player's list display name when the server set one, else the profile name
     * (the stand-in host has no scoreboard teams to add prefixes and suffixes).
     */
    public String func_175243_a(NetworkPlayerInfo info) {
        return info.func_178854_k() != null
            ? info.func_178854_k().func_150254_d()
            : info.func_178845_a().getName();
    }
}
