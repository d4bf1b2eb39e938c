/*
 * Wraps a row view and looks up its children by id on each call, with no caching.
 */
package com.android.junfahuoyun.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * 通用 RecyclerView 的 ViewHolder
 */
public class CommonRecyclerViewHolder extends RecyclerView.ViewHolder {

    public CommonRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The return type is inferred at the call site, and a mismatched type throws
     * ClassCastException there.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return (V) itemView.findViewById(id);
    }

    public void setText(int id, CharSequence text) {
        // The id must name a TextView or one of its subclasses.
        TextView textView = getView(id);
        textView.setText(text);
    }
}
