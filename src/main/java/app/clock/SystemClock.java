package app.clock;

/**
 * Implementation of the clock that returns the device's system time.
 */
public class SystemClock implements Clock {
    private SystemClock() {
    }
    
    private static SystemClock instance;
    
    /**
     * Lazily creates one shared instance on first call.
     */
    public static SystemClock getInstance() {
        if (instance == null) {
            instance = new SystemClock();
        }
        
        return instance;
    }

    @Override
    public long currentTimeMillis() {
        // Wall-clock time, which can jump when the device time changes.
        return System.currentTimeMillis();
    }
}
