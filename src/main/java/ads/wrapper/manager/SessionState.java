/*
 * The flags live in memory only; a new process starts with jumped false, and compareAndSet can
 * mark the jump once.
 */
package ads.wrapper.manager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * What happened in this run of the app.
 */
public class SessionState {

    public final LeisureSubject leisureSubject = new LeisureSubject();

    public static class LeisureSubject {
        /* 是否已跳转休闲专区 */
        public final AtomicBoolean jumped = new AtomicBoolean(false);
    }
}
