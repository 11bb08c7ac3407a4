/*
 * Holds AdapterViewItemClicked, an empty marker annotation kept at runtime so reflection can find
 * it.
 */
package com.ixnevex.newsmodule.view;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Share grid annotations. */
public class ShareComponent {
    @Retention(RetentionPolicy.RUNTIME)
    public @interface AdapterViewItemClicked {
    }
}
