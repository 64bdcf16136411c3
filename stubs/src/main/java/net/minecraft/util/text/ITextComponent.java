// Stand-in for net.minecraft.util.text.ITextComponent (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.util.text;

/** A chat/text component. */
public interface ITextComponent {
    /** getUnformattedText */
    String func_150260_c();

    /** getFormattedText (the stand-in has no formatting codes) */
    String func_150254_d();
}
