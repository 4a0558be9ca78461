/*
 * Result codes for the rc field of a server reply: 0 means success, and -1 is named for a token
 * timeout.
 */
package sconnect.topshare.live.Commons;

public class ServerMessageDefine {
    public static final int ERROR_CODE_SUCCESS = 0;
    public static final int ERROR_CODE_TOKEN_TIMEOUT = -1;
}
