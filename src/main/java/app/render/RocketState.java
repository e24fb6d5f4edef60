package app.render;

/**
 * One falling red packet of the rain: where it is, its index (level), the image it draws (coins,
 * a drawable id), its state (0 falling, 3 hit, 5 bursting) with the frames drawn since that state
 * began, and the coins it gave (timestamp, -1 until known).
 */
public class RocketState {
    private int x;
    private int y;
    private int level;
    private int coins;
    private int state;
    private int frames;
    private long timestamp = -1L;

    public RocketState(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /** Moves the packet right by dx and returns its new x. */
    public int addX(int dx) {
        x += dx;
        return x;
    }

    /** Moves the packet down by dy and returns its new y. */
    public int addY(int dy) {
        y += dy;
        return y;
    }

    /** Counts n more frames drawn in the current state and returns the count. */
    public int addFrames(int n) {
        frames += n;
        return frames;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public int getState() {
        return state;
    }

    /** A new state starts its frame count again. */
    public void setState(int state) {
        this.state = state;
        this.frames = 0;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /** A null value leaves the packet's coins unknown (-1). */
    public void setTimestamp(Long value) {
        this.timestamp = value == null ? -1L : value;
    }

    /** Still falling: neither hit nor bursting. */
    public boolean isActive() {
        return state == 0;
    }

    /** Whether (px, py) lies in the width x height box at the packet's place. */
    public boolean isInsideArea(int px, int py, int width, int height) {
        return px >= x && px <= x + width && py >= y && py <= y + height;
    }
}
