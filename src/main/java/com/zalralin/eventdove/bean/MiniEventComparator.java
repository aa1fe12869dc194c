/*
 * Orders MiniEvent beans in descending lexical order of their eventTime strings; both need a
 * non-null eventTime, and other types fail the cast.
 */
package com.zalralin.eventdove.bean;

import java.util.Comparator;

public class MiniEventComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        MiniEvent miniEvent1 = (MiniEvent) o1;
        MiniEvent miniEvent2 = (MiniEvent) o2;
        return -miniEvent1.getEventTime().compareTo(miniEvent2.getEventTime());
    }

}
