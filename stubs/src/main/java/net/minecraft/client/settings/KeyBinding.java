// Stand-in for net.minecraft.client.settings.KeyBinding — part of the stand-in host; not the real class.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

/**
 * A key binding with a plain pressed state. The real game sets it from LWJGL's Keyboard events
 * through {@link #func_74510_a}; the stand-in host (or a test) calls that same method, e.g.
 * `KeyBinding.func_74510_a(15, true)` to hold Tab.
 */
public class KeyBinding {
    private static final List<KeyBinding> KEYBIND_ARRAY = new ArrayList<>();

    private final int keyCode;
    /** pressed */
    private boolean field_74513_e;

    public KeyBinding(String description, int keyCode, String category) {
        this.keyCode = keyCode;
        KEYBIND_ARRAY.add(this);
    }

    /** setKeyBindState: every binding on this key code is pressed or released. */
    public static void func_74510_a(int keyCode, boolean pressed) {
        if (keyCode == 0) return;
        for (KeyBinding binding : KEYBIND_ARRAY) {
            if (binding.keyCode == keyCode) binding.field_74513_e = pressed;
        }
    }

    /** isKeyDown */
    public boolean func_151470_d() {
        return field_74513_e;
    }
}
