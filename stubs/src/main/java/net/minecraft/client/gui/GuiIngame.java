// Stand-in for net.minecraft.client.gui.GuiIngame — part of the stand-in host; not the real class.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiIngame extends Gui {
    private final GuiPlayerTabOverlay overlayPlayerList;

    public GuiIngame(Minecraft mc) {
        overlayPlayerList = new GuiPlayerTabOverlay(mc, this);
    }

    /** getTabList */
    public GuiPlayerTabOverlay func_175181_h() {
        return overlayPlayerList;
    }
}
