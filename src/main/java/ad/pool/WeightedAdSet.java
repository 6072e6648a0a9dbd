/*
 * WeightRange pairs an eCPM weight with a half-open slot: low 30 and high 100 contain 30 through
 * 99.
 */
package ad.pool;

import ads.wrapper.Ad;

public interface WeightedAdSet<T extends Ad, Listener> {
    class WeightRange {

        public int low, high;
        public int weight;

        public WeightRange() {}

        public WeightRange(int weight) {this.weight = weight;}

        public boolean inRange(int random) {return random >= this.low && random < this.high;}
    }
}
