/*
 * Exposes the app's C2D_MESSAGE permission name as a string constant.
 */
package garridex.onlineradio;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "garridex.onlineradio.permission.C2D_MESSAGE";
    }
}
