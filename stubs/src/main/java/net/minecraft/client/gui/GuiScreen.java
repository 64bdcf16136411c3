// Stand-in for net.minecraft.client.gui.GuiScreen — part of the stand-in host; not the real class.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

/**
 * A screen: size, lifecycle and input hooks. Nothing is drawn and no LWJGL state is read; input that
 * the real game reads from LWJGL's Keyboard is a plain flag here, set by the host or tests.
 */
public class GuiScreen extends Gui {
    /** Whether a Shift key is held: the real game asks LWJGL's Keyboard, the stand-in host sets this. */
    public static boolean shiftKeyDown;

    /** mc */
    public Minecraft field_146297_k;
    /** width */
    public int field_146294_l;
    /** height */
    public int field_146295_m;

    /** isShiftKeyDown */
    public static boolean func_146272_n() {
        return shiftKeyDown;
    }

    /** setWorldAndResolution: keeps the game and the size, then initialises the screen. */
    public void func_146280_a(Minecraft mc, int width, int height) {
        field_146297_k = mc;
        field_146294_l = width;
        field_146295_m = height;
        // Unlike Forge's, this posts no InitGuiEvent and clears no button list before initGui.
        func_73866_w_();
    }

    /** initGui */
    public void func_73866_w_() {
    }

    /** drawScreen: the stand-in draws nothing. */
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
    }

    /** handleKeyboardInput: the real one reads LWJGL's Keyboard event; the stand-in host has none. */
    public void func_146282_l() {
    }

    /** handleMouseInput: the real one reads LWJGL's Mouse event; the stand-in host has none. */
    public void func_146274_d() {
    }

    /** onGuiClosed */
    public void func_146281_b() {
    }

    /** doesGuiPauseGame */
    public boolean func_73868_f() {
        return true;
    }
}
