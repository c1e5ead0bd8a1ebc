/*
 * Holds the request codes used when starting activities for a result and the result codes those
 * activities send back. Requests use 1000 to 1009 and results 6000 to 6006, so no request value
 * equals a result value.
 */
package de.beltelio.app.beltelio.ui.base;

/**
 * Central Management of Request-/Result-Codes for Activities
 */
public class IntentCode {
    /**
     * Request codes must differ from each other so onActivityResult can tell which launch
     * returned.
     */
    public static final int REQUEST_RECIPE_DETAIL       = 1000;
    public static final int REQUEST_WORKOUT_DETAIL      = 1001;
    public static final int REQUEST_SPOTIFY_LOGIN       = 1002;
    public static final int REQUEST_SPOTIFY_PLAYLIST    = 1003;
    public static final int REQUEST_VIDEO_PLAYER        = 1004;
    public static final int REQUEST_PLAN_CHANGE         = 1005;
    public static final int REQUEST_FITNESS_CHECK       = 1006;
    public static final int REQUEST_PLAN_FINISH         = 1007;
    public static final int REQUEST_PLAY_WORKOUT        = 1008;
    public static final int REQUEST_NUTRITION_PLAN_CHANGE = 1009;

    /**
     * All result values are above RESULT_FIRST_USER, so none clashes with RESULT_OK (-1) or
     * RESULT_CANCELED (0).
     */
    public static final int RESULT_RECIPES              = 6000;
    public static final int RESULT_PLAN_CHANGED         = 6001;
    public static final int RESULT_FITNESS_CHECK_FINISHED = 6002;
    public static final int RESULT_PLAN_FINISHED        = 6003;
    public static final int RESULT_REFRESH_DASHBOARD    = 6004;
    public static final int RESULT_WORKOUT_PLAYED       = 6005;
    public static final int RESULT_NUTRITION_PLAN_CHANGED = 6006;
}
