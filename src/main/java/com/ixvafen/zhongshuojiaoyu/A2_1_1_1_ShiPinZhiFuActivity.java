/*
 * Takes a price and video id from the launching intent, lets the user pick one of two radio
 * options, and posts a payment-record request whose reply arrives through mHandler. The handler
 * either shows a failure toast or passes the returned charge string to the payment SDK's
 * PaymentActivity with request code 1. onActivityResult then reads "pay_result", toasts the
 * outcome and stores "shipinstate" as "1" on success or "0" otherwise. One ProgressDialog is
 * shared: it is shown briefly on create, shown again on submit, and dismissed on failure or on an
 * OK result.
 */
package com.ixvafen.zhongshuojiaoyu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.pingplusplus.android.PaymentActivity;
import com.ixvafen.zhongshuojiaoyu.net.DataParser;
import com.ixvafen.zhongshuojiaoyu.utils.HttpUtils;
import com.ixvafen.zhongshuojiaoyu.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频支付
 */
public class A2_1_1_1_ShiPinZhiFuActivity extends BaseActivity {

    private RadioGroup rg;
    private RadioButton rb_zhifubao, rb_weixin;
    private String price, video_id, pay_channel;
    private ProgressDialog progressDialog;
    private Context mContext = this;
    private TextView txt_zhifu, txt_price;
    /**
     * Created during construction on the main thread, so messages posted by the network layer are
     * handled on the UI thread, where starting an activity and showing toasts is allowed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Only messages with this what value are acted on; any other message falls through
                // and is ignored.
                case 8229:
                    String charge = (String) msg.obj;
                    // This exact string is an in-band failure marker; any other string is treated
                    // as a charge payload and forwarded unchanged.
                    if (charge.equals("支付失败")) {
                        progressDialog.dismiss();
                        Toast.makeText(mContext, charge, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    Intent intent = new Intent(A2_1_1_1_ShiPinZhiFuActivity.this,
                            PaymentActivity.class);
                    // The extra key must be exactly this string for PaymentActivity to find the
                    // charge.
                    intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE",
                            charge);
                    // Request code 1 must match the check at the top of onActivityResult, or the
                    // payment result is silently dropped.
                    startActivityForResult(intent, 1);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a2_1_1_1_activity_shipinzhifu);
        price = getIntent().getStringExtra("price");
        video_id = getIntent().getStringExtra("video_id");
        rg = (RadioGroup) findViewById(R.id.a2_1_1_1_activity_shipinzhifu_rg);
        rb_zhifubao = (RadioButton) findViewById(R.id.a2_1_1_1_activity_shipinzhifu_rbzhifubao);
        rb_weixin = (RadioButton) findViewById(R.id.a2_1_1_1_activity_shipinzhifu_rbweixin);
        txt_zhifu = (TextView) findViewById(R.id.a2_1_1_1_activity_shipinzhifu_txtzhifu);
        txt_price = (TextView) findViewById(R.id.a2_1_1_1_activity_shipinzhifu_txtprice);
        // Shows the same extra stored in price, unformatted.
        txt_price.setText(getIntent().getStringExtra("price"));
        txt_zhifu.setOnClickListener(this);
        initTitleData();
        // The dialog is dismissed by a background thread after about 500 ms, so the screen shows a
        // short loading state before the user can act.
        progressDialog = ProgressDialog.show(this, "", "正在加载...");
        new Thread() {
            public void run() {
                try {
                    sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                progressDialog.dismiss();
            }
        }.start();
        // Applied to the dialog that is already visible, so the back key can close it both during
        // the startup delay and while the payment request runs.
        progressDialog.setCancelable(true);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results with any other request code, or with a result code other than RESULT_OK, leave
        // the dialog and the stored state unchanged.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                progressDialog.dismiss();
                String result = data.getExtras().getString("pay_result");


                /* 处理返回值
                 * "success" - payment succeed
                 * "fail"    - payment failed
                 * "cancel"  - user canceld
                 * "invalid" - payment plugin not installed
                 */

                data.getExtras().getString("error_msg");
                data.getExtras().getString("extra_msg");

                // An unrecognized pay_result matches none of the branches, so no toast appears and
                // "shipinstate" is not written.
                if (result.equals("success")) {
                    // 支付成功后，推荐在服务端主动通过查询订单接口验证订单状态
                    Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                    // Only success finishes the screen; the other outcomes store "0" and keep it
                    // open so the user can choose again.
                    putSharedPreferenceValue("shipinstate","1");
                    finish();
                } else if (result.equals("fail")) {
                    Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                    putSharedPreferenceValue("shipinstate","0");
                } else if (result.equals("cancel")) {
                    Toast.makeText(mContext, "取消支付", Toast.LENGTH_SHORT).show();
                    putSharedPreferenceValue("shipinstate","0");
                } else if (result.equals("invalid")) {
                    Toast.makeText(mContext, "没有相关客户端", Toast.LENGTH_SHORT).show();
                    putSharedPreferenceValue("shipinstate","0");
                }
            }
        }
    }

    /**
     * Joins the title with each non-empty message on its own line; for example title "A", msg1
     * null and msg2 "B" give "A\nB". The dialog title is fixed, and the OK button has no listener,
     * so it only closes the dialog.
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

    public void initTitleData() {
        setTitleContent(R.drawable.fanhui, 0, R.string.shipinzhifu);
        // The left button is handled in onClick under left_btn, which finishes the screen.
        mLeftBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.a2_1_1_1_activity_shipinzhifu_txtzhifu:
                // 选择支付宝
                // pay_method as the detail screen sends it: 2 Alipay, 3 WeChat (1 is the wallet)
                if (rb_zhifubao.isChecked()) {
                    pay_channel = "2";
                } else if (rb_weixin.isChecked()) {
                    pay_channel = "3";
                }
                // pay_channel is a field, so once one option has been chosen it keeps that value
                // on later clicks even if neither button is checked.
                if (pay_channel == null) {
                    Toast.makeText(mContext, "请选择支付方式", Toast.LENGTH_SHORT).show();
                    return;
                }
                progressDialog.show();
                // The request body is built as a string map and serialized to JSON; member_id
                // comes from shared preferences.
                Map<String, String> map = new HashMap<String, String>();
                map.put("pay_total", this.price);
                map.put("video_id", this.video_id);
                map.put("pay_method", this.pay_channel);
                map.put("member_id",getSharedPreferenceValue("member_id"));
                String jsonParams = JsonUtils.toJson(map);
                // The reply to this request is delivered to mHandler, which either shows the
                // failure toast or starts the payment screen.
                DataParser.getVideoRecord(mContext, 0, HttpUtils.getVideoRecord(jsonParams), null, mHandler);
                break;
            case R.id.left_btn:
                finish();
                break;
        }
    }
}
