package logging.core;

import android.util.Log;

/**
 * The app's shared logger: Logger.logger.log(message).
 */
public final class Logger {
    public static final Logger logger = new Logger();

    private Logger() {
    }

    public void log(String message) {
        Log.d("Mask", message);
    }
}
