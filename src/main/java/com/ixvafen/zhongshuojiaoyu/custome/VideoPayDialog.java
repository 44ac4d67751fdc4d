/*
 * Shows a title-less, non-cancelable payment dialog on construction, with text views for name,
 * total and balance and four payment-method rows that each hold a CheckBox. The click listeners
 * keep the four boxes mutually exclusive, so a tap on any box leaves exactly that box checked and
 * clears the other three. Cancel dismisses the dialog; confirm and the rows get no listeners here,
 * so the caller reads which box is checked and acts on confirm.
 */
package com.ixvafen.zhongshuojiaoyu.custome;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvafen.zhongshuojiaoyu.R;

public class VideoPayDialog {

    Context context;
    Dialog ad;
    public TextView txt_name;
    public TextView txt_zongjine;
    public TextView txt_yue;
    public TextView txt_confirm;
    public TextView txt_cancel;
    /**
     * The four rows wrap the payment options; no listener is set on them here, so taps on a row
     * outside its box do nothing unless the caller wires them.
     */
    public RelativeLayout rl_yue;
    public RelativeLayout rl_zhifubao;
    public RelativeLayout rl_weixin;
    public RelativeLayout rl_xianxia;
    /**
     * The checked states are the only record of the chosen method; no separate field stores it.
     */
    public CheckBox chk_yue;
    public CheckBox chk_zhifubao;
    public CheckBox chk_weixin;
    public CheckBox chk_xianxia;

    public VideoPayDialog(Context cont) {
        this.context = cont;
        ad = new Dialog(cont);
        ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ad.show();
        Window window = ad.getWindow();
        window.setContentView(R.layout.dialog_videopay);
        window.setBackgroundDrawableResource(R.drawable.border_white);
        ad.setCancelable(false);
        txt_name = (TextView) window.findViewById(R.id.dialog_videopay_txtname);
        txt_zongjine = (TextView) window.findViewById(R.id.dialog_videopay_txtzongjine);
        txt_yue = (TextView) window.findViewById(R.id.dialog_videopay_txtyue);
        txt_confirm = (TextView) window.findViewById(R.id.dialog_videopay_txtconfirm);
        txt_cancel = (TextView) window.findViewById(R.id.dialog_videopay_txtcancel);
        rl_yue = (RelativeLayout) window.findViewById(R.id.dialog_videopay_rlyue);
        rl_zhifubao = (RelativeLayout) window.findViewById(R.id.dialog_videopay_rlzhifubao);
        rl_weixin = (RelativeLayout) window.findViewById(R.id.dialog_videopay_rlweixin);
        rl_xianxia = (RelativeLayout) window.findViewById(R.id.dialog_videopay_rlxianxia);
        chk_yue = (CheckBox) window.findViewById(R.id.dialog_videopay_chkyue);
        chk_zhifubao = (CheckBox) window.findViewById(R.id.dialog_videopay_chkzhifubao);
        chk_weixin = (CheckBox) window.findViewById(R.id.dialog_videopay_chkweixin);
        chk_xianxia = (CheckBox) window.findViewById(R.id.dialog_videopay_chkxianxia);

        // The tapped box is forced back to true after CheckBox toggles itself, so a second tap
        // does not uncheck it: with chk_yue already checked, tapping it again leaves chk_yue true
        // and the other three false.
        chk_yue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chk_yue.setChecked(true);
                chk_weixin.setChecked(false);
                chk_zhifubao.setChecked(false);
                chk_xianxia.setChecked(false);
            }
        });

        chk_zhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chk_yue.setChecked(false);
                chk_weixin.setChecked(false);
                chk_zhifubao.setChecked(true);
                chk_xianxia.setChecked(false);
            }
        });
        chk_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chk_yue.setChecked(false);
                chk_weixin.setChecked(true);
                chk_zhifubao.setChecked(false);
                chk_xianxia.setChecked(false);
            }
        });
        // Each listener writes all four boxes, so adding a fifth method means updating every
        // listener here.
        chk_xianxia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chk_yue.setChecked(false);
                chk_weixin.setChecked(false);
                chk_zhifubao.setChecked(false);
                chk_xianxia.setChecked(true);
            }
        });
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
            }
        });

    }

    /**
     * Shows the Dialog again after a dismiss; construction has already shown it once.
     */
    public void show() {
        ad.show();
    }

    public void dismiss() {
        ad.dismiss();
    }
}
