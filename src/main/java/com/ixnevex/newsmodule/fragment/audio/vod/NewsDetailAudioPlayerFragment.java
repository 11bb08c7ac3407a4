/*
 * Fragment for an article's audio. It reads the ArticleItem from the "data" argument and, as soon
 * as it is created, starts AudioVodPlayService with action 1 and the audio url and title. It shows
 * one button that sends the same start again.
 */
package com.ixnevex.newsmodule.fragment.audio.vod;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.ixnevex.model.news.ArticleItem;
import com.ixnevex.newsmodule.service.AudioVodPlayService;

/** A play button with the article's audio title. */
public class NewsDetailAudioPlayerFragment extends Fragment {
    ArticleItem item;

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        // requireArguments throws when no arguments were set, so the fragment must be created with
        // a bundle holding "data".
        item = requireArguments().getParcelable("data");
        play();
    }

    void play() {
        requireActivity().startService(new Intent(getActivity(), AudioVodPlayService.class).putExtra("Action", 1)
                .putExtra("url", item.getAudio()).putExtra("title", item.getAudio_title()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup c, Bundle b) {
        Button btn = new Button(getContext());
        btn.setText("▶ " + item.getAudio_title());
        btn.setOnClickListener(v -> play());
        return btn;
    }
}
