/*
 * Runnable that calls hide on the object held in the given Owner's outer field.
 */
package ad.pool;

public final class OwnerHideRunnable implements Runnable {

    public final RewardVideoPool.Owner owner;

    public OwnerHideRunnable(RewardVideoPool.Owner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {this.owner.outer.hide();}
}
