/** Stand-in for the page-statistics SDK (outside code that cannot be had): keeps each call as {name, bean, args..} in calls. */
package com.pdmi.module_uar.http;

import com.pdmi.module_uar.bean.param.PageInfoBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UarStatisticsUtils {
    public static final List<Object[]> calls = Collections.synchronizedList(new ArrayList<>());

    public static void statisticsBrowseOpen(PageInfoBean b, Object o) { calls.add(new Object[]{"open", b, o}); }

    public static void statisticsBrowseClose(PageInfoBean b, double percent, double millis) { calls.add(new Object[]{"close", b, percent, millis}); }

    public static void statisticsBrowseComment(PageInfoBean b) { calls.add(new Object[]{"comment", b}); }

    public static void statisticsBrowseShare(PageInfoBean b) { calls.add(new Object[]{"share", b}); }
}
