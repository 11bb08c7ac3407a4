/*
 * Posted by the detail fetch, with the request's time stamp in otherData.
 */
package com.ixnevex.model.news;

/** The answer to a reads count request. */
public class ReadDataReciver {
    public boolean state;
    public Object otherData;
    public long reads;
    public long virtualIncrement;
}
