package common.util;

import java.util.Random;

public final class Randoms {

    public static final Random RANDOM = new Random();
}
