package com.ixnevex.model.news;

/** The list's display switches that an article carries on to the components under it. */
public class ShowSwitch {
}
