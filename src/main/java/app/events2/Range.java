/*
 * Base for objects holding start and end bounds, with subclass-defined processing of one argument.
 */
package app.events2;

import s5.d_2;
import w.o0_2;

public abstract class Range {
    public final int start;
    public final int end;

    public Range(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public abstract void process(@o0_2 d_2 olympicEventsStoreImpl);
}
