// Stand-in for net.minecraft.util.ActionResult (Minecraft 1.12.2 / Forge) — part of the stand-in host; not the real class.
package net.minecraft.util;

/** A result type with a value, e.g. the stack after an item use. */
public class ActionResult<T> {
    private final EnumActionResult type;
    private final T result;

    public ActionResult(EnumActionResult type, T result) {
        this.type = type;
        this.result = result;
    }

    /** getType */
    public EnumActionResult func_188397_a() { return type; }

    /** getResult */
    public T func_188398_b() { return result; }

    /** Forge's helper. */
    public static <T> ActionResult<T> newResult(EnumActionResult result, T value) {
        return new ActionResult<>(result, value);
    }
}
