/*
 * Shows each C2_XuanZeJiBie category as a row with its name and a nested GridViewForListView of
 * its subcategories, bound through C2_XuanZeJiBieSecondAdapter. A tap in any row's grid leaves
 * that subcategory as the only selected one across all categories. It then calls the Cancel
 * callback, writes the subcategory id into DataConstants.A2_1_1_XUANZEJIBIE and finishes the
 * hosting activity. setonClick must be called before the first tap, and the context must be a
 * C2_XuanZeJiBieActivity, because the listener casts it.
 */
package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvafen.zhongshuojiaoyu.C2_XuanZeJiBieActivity;
import com.ixvafen.zhongshuojiaoyu.R;
import com.ixvafen.zhongshuojiaoyu.custome.GridViewForListView;
import com.ixvafen.zhongshuojiaoyu.entity.C2_1_XuanZeJiBieSecond;
import com.ixvafen.zhongshuojiaoyu.entity.C2_XuanZeJiBie;
import com.ixvafen.zhongshuojiaoyu.global.DataConstants;

import java.util.ArrayList;

public class C2_XuanZeJiBieAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<C2_XuanZeJiBie> list;
    /**
     * Callback run on every subcategory tap; it is null until setonClick sets it.
     */
    Cancel can = null;

    public C2_XuanZeJiBieAdapter(Context context, ArrayList<C2_XuanZeJiBie> list) {
        this.mContext = context;
        this.list = list;
    }

    public int getCount() {
        int count = 0;
        if (this.list.size() > 0) {
            count = this.list.size();
        }
        return count;
    }

    public Object getItem(int position) {
        return this.list.get(position);
    }

    /**
     * Positions serve as ids, so an id is not tied to a category.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(this.mContext).inflate(R.layout.c2_activity_xuanzejibie_listview_item, parent, false);
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        if (viewHolder == null) {
            viewHolder = new ViewHolder();
            viewHolder.txt_name = (TextView) view.findViewById(R.id.c2_activity_xuanzejibie_listview_item_txtname);
            viewHolder.gridview = (GridViewForListView) view.findViewById(R.id.c2_activity_xuanzejibie_listview_item_gridview);
            viewHolder.rl = (RelativeLayout) view.findViewById(R.id.c2_activity_xuanzejibie_listview_item_llxuanze);
            view.setTag(viewHolder);
        }
        C2_XuanZeJiBie category = this.list.get(position);
        // Recycled rows are reset to white on every bind, so no earlier styling carries over.
        viewHolder.rl.setBackgroundColor(this.mContext.getResources().getColor(R.color.white));
        viewHolder.txt_name.setText(category.getCategory_name());
        final ArrayList<C2_1_XuanZeJiBieSecond> sub = category.getSub();
        // Each bind creates a new sub-adapter and listener, so a recycled row's grid always shows,
        // and its listener always edits, the sub list of the current position.
        final C2_XuanZeJiBieSecondAdapter subAdapter = new C2_XuanZeJiBieSecondAdapter(this.mContext, sub);
        viewHolder.gridview.setAdapter(subAdapter);
        viewHolder.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View itemView, int itemPosition, long id) {
                sub.get(itemPosition).setHasSelected(!sub.get(itemPosition).isHasSelected());
                // Every subcategory in every category with a non-null sub list is cleared, and the
                // tapped one is set again after each clear. With two categories of three
                // subcategories each, tapping the second item in the first grid leaves only that
                // item true and the other five false, whatever the toggle above produced.
                for (int groupIndex = 0; groupIndex < C2_XuanZeJiBieAdapter.this.list.size(); groupIndex++) {
                    if (C2_XuanZeJiBieAdapter.this.list.get(groupIndex).getSub() != null) {
                        for (int childIndex = 0; childIndex < C2_XuanZeJiBieAdapter.this.list.get(groupIndex).getSub().size(); childIndex++) {
                            C2_XuanZeJiBieAdapter.this.list.get(groupIndex).getSub().get(childIndex).setHasSelected(false);
                            sub.get(itemPosition).setHasSelected(true);
                            subAdapter.notifyDataSetChanged();
                        }
                    }
                }
                subAdapter.notifyDataSetChanged();
                // quanbu runs before the id is written, so the callback still sees the previous
                // value of A2_1_1_XUANZEJIBIE.
                C2_XuanZeJiBieAdapter.this.can.quanbu();
                // After the id is stored, the activity passed as context is finished, which closes
                // the selection screen.
                DataConstants.A2_1_1_XUANZEJIBIE = sub.get(itemPosition).getCategory_id();
                ((C2_XuanZeJiBieActivity) C2_XuanZeJiBieAdapter.this.mContext).finish();
            }
        });
        return view;
    }

    /**
     * Stores the callback; a later call replaces the earlier one.
     */
    public void setonClick(Cancel cancel) {
        this.can = cancel;
    }

    /**
     * One method, called once for each subcategory tap.
     */
    public interface Cancel {
        void quanbu();
    }

    /**
     * Caches a row's name label, grid and background layout across rebinds.
     */
    class ViewHolder {
        GridViewForListView gridview;
        RelativeLayout rl;
        TextView txt_name;

        ViewHolder() {
        }
    }
}
