/*
 * Version levels, each carrying an int value from 1 to 5.
 */
package ads.wrapper;

public enum AdVersion {
    V1(1),
    V2(2),
    V3(3),
    V4(4),
    MULTI_STYLE(5),
    ;

    public final int value;

    AdVersion(int value) {
        this.value = value;
    }
}
