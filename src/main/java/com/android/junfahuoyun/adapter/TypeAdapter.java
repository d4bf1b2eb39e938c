/*
 * Shows a list of TypeBean names in an AdapterView, one dialog_type_item row each, with each item
 * id equal to its position. setInfoList replaces the list and redraws it, and a null list shows
 * nothing.
 */
package com.android.junfahuoyun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.junfahuoyun.R;
import com.android.junfahuoyun.bean.TypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 名称列表适配器（选择开户行）
 */
public class TypeAdapter extends BaseAdapter {
    private Context mContext;
    private List<TypeBean> mInfoList = new ArrayList<>();

    public TypeAdapter(Context context) {
        this.mContext = context;
    }

    public void setInfoList(List<TypeBean> infoList) {
        this.mInfoList = infoList == null ? new ArrayList<TypeBean>() : infoList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return mInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is offered and inflates only otherwise. The name is set
        // on every call, so a reused row never keeps an old name.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.dialog_type_item, parent, false);
        }
        TextView nameView = convertView.findViewById(R.id.type_name_view);
        nameView.setText(mInfoList.get(position).getName());
        return convertView;
    }
}
