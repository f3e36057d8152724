/*
 * Static defaults for game behaviour, plus the amount and content of the order being paid. Only
 * the first four values are constants, and the rest are plain static fields any code can reassign.
 */
package config;

public class GameSettings {
    public static final double scoreLimit = 50;
    public static final double timeoutSeconds = 30.0;
    public static final double speedScale = 1.2;
    public static final String versionName = "1.0.1";
    public static int retryCount = 1;
    public static String serverHost = "";
    public static float volume = 0.0f;
    public static boolean autoPlay = true;
    public static String lastAccount = "";
    public static int maxLives = 3;
    public static int startLevel = 0x2;
    public static boolean soundEnabled = true;
    public static boolean vibrateEnabled = true;
    public static int maxItems = 0x28;
    public static boolean showHints = true;
    /** The price and the content of the order being paid, for the payment report. */
    public static float payAmount;
    /**
     * Starts empty rather than null, so it can be read before any payment sets it.
     */
    public static String payContent = "";
}
