/*
 * Works like C2_XuanZeJiBieAdapter, but resets row backgrounds to background_color and stores the
 * subcategory name as well as its id. On each bind, a row's GridViewForListView gets a new
 * C2_XuanZeJiBieSecondAdapter over that category's sub list. It also gets a listener that leaves
 * the tapped subcategory as the only selected one, calls the Cancel callback, writes the static
 * fields and finishes the activity. A Cancel must be registered through setonClick before the
 * first tap, because the listener calls it without a null check.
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

import com.ixvafen.zhongshuojiaoyu.C2_XuanZeJiBieActivity2;
import com.ixvafen.zhongshuojiaoyu.R;
import com.ixvafen.zhongshuojiaoyu.custome.GridViewForListView;
import com.ixvafen.zhongshuojiaoyu.entity.C2_1_XuanZeJiBieSecond;
import com.ixvafen.zhongshuojiaoyu.entity.C2_XuanZeJiBie;
import com.ixvafen.zhongshuojiaoyu.global.DataConstants;

import java.util.ArrayList;

/**
 * Lists C2_XuanZeJiBie categories with a grid of subcategories. Tapping one stores both its id
 * and its name, then closes the screen.
 */
public class C2_XuanZeJiBieAdapter2 extends BaseAdapter {
    private Context mContext;
    private ArrayList<C2_XuanZeJiBie> list;
    /**
     * Null until setonClick sets it; every tap calls it.
     */
    Cancel can = null;

    public C2_XuanZeJiBieAdapter2(Context context, ArrayList<C2_XuanZeJiBie> list) {
        this.mContext = context;
        this.list = list;
    }

    /**
     * Gives zero for an empty list; the list must be non-null, because size() is called on it
     * directly.
     */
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
     * Positions double as ids, so an id does not follow its category when the list changes.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only a freshly inflated row lacks a ViewHolder tag, so the lookups below run once per
        // row.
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
        // A recycled row is reset to background_color on each bind, so no earlier styling remains.
        viewHolder.rl.setBackgroundColor(this.mContext.getResources().getColor(R.color.background_color));
        viewHolder.txt_name.setText(category.getCategory_name());
        final ArrayList<C2_1_XuanZeJiBieSecond> sub = category.getSub();
        // The sub-adapter and listener are rebuilt on each bind, so the listener always captures
        // the sub list of the category now shown in this row.
        final C2_XuanZeJiBieSecondAdapter subAdapter = new C2_XuanZeJiBieSecondAdapter(this.mContext, sub);
        viewHolder.gridview.setAdapter(subAdapter);
        viewHolder.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View itemView, int itemPosition, long id) {
                sub.get(itemPosition).setHasSelected(!sub.get(itemPosition).isHasSelected());
                // Clears hasSelected on every subcategory of every category with a non-null sub
                // list, setting the tapped one true again after each clear. For example, with two
                // categories of two subcategories each, tapping the first item in the second grid
                // ends with that item true and the other three false.
                for (int groupIndex = 0; groupIndex < C2_XuanZeJiBieAdapter2.this.list.size(); groupIndex++) {
                    if (C2_XuanZeJiBieAdapter2.this.list.get(groupIndex).getSub() != null) {
                        for (int childIndex = 0; childIndex < C2_XuanZeJiBieAdapter2.this.list.get(groupIndex).getSub().size(); childIndex++) {
                            C2_XuanZeJiBieAdapter2.this.list.get(groupIndex).getSub().get(childIndex).setHasSelected(false);
                            sub.get(itemPosition).setHasSelected(true);
                            subAdapter.notifyDataSetChanged();
                        }
                    }
                }
                subAdapter.notifyDataSetChanged();
                // The callback runs before either static field is written, so it still sees the
                // previous id and name.
                C2_XuanZeJiBieAdapter2.this.can.quanbu();
                // The id and name are handed over through static fields and are always written
                // together. mContext is the C2_XuanZeJiBieActivity2 that hosts this adapter.
                DataConstants.A2_1_1_XUANZEJIBIE = sub.get(itemPosition).getCategory_id();
                DataConstants.A2_1_1_XUANZEJIBIENAME = sub.get(itemPosition).getCategory_name();
                ((C2_XuanZeJiBieActivity2) C2_XuanZeJiBieAdapter2.this.mContext).finish();
            }
        });
        return view;
    }

    /**
     * Registers the tap callback; a later call replaces the earlier one.
     */
    public void setonClick(Cancel cancel) {
        this.can = cancel;
    }

    /**
     * Single-method callback, called once for each subcategory tap.
     */
    public interface Cancel {
        void quanbu();
    }

    /**
     * Caches a row's name label, subcategory grid and background layout for reuse.
     */
    class ViewHolder {
        GridViewForListView gridview;
        RelativeLayout rl;
        TextView txt_name;

        ViewHolder() {
        }
    }
}
