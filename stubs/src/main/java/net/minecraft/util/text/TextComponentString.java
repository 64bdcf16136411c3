// Stand-in for net.minecraft.util.text.TextComponentString (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.util.text;

/** A plain text component. */
public class TextComponentString implements ITextComponent {
    private final String text;

    public TextComponentString(String msg) {
        this.text = msg;
    }

    @Override
    public String func_150260_c() { return text; }

    /**
     * Returns the bare text; Minecraft adds style and reset codes.
     */
    @Override
    public String func_150254_d() { return text; }

    @Override
    public String toString() { return "TextComponent{text='" + text + "'}"; }
}
