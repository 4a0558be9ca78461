/*
 * Holds the app's declared C2D_MESSAGE permission name as a string constant.
 */
package sconnect.topshare.live;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="sconnect.topshare.live.permission.C2D_MESSAGE";
    }
}
