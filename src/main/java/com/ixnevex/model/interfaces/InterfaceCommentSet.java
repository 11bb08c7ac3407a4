/*
 * Implemented by a screen to receive an article's comment count as a long.
 */
package com.ixnevex.model.interfaces;

/** A screen that shows an article's comment count. */
public interface InterfaceCommentSet {
    void setCommmentNum(long num);
}
