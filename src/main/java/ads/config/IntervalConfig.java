/*
 * Holds a count and a millisecond delay window.
 */
package ads.config;

public class IntervalConfig {
    public int count = 5;
    public long minIntervalMs = 45000L;
    public long maxIntervalMs = 60000L;

    public IntervalConfig(int count, long minIntervalMs, long maxIntervalMs) {
        this.count = count;
        // Equal or reversed bounds are ignored, leaving the 45000 to 60000 ms field defaults in
        // place.
        if (minIntervalMs < maxIntervalMs) {
            this.minIntervalMs = minIntervalMs;
            this.maxIntervalMs = maxIntervalMs;
        }
    }
}
