/*
 * Builds a title-less, non-cancelable dialog from the login-other layout and shows it on
 * construction; no listener is set here, so the caller acts on taps on txt_log and closes it with
 * dismiss().
 */
package com.ixvafen.zhongshuojiaoyu.custome;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvafen.zhongshuojiaoyu.R;

public class LoginOtherDialog {

    Context context;
    Dialog ad;
    public TextView txt_log;
    public ImageView img;

    public LoginOtherDialog(Context cont) {
        this.context = cont;
        ad = new Dialog(cont);
        ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ad.show();
        Window window = ad.getWindow();
        window.setContentView(R.layout.dialog_loginother);
        window.setBackgroundDrawableResource(R.drawable.border_white);
        ad.setCancelable(false);
        // txt_log is bound to this layout's confirm view and gets no listener here.
        txt_log = (TextView) window.findViewById(R.id.dialog_loginother_txtqueding);

    }

    public void show() {
        ad.show();
    }

    public void dismiss() {
        ad.dismiss();
        img = null;
    }
}
