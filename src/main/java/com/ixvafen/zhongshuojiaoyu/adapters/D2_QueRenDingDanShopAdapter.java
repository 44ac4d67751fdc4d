/*
 * Lists the shops of a cart order on the confirm screen, one row per shop. Each row has its own
 * nested product list, a buyer-message box and a delivery-method picker. getView sums a shop's
 * product prices. simpleDialog records the picked method and its freight per row position, in this
 * adapter's arrays and in DataConstants, then calls notifyDataSetChanged so getView runs again.
 * Once any method has been picked, each getView pass also adds every recorded freight to the
 * activity's static totalMoney and writes the result to the activity's static total field. Row
 * positions must stay below 100, because the per-row arrays have that size.
 */
package com.ixvafen.zhongshuojiaoyu.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvafen.zhongshuojiaoyu.D2_QueRenDingDanActivity;
import com.ixvafen.zhongshuojiaoyu.R;
import com.ixvafen.zhongshuojiaoyu.custome.ListViewForScrollView;
import com.ixvafen.zhongshuojiaoyu.custome.SingleChoiceDialog;
import com.ixvafen.zhongshuojiaoyu.entity.D2_1_GWCQueRenDingDanProduct;
import com.ixvafen.zhongshuojiaoyu.entity.D2_GouWuCheQueRenDingDan;
import com.ixvafen.zhongshuojiaoyu.global.DataConstants;
import com.ixvafen.zhongshuojiaoyu.utils.ToolsUtil;

import java.util.ArrayList;

public class D2_QueRenDingDanShopAdapter extends BaseAdapter {
	private ArrayList<D2_GouWuCheQueRenDingDan> list;
	private Context mContext;
	/**
	 * Picker labels. simpleDialog matches the first and third by their text, and the label's
	 * 1-based index is the code stored in DataConstants.PEISONGFANGSHI.
	 */
	private String[] items = new String[] {"物流配送", "到店自提", "同城配送"};
	private int singleSelectedId;
	private int peisong=0;
	/**
	 * Stays 0 until the first confirmed choice, then is 1 for the adapter's lifetime; while it is
	 * 0, getView leaves the activity's grand total alone.
	 */
	private int biaoshi=0;//判断配送方式是否变化的标识
	private String str;
	private int bs=1000;
	private int bss=1000;
	/**
	 * Non-null only for rows whose method carries freight (the first or third option); getView
	 * adds freight only for those rows.
	 */
	private String[] peisongfangshi=new String[100];//标记是否选择配送方式
	/**
	 * Indexed by row position; 0 until a freight-bearing method is picked, and reset to 0 when the
	 * second option is chosen.
	 */
	private double[] jiage=new double[100];//运费
	/**
	 * Product total of the row most recently bound by getView; each call overwrites it.
	 */
	double totalMoney;
    ViewHolder holder;
	public D2_QueRenDingDanShopAdapter(Context mContext,ArrayList<D2_GouWuCheQueRenDingDan> list) {
		this.mContext = mContext;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size() > 0 ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view=null;
		if(convertView!=null){
			view=convertView;
		}else{
			view=LayoutInflater.from(mContext).inflate(R.layout.d2_activity_querendingdan_listview_item,parent,false);
		}
		// The holder and the watcher are created only for a freshly inflated row; a recycled view
		// keeps the watcher bound to the position it was created for.
		holder=(ViewHolder)view.getTag();
		if(holder==null){
			holder=new ViewHolder();
			holder.txt_shopname=(TextView) view.findViewById(R.id.d2_activity_querendingdan_listview_item_txtshopname);
			holder.txt_count=(TextView) view.findViewById(R.id.d2_activity_querendingdan_listview_item_txtcount);
			holder.txt_summoney=(TextView) view.findViewById(R.id.d2_activity_querendingdan_listview_item_txtsummoney);
			holder.listview=(ListViewForScrollView) view.findViewById(R.id.d2_activity_querendingdan_listview_item_listview);
			holder.txt_peisongfangshi=(TextView) view.findViewById(R.id.d2_activity_querendingdan_listview_item_txtpeisongfangshi);
			holder.et=(EditText) view.findViewById(R.id.d2_activity_querendingdan_listview_item_et);
			// The saved message is restored only when the holder is built, from the map that the
			// watcher fills.
			if(DataConstants.MAIJIALY.get(position)!=null){
				holder.et.setText(DataConstants.MAIJIALY.get(position));
			}

			class  MyTextWatcher implements TextWatcher{
				private  ViewHolder mHolder;
				public MyTextWatcher(ViewHolder holder) {
					mHolder = holder;
				}
				public void beforeTextChanged(CharSequence s, int start, int count,
											  int after) {

				}
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}
				public void afterTextChanged(Editable s) {
					// The message is written to both the array and the map under the row position,
					// so the text can be restored when the row is rebuilt and both stores hold the
					// same value.
					DataConstants.MAIJIALIUYAN[position]= s.toString();
					DataConstants.MAIJIALY.put(position, s.toString());
					ToolsUtil.print("----", "after"+position);
				}
			}

			MyTextWatcher textWatcher=new MyTextWatcher(holder);
			holder.et.addTextChangedListener(textWatcher);

			view.setTag(holder);
		}

		D2_GouWuCheQueRenDingDan dingdanshop=list.get(position);
		holder.txt_shopname.setText(dingdanshop.getShop_name());
		holder.txt_count.setText("共"+dingdanshop.getProductlist().size()+"件商品");
		totalMoney=0;
		// Sums price times quantity, each parsed from a string. For example, items at "12.5" x "2"
		// and "3" x "1" give 28.0. A non-numeric string throws NumberFormatException.
		for (int i = 0; i < dingdanshop.getProductlist().size(); i++) {
			totalMoney+= Double.parseDouble(dingdanshop.getProductlist().get(i).getPrice())*Double.parseDouble(dingdanshop.getProductlist().get(i).getNumber());
		}


		// The picker gets the row position and the row's total label, so the chosen freight is
		// applied to that row.
		holder.txt_peisongfangshi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				simpleDialog(position,v,holder.txt_summoney,totalMoney);
			}
		});

		ArrayList<D2_1_GWCQueRenDingDanProduct> list2=dingdanshop.getProductlist();
		D2_QueRenDingDanShouCartAdapter adapter=new D2_QueRenDingDanShouCartAdapter(mContext,list2);
		holder.listview.setAdapter(adapter);

		// Shows the product total plus this row's freight; while no choice has been made, the else
		// branch below rewrites the label without freight.
		holder.txt_summoney.setText("￥"+ (totalMoney+jiage[position]));
		int i;
		double yunfei=0;
		// After the first choice, the grand total is rebuilt from scratch on every bind. For
		// example, an activity total of 100 with freights 8 and 5 on two rows gives "￥113.00".
		// peisong only counts rows and is reset to 0 afterwards.
		if(biaoshi!=0){
			for (i=0;i<list.size();i++){
				if(peisongfangshi[i]!=null){
					peisong++;
					yunfei=yunfei+jiage[i];
				}
			}

			double jg= D2_QueRenDingDanActivity.totalMoney+yunfei;

			String result=String.format("%.2f", jg);

			D2_QueRenDingDanActivity.txt_totalprice.setText("￥"+result);
			peisong=0;
		}else {
			holder.txt_summoney.setText("￥"+totalMoney);
		}

		return view;
	}

	/**
	 * 自定义一个单选dialog
	 */
	private void simpleDialog(final int position,final View texView, final TextView textview2, final double totalMoney) {
		singleSelectedId = -1;
		ArrayList<String> list1=new ArrayList<>();
		for (int i = 0; i < items.length; i++) {
			list1.add(items[i]);
		}
		final SingleChoiceDialog builder = new SingleChoiceDialog(mContext,list1);
		builder.setTitle("选择配送方式");
		builder.setOnOKButtonListener(new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The dialog index is 0-based, and adding 1 gives the stored code, so the second
				// option is saved as "2".
				singleSelectedId = builder.getSelectItem()+1;
				DataConstants.PEISONGFANGSHI[position]=singleSelectedId+"";//记录商家的配送方式
				if(texView instanceof TextView){
					((TextView)texView).setText(""+ items[builder.getSelectItem()]);
					if (items[builder.getSelectItem()].equals("物流配送")){
						peisongfangshi[position]=items[builder.getSelectItem()];
						// Freight is read from the shop's first product only. The label is set
						// without the currency sign until a later getView rewrites it.
						jiage[position]= Double.parseDouble(list.get(position).getProductlist().get(0).getLogistics_freight());
						textview2.setText((totalMoney+Double.parseDouble(list.get(position).getProductlist().get(0).getLogistics_freight()))+"");
						ToolsUtil.print("----", "11111111 ==============   position ====" + position );
						notifyDataSetChanged();
					}else if (items[builder.getSelectItem()].equals("同城配送")){
						peisongfangshi[position]=items[builder.getSelectItem()];
						jiage[position]= Double.parseDouble(list.get(position).getProductlist().get(0).getCity_freight());
						textview2.setText((totalMoney+Double.parseDouble(list.get(position).getProductlist().get(0).getCity_freight()))+"");
						ToolsUtil.print("----", "11111111 ==============   position ====" + position );
						notifyDataSetChanged();
					}else {
						// Any other option clears the row's marker and freight, so the row drops
						// out of the grand total.
						peisongfangshi[position]=null;
						jiage[position]=0;
						textview2.setText(totalMoney+"");
						ToolsUtil.print("----", "22222 ==============   position ====" + position );
						notifyDataSetChanged();
					}
					// From here on, getView recomputes the grand total on every bind.
					biaoshi=1;
				}
			}

		});
		// Cancelling leaves the previously recorded method and freight unchanged.
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
		builder.show();
	}


	/**
	 * Cached child views of one shop row, stored as the row view's tag.
	 */
	class ViewHolder{
		TextView txt_shopname;
		TextView txt_count;
		TextView txt_summoney;
		ListViewForScrollView listview;
		TextView txt_peisongfangshi;
		EditText et;
	}
}
