package in.ubee.api.ads;

/** Stand-in for the NorneRa SDK's banner types (see in.ubee.api.Ubee), each of a fixed size but the smart banner. */
public enum AdType {
    BANNER(320, 50),
    FULL_BANNER(468, 60),
    MEDIUM_RECTANGLE(300, 250),
    LEADERBOARD(728, 90),
    SMART_BANNER(0, 0);

    private final int width;
    private final int height;

    AdType(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The fixed-size type of exactly this width and height, or null when there is none. */
    public static AdType getBySize(int width, int height) {
        for (AdType type : values()) {
            if (type != SMART_BANNER && type.width == width && type.height == height) {
                return type;
            }
        }
        return null;
    }
}
