// Stand-in for net.minecraft.client.gui.Gui — part of the stand-in host; not the real class.
package net.minecraft.client.gui;

public class Gui {
    /** zLevel */
    protected float field_73735_i;
}
