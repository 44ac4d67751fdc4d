/*
 * Builds an order from either one product or a set of cart entries, submits it and then pays for
 * it. onCreate wires the list, reads the intent's "tag" and starts requests whose replies arrive
 * in mHandler: the product detail or the grouped cart data fills the list and the totals, and the
 * address list picks the default address. A tap on the confirm view checks that a payment button,
 * a delivery method from DataConstants and an address_id are set. It then assembles the order JSON
 * by hand, using unquote to turn nested strings into real arrays, and sends it. The reply either
 * shows a message, ends a wallet payment, or starts PaymentActivity, whose result comes back
 * through onActivityResult.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pingplusplus.android.PaymentActivity;
import com.ixvafen.zhongshuojiaoyu.adapters.D2_QueRenDingDanShopAdapter;
import com.ixvafen.zhongshuojiaoyu.adapters.D2_SingleQueRenDingDanAdapter;
import com.ixvafen.zhongshuojiaoyu.custome.ListViewForScrollView;
import com.ixvafen.zhongshuojiaoyu.entity.C1_Item;
import com.ixvafen.zhongshuojiaoyu.entity.D2_GouWuCheQueRenDingDan;
import com.ixvafen.zhongshuojiaoyu.entity.E2_1_ShouHuoDiZhi;
import com.ixvafen.zhongshuojiaoyu.global.DataConstants;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;
import com.ixvafen.zhongshuojiaoyu.utils.ToolsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 *备注：确定订单
 */
public class D2_QueRenDingDanActivity extends BaseActivity {
    /**
     * The activity itself, used as the Context for toasts, intents, adapters and DataParser
     * requests.
     */
    private Context mContext = this;
    private LinearLayout ll_tianjiashouhuodizhi;//添加收货地址
    private TextView txt_tianjiashouhuodizhi;
    private ImageView img_tianjiashouhuodizhi;
    /**
     * Holds the chosen address; it is hidden until an address is known, and it swaps visibility
     * with ll_tianjiashouhuodizhi whenever one is set.
     */
    private RelativeLayout rl;
    private TextView txt_name;//姓名
    private TextView txt_mobile;//手机号
    private TextView txt_dizhi;//收货地址
    private RadioGroup radiogroup;//付款方式
    private RadioButton rb_qianbao, rb_zhifubao, rb_weixin;
    private TextView txt_querendingdan;//确认订单

    private String shop_id;
    /**
     * Static, so one value is shared by every instance; initData sets it from the intent only in
     * the single case.
     */
    public static String production_id;
    /**
     * Kept as text; the 12289 case parses it with Double.parseDouble for the shown total.
     */
    public static String specs_price;
    public static String specs;
    /**
     * Index into the product's spec list, held as text; onClick parses it to pick specs_id, so "2"
     * selects the third entry of getSpecslist().
     */
    public static String cur;
    /**
     * A static field holding a view: initData sets it and mHandler writes the total into it.
     */
    public static TextView txt_totalprice;//总价格

    /**
     * Filled from the 20483 reply with addAll and never cleared here.
     */
    ArrayList<E2_1_ShouHuoDiZhi> shouhuolist = new ArrayList<E2_1_ShouHuoDiZhi>();
    /**
     * Null until a default address arrives in mHandler or the picker returns one; both order
     * branches refuse to send without it.
     */
    private String address_id;
    /**
     * Shared counter: the many branch counts shops without a delivery method into it and sets it
     * back to 0, while the single branch only sends when it is 0.
     */
    private int peisong = 0;
    private int dingdan_bs = 0;

    private ListViewForScrollView listview;
    private D2_QueRenDingDanShopAdapter adapter;
    private ArrayList<D2_GouWuCheQueRenDingDan> listMany;
    private ArrayList<String> shopcart_id;//购物车id
    private ArrayList<C1_Item> listSingle;
    private D2_SingleQueRenDingDanAdapter singleAdapter;

    private ProgressDialog progressDialog;
    /**
     * 0 until the confirm tap maps rb_qianbao, rb_zhifubao and rb_weixin to 1, 2 and 3; it is sent
     * as pay_method and read again when the reply arrives.
     */
    private int curPosition = 0;   //现在支付的标志，微信，支付宝或钱包
    /**
     * Static; recomputed from zero on each 16385 message.
     */
    public static double totalMoney;
    public static TextView txt_totalnum;//共几件商品
    /**
     * Only "single" and "many" start a request or build an order; any other value leaves the
     * screen without items.
     */
    public static String tag;//表示是否是点击立即购买 还是点击  跳转到   确认页面

    /**
     * The progress dialog opened here is closed by the 16385 or 12289 reply. initListView runs
     * first because initData may set an adapter on listview. initShouhuodizhi runs last because
     * its reply writes into views that initData looks up.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d2_activity_querendingdan);
        progressDialog = ProgressDialog.show(this, "", "正在加载...");
        progressDialog.setCancelable(true);

        initTitleData();
        initListView();
        initData();
        initShouhuodizhi();
    }

    /**
     * Reads the intent extras for the chosen mode, fires the matching request and then looks up
     * the order views; the replies are handled in mHandler.
     */
    public void initData() {
        tag = getIntent().getStringExtra("tag");
        if (tag.equals("single")) {
            production_id = getIntent().getStringExtra("production_id");
            specs = getIntent().getStringExtra("specs");
            specs_price = getIntent().getStringExtra("specsprice");
            ToolsUtil.print("----", "商品价格123==" + specs_price);
            cur = getIntent().getStringExtra("curPosition");
            // Created empty here; the 12289 case of mHandler appends the product and notifies
            // singleAdapter.
            listSingle = new ArrayList<>();

            Map<String, String> map = new HashMap<>();
            map.put("production_id", production_id);
            String json = JsonUtils.toJson(map);
            // Asks for this product's detail; the handler's 12289 case expects an ArrayList of
            // C1_Item back.
            DataParser.getShangChengCategories(mContext, 0, HttpUtils.getProductsDetail(json), null, mHandler);
            // Replaces the D2_QueRenDingDanShopAdapter that initListView set on the same listview.
            singleAdapter = new D2_SingleQueRenDingDanAdapter(mContext, listSingle, specs, specs_price);
            listview.setAdapter(singleAdapter);
        } else {
            if (tag.equals("many")) {
                shopcart_id = new ArrayList<>();
                shopcart_id.addAll(getIntent().getStringArrayListExtra("shopcart_id"));

                ToolsUtil.print("----", "gouwuche" + getIntent().getStringArrayListExtra("shopcart_id"));
                ToolsUtil.print("----", "gouwuche  shopcart_id" + shopcart_id.size());
                StringBuilder strBuilder = new StringBuilder();
                // Joins the ids with commas, so for ["7", "9"] the builder holds "7,9," and the
                // trailing comma is cut next.
                for (int i = 0; i < shopcart_id.size(); i++) {
                    String shopcartid = shopcart_id.get(i);
                    strBuilder.append(shopcartid + ",");
                }

                String str = strBuilder.toString();
                // Cuts at the last comma, so "7,9," becomes "7,9"; this relies on at least one id,
                // since an empty builder has no comma.
                str = str.substring(0, str.lastIndexOf(","));

                Map<String, String> map = new HashMap<>();//获取订单信息
                map.put("shopcart_id", str);
                String json = JsonUtils.toJson(map);
                // The grouped order data is expected in the 16385 case of mHandler, which fills
                // listMany and the totals.
                DataParser.getConfirmOrder(mContext, 0, HttpUtils.getConfirmOrder(json), null, mHandler);

            }
        }
        ll_tianjiashouhuodizhi = (LinearLayout) findViewById(R.id.d2_activity_querendingdan_xuanzeshouhuodizhi);
        // Same view id as txt_dizhi below, so both fields refer to one TextView that shows the
        // formatted address.
        txt_tianjiashouhuodizhi = (TextView) findViewById(R.id.e2_1_activity_shuoshuodizhi_listview_item_txtdizhi);
        img_tianjiashouhuodizhi = (ImageView) findViewById(R.id.d2_activity_querendingdan_imgxuanzeshouhuodizhi);
        // Starting state: the add-address row and its icon are visible, and the address block rl
        // stays hidden until an address is set.
        img_tianjiashouhuodizhi.setVisibility(View.VISIBLE);
        rl = (RelativeLayout) findViewById(R.id.e2_1_activity_shuoshuodizhi_listview_item_rl);
        rl.setVisibility(View.GONE);
        txt_name = (TextView) findViewById(R.id.e2_1_activity_shuoshuodizhi_listview_item_txtname);
        txt_mobile = (TextView) findViewById(R.id.e2_1_activity_shuoshuodizhi_listview_item_txtshoujihao);
        txt_dizhi = (TextView) findViewById(R.id.e2_1_activity_shuoshuodizhi_listview_item_txtdizhi);
        radiogroup = (RadioGroup) findViewById(R.id.d2_activity_querendingdan_radiogroup);
        rb_qianbao = (RadioButton) findViewById(R.id.d2_activity_querendingdan_rbqianbao);
        rb_zhifubao = (RadioButton) findViewById(R.id.d2_activity_querendingdan_rbzhifubao);
        rb_weixin = (RadioButton) findViewById(R.id.d2_activity_querendingdan_rbweixin);
        txt_querendingdan = (TextView) findViewById(R.id.d2_activity_querendingdan_txtquerendingdan);
        txt_totalprice = (TextView) findViewById(R.id.d2_activity_querendingdan_txtsumprice);
        txt_totalnum = (TextView) findViewById(R.id.d2_activity_querendingdan_txtgongjishangpin);
        // onClick handles the ids of both views: one opens the address picker, the other places
        // the order.
        setListener(ll_tianjiashouhuodizhi, txt_querendingdan);

    }

    /**
     * Requests the member's addresses; the 20483 case of mHandler picks the default one.
     */
    public void initShouhuodizhi() {
        Map<String, String> map = new HashMap<>();
        map.put("member_id", getSharedPreferenceValue("member_id"));
        String json = JsonUtils.toJson(map);
        DataParser.getAddresses(mContext, 0, HttpUtils.getAddresses(json), null, mHandler);
    }

    public void initListView() {
        listview = (ListViewForScrollView) findViewById(R.id.d2_activity_querendingdan_listview);

        listMany = new ArrayList<>();
        // Adapter over listMany, which stays empty until the 16385 reply arrives.
        adapter = new D2_QueRenDingDanShopAdapter(mContext, listMany);
        listview.setAdapter(adapter);//listview的 item

    }

    public void initTitleData() {
        setTitleContent(R.drawable.fanhui, 0, R.string.querendingdan);
        mLeftBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
            case R.id.d2_activity_querendingdan_xuanzeshouhuodizhi:
                Intent itshdz = new Intent();
                itshdz.setClass(mContext, D2_1_BianJiShouHuoDiZhiActivity.class);
                // Request code 0; onActivityResult takes the picked address when the result code
                // is 1, without checking the request code.
                startActivityForResult(itshdz, 0);
                break;
            case R.id.e2_1_activity_shuoshuodizhi_listview_item_rl:
                Intent itshdz1 = new Intent();
                itshdz1.setClass(mContext, D2_1_BianJiShouHuoDiZhiActivity.class);
                startActivityForResult(itshdz1, 0);
                break;
            case R.id.d2_activity_querendingdan_txtquerendingdan:
                // The first checked button wins. With none checked, curPosition keeps its earlier
                // value, which is 0 on a fresh screen.
                if (rb_qianbao.isChecked()) {
                    curPosition = 1;
                } else if (rb_zhifubao.isChecked()) {
                    curPosition = 2;
                } else if (rb_weixin.isChecked()) {
                    curPosition = 3;
                }
                if (curPosition != 0) {

                    if (tag.equals("single")) {
                        // D2_DINGDANPEISONG of -1 means no delivery method has been chosen;
                        // onDestroy puts it back to -1. The order is only sent when a method is
                        // set (peisong stays 0 here, so the tap after choosing one places it).
                        if (DataConstants.D2_DINGDANPEISONG == -1) {
                            Toast.makeText(mContext, "请选择配送方式", Toast.LENGTH_SHORT).show();
                        } else if (peisong == 0) {
                            if (address_id != null) {
                                StringBuilder strNew = new StringBuilder();
                                // Takes the shop from the first product; listSingle is filled only
                                // after the 12289 reply, so this expects that reply to have come.
                                shop_id = listSingle.get(0).getShop_id();

                                Map<String, String> map = new HashMap<>();
                                map.put("member_id", getSharedPreferenceValue("member_id"));
                                // pay_method is curPosition as text, for example "2" for
                                // rb_zhifubao; pay_status is always "0" and the wallet password is
                                // empty.
                                map.put("pay_method", curPosition + "");
                                map.put("pay_status", "0");
                                map.put("wallet_password", "");

                                // strNew holds the orderlist array: "[" now, this shop's object
                                // next and "]" last, so the list always has exactly one shop.
                                strNew.append("[");
                                Map<String, String> map2 = new HashMap<>();
                                map2.put("shop_id", shop_id + "");
                                map2.put("address_id", address_id + "");
                                map2.put("leave_word", DataConstants.D2_DINGDANLIUYAN + "");
                                // The delivery method and the message come from shared
                                // DataConstants values, not from this screen's views.
                                map2.put("shipping_method", DataConstants.D2_DINGDANPEISONG + "");
                                ToolsUtil.print("----", "leava_word============     "+    DataConstants.D2_DINGDANLIUYAN);
                                String str = null;
                                // Each pass overwrites str, so the array gets the JSON of the last
                                // item in listSingle.
                                for (int i = 0; i < listSingle.size(); i++) {
                                    Map<String, String> map3 = new HashMap<>();
                                    map3.put("production_id", listSingle.get(i).getProduction_id());
                                    // cur picks the spec: with cur "1", the specs_id of the item's
                                    // second spec is sent.
                                    map3.put("specs_id", listSingle.get(i).getSpecslist().get(Integer.parseInt(cur)).getSpecs_id());
                                    // The count is fixed at 1 for a direct purchase.
                                    map3.put("production_count",1+"");
                                    str = JsonUtils.toJson(map3);
                                }
                                StringBuilder str1 = new StringBuilder();
                                str1.append("[").append(str).append("]");
                                str = str1.toString();
                                // Stored as a string here; unquote below turns it into a real
                                // array, so "production_info":"[{...}]" becomes
                                // "production_info":[{...}].
                                map2.put("production_info",str);
                                String json2 = JsonUtils.toJson(map2);//商品字段

                                // 去掉 production_info 数组两侧的引号
                                str=unquote(json2, "production_info");

                                strNew.append(str);
                                String str2 = strNew.toString();
                                str2=new StringBuilder().append(str2).append("]").toString();
                                // The final body looks like
                                // {"member_id":…,"pay_method":"2","pay_status":"0","wallet_password":"","orderlist":[{"shop_id":…,"address_id":…,"leave_word":…,"shipping_method":…,"production_info":[…]}]},
                                // with key order following HashMap and not fixed.
                                map.put("orderlist", str2);
                                String json = JsonUtils.toJson(map);
                                ToolsUtil.print("----", "json ===============" + json);

                                // Same unquoting as for production_info, one level up.
                                json=unquote(json, "orderlist");
                                // The dialog is closed in mHandler's 12291 case, or in
                                // onActivityResult after a payment screen.
                                progressDialog.show();
                                // Uri.encode percent-encodes the JSON, escaping quotes, braces and
                                // commas, before it goes to HttpUtils.addOrder; the reply is
                                // handled in mHandler.
                                DataParser.getAddOrder(mContext, 1, HttpUtils.addOrder(Uri.encode(json)), null, mHandler);//添加订单（接口）

                            } else {
                                Toast.makeText(mContext, "请选择收货地址", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(mContext, "请选择配送方式", Toast.LENGTH_SHORT).show();
                            peisong = 0;
                        }
                    } else if (tag.equals("many")) {
                        // Each pass over the shops does one of three things: it stops on a missing
                        // delivery method, sends the whole order and stops, or shows the address
                        // toast and moves on.
                        for (int i = 0; i < listMany.size(); i++) {
                            // Counts shops whose PEISONGFANGSHI slot is still null; slots are
                            // matched to listMany by index, so shop 0 uses slot 0.
                            for (int j =0; j < listMany.size();j++){
                                if(DataConstants.PEISONGFANGSHI[j] ==null){
                                    peisong++;
                                }
                            }if (peisong!= 0){
                                // Any null slot blocks the order; peisong is reset so that the
                                // next tap counts afresh.
                                Toast.makeText(mContext, "请选择配送方式", Toast.LENGTH_SHORT).show();
                                peisong=0;
                                break;}
                            else if (address_id != null) {
                                StringBuilder strNew = new StringBuilder();
                                shop_id = listMany.get(i).getShop_id();
                                Map<String, String> map = new HashMap<>();
                                map.put("member_id", getSharedPreferenceValue("member_id"));
                                map.put("pay_method", curPosition + "");
                                map.put("pay_status", "0");
                                map.put("wallet_password", "");

                                strNew = strNew.append("[");
                                // Builds one orderlist entry per shop, each with its own leave
                                // word, delivery method and product array.
                                for (int i1 = 0; i1 < listMany.size(); i1++) {

                                    Map<String, String> map2 = new HashMap<>();

                                    map2.put("shop_id", listMany.get(i1).getShop_id() + "");
                                    map2.put("address_id", address_id + "");

                                    // MAIJIALY is read by shop index, so it needs an entry for
                                    // every shop in listMany.
                                    map2.put("leave_word", DataConstants.MAIJIALY.get(i1));
                                    map2.put("shipping_method", DataConstants.PEISONGFANGSHI[i1]);
                                    ToolsUtil.print("----", "订单留言" + DataConstants.MAIJIALY.get(i1));
                                    StringBuilder str = new StringBuilder();
                                    str = str.append("[");
                                    // Each product adds its
                                    // {"production_id","specs_id","production_count"} object
                                    // followed by a comma.
                                    for (int j = 0; j < listMany.get(i1).getProductlist().size(); j++) {
                                        Map<String, String> map3 = new HashMap<>();
                                        map3.put("production_id", listMany.get(i1).getProductlist().get(j).getProduction_id());
                                        map3.put("specs_id", listMany.get(i1).getProductlist().get(j).getSpecs_id());
                                        map3.put("production_count", listMany.get(i1).getProductlist().get(j).getNumber() + "");
                                        String str1 = JsonUtils.toJson(map3);
                                        str.append(str1).append(",");
                                    }
                                    str.toString();
                                    // Drops the trailing "}," and the next lines add "}]" back:
                                    // "[{a},{b}," becomes "[{a},{b" and then "[{a},{b}]". This
                                    // assumes at least one product, since "[" alone has no comma.
                                    String str1 = str.substring(0, str.lastIndexOf(",") - 1);
                                    StringBuilder str2 = new StringBuilder();
                                    str2.append(str1);
                                    str2.append("}");
                                    str1=str2.append("]").toString();
                                    map2.put("production_info",str1);
                                    String json2 = JsonUtils.toJson(map2);//商品字段

                                    // Unquotes this shop's production_info array before it is
                                    // appended to orderlist, as in the single-item branch.
                                    str1=unquote(json2, "production_info");

                                    strNew.append(str1).append(",");


                                }
                                strNew.toString();
                                // Same trim for the shop list: "[{shopA},{shopB}," ends as
                                // "[{shopA},{shopB}]". It works because every entry from unquote
                                // ends with "}".
                                String str2 = strNew.substring(0, strNew.lastIndexOf(",") - 1);
                                StringBuilder str3 = new StringBuilder();
                                str3.append(str2);
                                str3.append("}");
                                str2=str3.append("]").toString();
                                ToolsUtil.print("----", "str2 ==============  " + str2);
                                map.put("orderlist", str2);
                                String json = JsonUtils.toJson(map);
                                ToolsUtil.print("----", "json Final ==============  " + json);
                                // Turns orderlist from a string into the array built above, so the
                                // request carries nested JSON rather than escaped text.
                                json=unquote(json, "orderlist");

                                progressDialog.show();
                                // Same request as in the single branch, with its reply handled in
                                // mHandler.
                                DataParser.getAddOrder(mContext, 1, HttpUtils.addOrder(Uri.encode(json)), null, mHandler);//添加订单（接口）
                                // One request carries every shop, so the order is placed once.
                                break;
                            } else {
                                Toast.makeText(mContext, "请选择收货地址", Toast.LENGTH_SHORT).show();
                            }


                        }
                    }

                } else {
                    Toast.makeText(mContext, "请先选择支付方式", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 is the address picker's answer; it shows the address block and stores
        // address_id for the next confirm tap.
        if (resultCode == 1) {
            ll_tianjiashouhuodizhi.setVisibility(View.GONE);
            rl.setVisibility(View.VISIBLE);
            txt_tianjiashouhuodizhi.setText(data.getStringExtra("dizhi"));
            String mobile = data.getStringExtra("mobile");
            String name = data.getStringExtra("name");
            address_id = data.getStringExtra("address_id");
            txt_name.setText(name);
            txt_mobile.setText(mobile);
            // From now on, a tap on the address block reaches onClick's rl case, which opens the
            // picker again.
            rl.setOnClickListener(this);
        }
        // Request code 1 is the PaymentActivity launch from mHandler; its result extras carry
        // pay_result, error_msg and extra_msg.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            progressDialog.dismiss();
            String result = data.getExtras().getString("pay_result");
            String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
            String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息

            // The raw pay_result text is shown; only "success" closes the screen, and any other
            // value leaves it open.
            Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();
            if (result.equals("success")) {
                finish();
            }
        }
    }

    /**
     * Joins the title with each non-empty message on its own line, so ("Paid", "", "ok") gives
     * "Paid\nok", and shows the text in an alert whose single OK button only dismisses it.
     */
    public void showMsg(String title, String msg1, String msg2) {
        String str = title;
        if (null != msg1 && msg1.length() != 0) {
            str += "\n" + msg1;
        }
        if (null != msg2 && msg2.length() != 0) {
            str += "\n" + msg2;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(str);
        builder.setTitle("提示");
        builder.setPositiveButton("OK", null);
        builder.create().show();
    }

    /**
     * Created while the activity is constructed, so it runs on the main thread; it dispatches
     * request results on msg.what.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 16385://确认订单信息
                    progressDialog.dismiss();
                    ArrayList<D2_GouWuCheQueRenDingDan> item = (ArrayList<D2_GouWuCheQueRenDingDan>) msg.obj;
                    // The items are appended, so a second reply would add its shops again, and the
                    // totals below would include them.
                    listMany.addAll(item);
                    adapter.notifyDataSetChanged();
                    //计算总价格;
                    totalMoney = 0;
                    int totalnum = 0;
                    for (int i = 0; i < listMany.size(); i++) {
                        for (int j = 0; j < listMany.get(i).getProductlist().size(); j++) {
                            totalMoney = totalMoney + (Double.parseDouble(listMany.get(i).getProductlist().get(j).getPrice()) * Double.parseDouble(listMany.get(i).getProductlist().get(j).getNumber()));

                        }
                        // Counts product entries, not quantities: two products with number 3 each
                        // count as 2.
                        totalnum += listMany.get(i).getProductlist().size();
                    }
                    // Printed through Double's toString, so 28.0 shows as "￥28.0".
                    txt_totalprice.setText("￥" + totalMoney);
                    txt_totalnum.setText("共" + totalnum + "件商品");
                    break;
                case 12289://商品详情
                    progressDialog.dismiss();
                    ArrayList<C1_Item> listItem = (ArrayList<C1_Item>) msg.obj;
                    listSingle.addAll(listItem);
                    singleAdapter.notifyDataSetChanged();
                    // The single total is the spec price alone, matching the fixed count of 1 sent
                    // in the order.
                    double spec = Double.parseDouble(specs_price);
                    ToolsUtil.print("----", "" + spec);
                    txt_totalprice.setText("￥" + Double.parseDouble(specs_price));
                    break;
                case 20483://收货地址
                    ArrayList<E2_1_ShouHuoDiZhi> list = (ArrayList<E2_1_ShouHuoDiZhi>) msg.obj;
                    shouhuolist.addAll(list);
                    // Every address whose is_default is "1" is written to the views in turn, so
                    // the last such entry decides address_id; with none, the add-address row stays
                    // visible.
                    for (int i = 0; i < shouhuolist.size(); i++) {
                        if (shouhuolist.get(i).getIs_default().equals("1")) {
                            ll_tianjiashouhuodizhi.setVisibility(View.GONE);
                            rl.setVisibility(View.VISIBLE);
                            // Builds the text from province, city, area and street. An empty city
                            // drops both the city and area parts, and an empty area drops only the
                            // area part.
                            if (!TextUtils.isEmpty(shouhuolist.get(i).getCity_name())) {
                                if (!TextUtils.isEmpty(shouhuolist.get(i).getArea_name())) {
                                    txt_tianjiashouhuodizhi.setText(shouhuolist.get(i).getProvince_name() + "省" + shouhuolist.get(i).getCity_name() + "市" + shouhuolist.get(i).getArea_name() + "区" + shouhuolist.get(i).getAddress());
                                } else {
                                    txt_tianjiashouhuodizhi.setText(shouhuolist.get(i).getProvince_name() + "省" + shouhuolist.get(i).getCity_name() + "市" + shouhuolist.get(i).getAddress());
                                }
                            } else {
                                txt_tianjiashouhuodizhi.setText(shouhuolist.get(i).getProvince_name() + "省" + shouhuolist.get(i).getAddress());
                            }
                            String mobile = shouhuolist.get(i).getMobile();
                            String name = shouhuolist.get(i).getConsignee();
                            address_id = shouhuolist.get(i).getAddress_id();
                            txt_name.setText(name);
                            txt_mobile.setText(mobile);
                            // Opens the same picker as onClick does, so the result returns through
                            // onActivityResult with request code 0.
                            rl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent itshdz = new Intent();
                                    itshdz.setClass(mContext, D2_1_BianJiShouHuoDiZhiActivity.class);
                                    startActivityForResult(itshdz, 0);
                                }
                            });
                        }
                    }
                    break;
                case 12291://支付回调
                    int responseCode0 = msg.arg1;
                    String responseContent = (String) msg.obj;
                    // A refused order (arg1 0) carries the server's message, which is shown. The
                    // wallet (1) is charged on the server, and a reply of "[]" is read as
                    // success. Every other method gets a charge object back, which is handed to
                    // PaymentActivity under request code 1. Its result is handled in
                    // onActivityResult.
                    if (responseCode0 != 1) {
                        progressDialog.dismiss();
                        Toast.makeText(mContext, responseContent, Toast.LENGTH_SHORT).show();
                    } else if (curPosition != 1) {
                        Intent it = new Intent(D2_QueRenDingDanActivity.this, PaymentActivity.class);
                        // 要运行PaymentActivity，需要把它的ComponentName传到Intent中
                        String packageName = getPackageName();
                        // setComponent overrides the class given to the constructor, so the intent
                        // starts the activity named packageName + ".wxapi.WXPayEntryActivity"
                        // inside this app.
                        ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
                        it.setComponent(componentName);
                        // The server reply is passed on unchanged as the charge.
                        it.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", responseContent);
                        startActivityForResult(it, 1);
                    } else {
                        progressDialog.dismiss();
                        if (responseContent.equals("[]")) {
                            Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }else{
                            Toast.makeText(mContext, responseContent, Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * json with the string field key, which holds JSON text, put in as that JSON itself; Gson
     * keeps the escaping of every other field.
     */
    private static String unquote(String json, String key) {
        // Parses the outer object, replaces the string under key with the JSON parsed from it, and
        // prints the result; the key must hold a string of valid JSON, or parsing throws.
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        object.add(key, JsonParser.parseString(object.get(key).getAsString()));
        return object.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DataParser.cancel(mContext);
        System.gc();
        // These shared values, and each shop's, are reset so that the next order screen starts
        // with no delivery method and an empty message.
        DataConstants.D2_DINGDANPEISONG=-1;
        DataConstants.D2_DINGDANLIUYAN="";
        // Fresh arrays of 100 null slots, which the many-branch check in onClick counts as shops
        // without a delivery method.
        DataConstants.PEISONGFANGSHI=new String[100];
        DataConstants.MAIJIALIUYAN=new String[100];
        // MAIJIALY is cleared in place rather than replaced, so any other holder of the same list
        // sees it empty.
        DataConstants.MAIJIALY.clear();
    }
}
