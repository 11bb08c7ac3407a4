package com.ixnevex.newsmodule.fragment.recommend;

import androidx.fragment.app.Fragment;

/** Related recommendations; only declared and removed here. */
public class RelatedRecommendationListFragment extends Fragment {
}
