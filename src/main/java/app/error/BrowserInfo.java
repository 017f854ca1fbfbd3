package app.error;

/**
 * <h1>Browser Info.</h1>
 *
 * Holds the version string.
 */
public class BrowserInfo {

    /**
     * @return The version string.
     */
    public static String getUserAgentVersion() {
        // Returns a fixed constant, never a value read at runtime.
        return "108.0.5359.79";
    }

}
