/** Stand-in for the reading-collection SDK (outside code that cannot be had): keeps each call as {"enter"|"exit", args..} in calls. */
package com.chinamcloud.collect;

import com.hqy.app.user.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AcquisitionManager {
    public static final List<Object[]> calls = Collections.synchronizedList(new ArrayList<>());

    public static AcquisitionManager getInstance() { return new AcquisitionManager(); }

    public void readEnter(UserInfo u, String id, String domain, String url, String title, String content) {
        calls.add(new Object[]{"enter", u, id, domain, url, title, content});
    }

    public void readExit(UserInfo u, String id, String domain, String url, String title, String content) {
        calls.add(new Object[]{"exit", u, id, domain, url, title, content});
    }
}
