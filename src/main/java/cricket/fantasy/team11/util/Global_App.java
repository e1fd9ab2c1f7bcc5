package cricket.fantasy.team11.util;

/**
 * App-wide constants: the name shown in dialogs, the API's status values and the service error.
 */
public class Global_App {
    public static final String APPNAME = "Fantasy Team11";
    public static final String STATUS_SUCCESS = "1";
    public static final String STATUS_ERROR = "0";
    public static final String msg_Service_Error = "Service is not available right now. Please try again later.";
}
