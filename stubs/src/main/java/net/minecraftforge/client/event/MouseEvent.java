// Stand-in for net.minecraftforge.client.event.MouseEvent — part of the stand-in host; not the real class.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

/**
 * A mouse event in the game (no screen open). The real one reads LWJGL's current Mouse event; the
 * stand-in host builds it from the values it simulates: button -1 = no button, dwheel 0 = no scroll.
 */
@Cancelable
public class MouseEvent extends Event {
    private final int x;
    private final int y;
    private final int dx;
    private final int dy;
    private final int button;
    private final boolean buttonstate;
    private final int dwheel;
    private final long nanoseconds;

    public MouseEvent(int x, int y, int dx, int dy, int button, boolean buttonstate, int dwheel, long nanoseconds) {
        this.x = x;
        this.y = y;
        this.dx = dx;
        this.dy = dy;
        this.button = button;
        this.buttonstate = buttonstate;
        this.dwheel = dwheel;
        this.nanoseconds = nanoseconds;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getDx() {
        return dx;
    }

    public int getDy() {
        return dy;
    }

    public int getButton() {
        return button;
    }

    public boolean isButtonstate() {
        return buttonstate;
    }

    public int getDwheel() {
        return dwheel;
    }

    public long getNanoseconds() {
        return nanoseconds;
    }
}
