/*
 * RecyclerView adapter for reward givers: each cell is a plain TextView showing the giver's
 * nickname. Callers fill the list from getData and must notify the adapter themselves for changes
 * to appear.
 */
package com.ixnevex.newsmodule.pay;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

/** Grid cells of the reward givers, one nickname each. */
public class GivenMoneyPeopleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Never replaced, so getData returns the same list the adapter reads.
     */
    List<GivenMoneyResult.Meta> data = new ArrayList<>();

    public GivenMoneyPeopleListAdapter(Context context) {
    }

    public List<GivenMoneyResult.Meta> getData() {
        return data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView t = new TextView(parent.getContext());
        t.setPadding(4, 8, 4, 8);
        return new RecyclerView.ViewHolder(t) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(data.get(position).nickname);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
