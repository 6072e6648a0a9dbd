/*
 * Plain checks of the pool building blocks, using Robolectric only to get an Activity for
 * NativeAd. They pin down how weights become ranges, which ads addAd rejects, how bad interval
 * configs fall back, how type codes map, and when an expiry counts as passed.
 */
package ad.pool;

import static org.junit.Assert.*;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import ads.config.IntervalConfig;
import ads.wrapper.AdConfig;
import ads.wrapper.AdType;
import ads.wrapper.NativeAd;
import app.core.ads.model.config.ExpireConfig;
import app.core.common.util.TimeUtil;
import common.util.AdUnit;

/** The rules the pools rest on: weight ranges, what a pool accepts, intervals, type codes, expiry. */
@RunWith(RobolectricTestRunner.class)
public class PoolRulesTest {

    @Test
    public void weightsAreHalfOpenSlicesAndOnlyPlacedPositiveAdsCount() {
        // One counter is shared by both assigners, so each range starts where the last one ended:
        // a gets 0 to 3, b gets 3 to 8, and the total becomes 8.
        AtomicInteger total = new AtomicInteger();
        WeightedAdSet.WeightRange a = new WeightedAdSet.WeightRange(3), b = new WeightedAdSet.WeightRange(5);
        new RangeAssigner(total).visit(a);
        new RangeAssigner(total).visit(b);
        assertEquals(List.of(0, 3, 3, 8, 8), List.of(a.low, a.high, b.low, b.high, total.get()));
        // A range includes low and excludes high, so a draw of 3 falls in b, not in a.
        assertTrue(a.inRange(0) && a.inRange(2) && !a.inRange(3) && b.inRange(3) && b.inRange(7) && !b.inRange(8));

        Activity activity = Robolectric.buildActivity(Activity.class).get();
        NativePool pool = new NativePool();
        // Weight 0, weight -1 and an empty placement id are each rejected, so the map stays empty
        // after all three.
        pool.addAd(new NativeAd(activity, new AdUnit(AdType.NATIVE_AD, "n0", 0)), 0);
        pool.addAd(new NativeAd(activity, new AdUnit(AdType.NATIVE_AD, "n1", -1)), -1);
        pool.addAd(new NativeAd(activity, new AdUnit(AdType.NATIVE_AD, "", 5)), 5);
        assertTrue(pool.weights.isEmpty());
        pool.addAd(new NativeAd(activity, new AdUnit(AdType.NATIVE_AD, "n2", 5)), 5);
        assertEquals(1, pool.weights.size());
        // Only n2 is kept, and the pool's total weight equals its 5.
        assertEquals(5, pool.totalWeight.weight);
    }

    @Test
    public void intervalsIgnoreEmptyRangesAndUnknownCodesMeanNative() {
        assertEquals(List.of(45000L, 60000L), interval(AdConfig.defaultInterval));
        // A minimum above its maximum (9000 over 8000) is treated as empty and the default 45 to
        // 60 seconds is used; a valid 1000 to 2000 is kept.
        assertEquals(List.of(45000L, 60000L), interval(new IntervalConfig(1, 9000, 8000)));
        assertEquals(List.of(1000L, 2000L), interval(new IntervalConfig(1, 1000, 2000)));
        assertEquals(AdType.INTERSTITIAL_VIDEO_AD, AdType.fromCode(1001));
        assertEquals(AdType.NATIVE_INTERS_AD, AdType.fromCode(600));
        // An unknown code such as -1 falls back to NATIVE_AD.
        assertEquals(AdType.NATIVE_AD, AdType.fromCode(-1));
    }

    @Test
    public void expiryPassesOnlyOnceTheMinutesHavePassed() {
        // Moves the start six minutes into the past, so a 5-minute expiry has passed and is
        // returned, while a 10-minute one has not and gives null.
        TimeUtil.startTime = System.currentTimeMillis() - 6 * 60_000L;
        assertEquals(5L, ExpiredAdFilter.INSTANCE.apply(5L));
        assertNull(ExpiredAdFilter.INSTANCE.apply(10L));
        assertEquals(7L, ExpireTimeExtractor.INSTANCE.apply((ExpireConfig) () -> 7L));
        // A config whose getter throws gives null instead of the exception.
        assertNull(ExpireTimeExtractor.INSTANCE.apply((ExpireConfig) () -> {
            throw new IllegalStateException();
        }));
    }

    static List<Long> interval(IntervalConfig config) {
        return List.of(config.minIntervalMs, config.maxIntervalMs);
    }
}
