package app.render;

import com.lanlatix.weparty.operation.R;

import java.util.Random;

/**
 * The red-packet rain's art: the packet images (common and ultimate), the burst frames, the coin
 * drawn beside a packet's coins, the art's design sizes (the renderer scales them by the packet
 * bitmap it loads) and the coin text's gradient.
 */
public final class RocketAssets {
    private static final Random RANDOM = new Random();

    public static final int[] redPacketImages = {
            R.drawable.opt_super_socket_red_packet, R.drawable.opt_super_socket_red_packet_1, R.drawable.opt_super_socket_red_packet_2};

    public static final int[] ultimateRedPacketImages = {
            R.drawable.opt_super_socket_red_packet_ultimage, R.drawable.opt_super_socket_red_packet_ultimage_1,
            R.drawable.opt_super_socket_red_packet_ultimage_2};

    public static final int[] boomFrames = {
            R.drawable.img_red_packet_boom_000, R.drawable.img_red_packet_boom_001, R.drawable.img_red_packet_boom_002,
            R.drawable.img_red_packet_boom_003, R.drawable.img_red_packet_boom_004, R.drawable.img_red_packet_boom_005,
            R.drawable.img_red_packet_boom_006, R.drawable.img_red_packet_boom_007, R.drawable.img_red_packet_boom_008,
            R.drawable.img_red_packet_boom_009, R.drawable.img_red_packet_boom_010, R.drawable.img_red_packet_boom_011,
            R.drawable.img_red_packet_boom_012, R.drawable.img_red_packet_boom_013, R.drawable.img_red_packet_boom_014};

    private RocketAssets() {
    }

    /** The packet bitmap the rain measures by. */
    public static int getRedPacketImageId(Boolean variant) {
        return Boolean.TRUE.equals(variant) ? ultimateRedPacketImages[0] : redPacketImages[0];
    }

    /** The image of one falling packet, one of the set at random. */
    public static int getRainCoinImage(Boolean variant) {
        int[] images = Boolean.TRUE.equals(variant) ? ultimateRedPacketImages : redPacketImages;
        return images[RANDOM.nextInt(images.length)];
    }

    public static int getCoinImage() {
        return R.drawable.opt_super_socket_rain_coin;
    }

    public static int getRedPacketWidth(Boolean variant) {
        return 150;
    }

    public static int getRedPacketHeight(Boolean variant) {
        return 180;
    }

    public static int getBoomWidth() {
        return 300;
    }

    public static int getBoomHeight() {
        return 300;
    }

    public static int getCoinSize() {
        return 40;
    }

    public static int[] getGradientColors() {
        return new int[] {0xFFFFF7B2, 0xFFFFC531};
    }

    public static float[] getAlphaRange() {
        return new float[] {0f, 1f};
    }
}
