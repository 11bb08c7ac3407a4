/** Stand-in for the page-statistics SDK's page bean (outside code that cannot be had): holds what is set. */
package com.pdmi.module_uar.bean.param;

public class PageInfoBean {
    public String channelId, contentId, pubTime, title, url;
    public int contentType;

    public void setChannelId(String v) { channelId = v; }

    public void setContentId(String v) { contentId = v; }

    public void setContentType(int v) { contentType = v; }

    public void setPubTime(String v) { pubTime = v; }

    public void setTitle(String v) { title = v; }

    public void setUrl(String v) { url = v; }
}
