/*
 * Base for article detail screens. onCreate inflates the subclass layout from getLayoutResID(),
 * finds the shared title bar and bottom bar views by fixed ids, and sends their clicks to empty
 * protected hooks that subclasses override. The title bar style comes from
 * getNewsDetailNavigateBarStyle(), and the status bar and title bar colour from the server
 * config's main colour. A subclass layout must contain every id looked up here, or the listener
 * calls throw.
 */
package com.ixnevex.newsmodule.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevex.assembly.util.GlideUtils;
import com.ixnevex.assembly.util.Utility;
import com.ixnevex.assembly.views.LikeBadgeView;
import com.ixnevex.model.activity.BaseBackActivity;
import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.R;
import com.ixnevex.newsmodule.view.CommentDialogFram;
import com.ixnevex.reslib.enums.AppFactoryGlobalConfig;

/**
 * The base of the detail screens: the title bar, the bottom bar with comment, like, collect and share, the state
 * view, and the colours of the server config.
 */
public abstract class StyleSetActivity extends BaseBackActivity {
    /**
     * Simple name of the runtime subclass, so each screen logs under its own tag.
     */
    protected final String TAG = getClass().getSimpleName();
    protected View mRootView;
    protected ArticleItem articleItem;
    protected LikeBadgeView likeBadgeView, commentBadgeView;
    protected CommentDialogFram commentDialogFram;
    protected ImageView bottomCollectionBtn;
    protected View mTitileBar, mTitlebar_MoreContainer, textSizeCtl, bottomBarLayout, loadingView, letMeSayView;
    protected TextView mTitlebar_name;
    /**
     * Name of the state shown by showStateView, or null after closeStateView.
     */
    protected String currentState;
    protected AppFactoryGlobalConfig.ServerAppConfigInfo.NavigateBarStyle newsDetailStyleConfig;
    protected long pageStartTime;

    public abstract int getLayoutResID();

    protected abstract AppFactoryGlobalConfig.ServerAppConfigInfo.NavigateBarStyle getNewsDetailNavigateBarStyle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a null parent, the root's XML layout params are not applied; setContentView(View)
        // then sizes the root to fill the window.
        mRootView = getLayoutInflater().inflate(getLayoutResID(), null);
        setContentView(mRootView);
        // Read before any setCustomIcom call. Null is allowed and leads to a null icon address
        // there.
        newsDetailStyleConfig = getNewsDetailNavigateBarStyle();
        mTitileBar = findViewById(R.id.mTitileBar);
        mTitlebar_name = findViewById(R.id.mTitlebar_name);
        mTitlebar_MoreContainer = findViewById(R.id.mTitlebar_MoreContainer);
        textSizeCtl = findViewById(R.id.textSizeCtl);
        bottomBarLayout = findViewById(R.id.bottomBarLayout);
        likeBadgeView = findViewById(R.id.likeBadgeView);
        commentBadgeView = findViewById(R.id.commentBadgeView);
        bottomCollectionBtn = findViewById(R.id.bottomCollectionBtn);
        letMeSayView = findViewById(R.id.letMeSay);
        commentDialogFram = new CommentDialogFram(this);
        findViewById(R.id.mTitlebar_back).setOnClickListener(v -> finish());
        mTitlebar_MoreContainer.setOnClickListener(v -> moreClicked());
        commentBadgeView.setOnClickListener(v -> onCommentClick());
        likeBadgeView.setOnClickListener(v -> onLikeClick());
        bottomCollectionBtn.setOnClickListener(v -> onCollectClick());
        findViewById(R.id.bottomShareBtn).setOnClickListener(v -> onShareClick());
        letMeSayView.setOnClickListener(v -> onLetMeSayClick());
        toggleTitleBar(openTitleBarSetting());
        // The same server main colour paints both the status bar and the title bar, so the two
        // always match.
        int color = getStatusBarColor();
        getWindow().setStatusBarColor(color);
        mTitileBar.setBackgroundColor(color);
    }

    protected boolean openTitleBarSetting() {
        return false;
    }

    protected void toggleTitleBar(boolean needShow) {
        mTitileBar.setVisibility(View.VISIBLE);
    }

    protected void onCommentClick() {
    }

    protected void onShareClick() {
    }

    protected void onLikeClick() {
    }

    protected void onCollectClick() {
    }

    protected void onLetMeSayClick() {
    }

    protected void moreClicked() {
    }

    protected void onPageStart() {
        pageStartTime = System.currentTimeMillis();
    }

    protected void showPageTransition() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden badge takes no space in the bottom bar.
     */
    protected void showLikeButtonWithConfig(boolean show) {
        likeBadgeView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    protected void setCustomIcom() {
        // The icon address comes from the style config's showIcon only when both are present;
        // otherwise null is passed. The common_un_collect drawable is passed as the last argument
        // in every case.
        String icon = newsDetailStyleConfig != null && newsDetailStyleConfig.getShowIcon() != null
                ? newsDetailStyleConfig.getShowIcon().collection_button_un_icon : null;
        GlideUtils.loadUrl(icon, bottomCollectionBtn, null, getResources().getDrawable(R.drawable.common_un_collect));
    }

    protected void setFrameTypeTitle() {
        setTitle(getString(R.string.app_name));
    }

    /**
     * Overridden so that every setTitle call, including the one in setFrameTypeTitle, also writes
     * the custom title bar's text view.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        mTitlebar_name.setText(title);
    }

    protected boolean needLoadTopSecondBgSkin() {
        return false;
    }

    protected boolean subClassgetNeedTopSecondBgSkin() {
        return false;
    }

    public int getStatusBarColor() {
        return AppFactoryGlobalConfig.getAppServerConfigInfo(this).getMainColor();
    }

    protected void initStateView() {
        loadingView.setClickable(true);
    }

    /**
     * Looks up the text by name at run time through Utility.getResId. For example, state "empty"
     * is shown as the string resource state_empty. loadingView must be a TextView for the cast to
     * succeed.
     */
    public void showStateView(String state, boolean transparent) {
        currentState = state;
        ((TextView) loadingView).setText(Utility.getResId(this, "state_" + state, "string"));
        loadingView.setVisibility(View.VISIBLE);
    }

    public void closeStateView() {
        currentState = null;
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Comments are shown unless isComment is exactly "0"; null or any other value counts as on.
     */
    protected boolean isShowComment(ArticleItem item) {
        return !"0".equals(item.getIsComment());
    }

    /**
     * The "let me say" entry and the comment badge always share one visibility.
     */
    protected void showCommentRelativeView(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        letMeSayView.setVisibility(visibility);
        commentBadgeView.setVisibility(visibility);
    }
}
