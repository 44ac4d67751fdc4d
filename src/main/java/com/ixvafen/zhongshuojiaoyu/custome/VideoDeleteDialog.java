/*
 * Shows a title-less, non-cancelable delete-confirmation dialog as soon as it is constructed.
 * Tapping txt_quexiao dismisses it; txt_queding has no listener here, so the caller attaches the
 * delete action and calls dismiss() to close it.
 */
package com.ixvafen.zhongshuojiaoyu.custome;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ixvafen.zhongshuojiaoyu.R;

public class VideoDeleteDialog {

    Context context;
    Dialog ad;
    public TextView txt_queding;
    public TextView txt_quexiao;

    public VideoDeleteDialog(Context cont) {
        this.context = cont;
        ad = new Dialog(cont);
        ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ad.show();
        Window window = ad.getWindow();
        window.setContentView(R.layout.dialog_videodelete);
        window.setBackgroundDrawableResource(R.drawable.shape_background);
        ad.setCancelable(false);
        txt_queding = (TextView) window.findViewById(R.id.dialog_notic_confirm);
        txt_quexiao = (TextView) window.findViewById(R.id.dialog_notic_cancel);
        // This closes the same Dialog that dismiss() does; calling both is harmless, because
        // dismissing a Dialog that is not showing does nothing.
        txt_quexiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                ad.dismiss();
            }
        });

    }

    public void dismiss() {
        ad.dismiss();
    }
}
