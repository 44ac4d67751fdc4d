/*
 * Binds C1_Item records to the same grid cell layout as C1_ItemFragmentAdapter: two price labels,
 * a name and a Glide-loaded image per item, with child views cached in a ViewHolder tag. Unlike
 * that adapter, it never touches img_right, so that view keeps the visibility set in the layout.
 */
package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvafen.zhongshuojiaoyu.R;
import com.ixvafen.zhongshuojiaoyu.entity.C1_Item;
import com.ixvafen.zhongshuojiaoyu.utils.ToolsUtil;

import java.util.ArrayList;

public class C1_ItemFragmentAdapter2 extends BaseAdapter {
    private Context mContext;
    private ArrayList<C1_Item> list;

    public C1_ItemFragmentAdapter2(Context context, ArrayList<C1_Item> list) {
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
     * Positions double as ids, so an id does not follow its item when the list changes order.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a newly inflated cell lacks a tag, so findViewById runs once per cell and not on
        // each rebind.
        View view = convertView != null ? convertView : LayoutInflater.from(this.mContext).inflate(R.layout.c1_fragment_item_gridview_item, parent, false);
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        if (viewHolder == null) {
            viewHolder = new ViewHolder();
            viewHolder.txt_costprice = (TextView) view.findViewById(R.id.c1_fragment_item_gridview_item_txtprice);
            viewHolder.txt_sellprice = (TextView) view.findViewById(R.id.c1_fragment_item_gridview_item_txtsellprice);
            viewHolder.txt_intro = (TextView) view.findViewById(R.id.c1_fragment_item_gridview_item_txtintro);
            viewHolder.img_bg = (ImageView) view.findViewById(R.id.c1_fragment_item_gridview_item_imgbg);
            viewHolder.img_right = (ImageView) view.findViewById(R.id.c1_fragment_item_gridview_item_imgright);
            view.setTag(viewHolder);
        }
        C1_Item item = this.list.get(position);
        viewHolder.txt_costprice.setText("￥" + item.getSell_price());
        // The net price goes in the second label and is drawn struck through, below the sell price
        // in the first label.
        viewHolder.txt_sellprice.setText("￥" + item.getNet_price());
        viewHolder.txt_sellprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.txt_intro.setText(item.getProduction_name());
        ToolsUtil.print("----", "shangcheng   tupian   url  ===================    http://www.app-host.example/uploads/talk/" + item.getList_img());
        // wo_defaulthead fills img_bg while the product image loads and stays there if the load
        // fails.
        Glide.with(this.mContext).load("http://www.app-host.example/uploads/product/" + item.getList_img()).placeholder(R.drawable.wo_defaulthead).error(R.drawable.wo_defaulthead).into(viewHolder.img_bg);
        return view;
    }

    class ViewHolder {
        ImageView img_bg;
        ImageView img_right;
        TextView txt_costprice;
        TextView txt_intro;
        TextView txt_sellprice;

        ViewHolder() {
        }
    }
}
