/*
 * Shows a title-less, cancelable waiting dialog from the wait-for-check layout on construction; no
 * view is wired, so it closes only through the back key or dismiss().
 */
package com.ixvafen.zhongshuojiaoyu.custome;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.ixvafen.zhongshuojiaoyu.R;

public class WaitForCheckDialog {

    Context context;
    Dialog ad;
    public TextView txt_jihuo;

    public WaitForCheckDialog(Context cont) {
        this.context = cont;
        ad = new Dialog(cont);
        ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ad.show();
        Window window = ad.getWindow();
        window.setContentView(R.layout.dialog_waitforcheck);
        window.setBackgroundDrawableResource(R.drawable.border_white);
        // The back key cancels it, which also dismisses it.
        ad.setCancelable(true);

    }

    public void dismiss() {
        ad.dismiss();
    }
}
