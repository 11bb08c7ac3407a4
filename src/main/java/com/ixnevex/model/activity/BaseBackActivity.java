package com.ixnevex.model.activity;

import androidx.fragment.app.FragmentActivity;

/** The base of the screens that a back button leaves. */
public class BaseBackActivity extends FragmentActivity {
}
