/*
 * Hosts a DragImageView slider puzzle and forwards the user's drag value and close and refresh
 * taps to an OnResultsListener. On onRefreash the caller loads new images and passes them to
 * refreash. onHandup carries the drag value for the caller to check, and setFail passes a failure
 * on to the view.
 */
package com.renralia.yq.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.renralia.yq.R;

public class BlockPuzzleDialog extends Dialog {
    private Context mContext;
    private TextView tvDelete;
    private ImageView tvRefresh;
    private OnResultsListener mOnResultsListener;
    private Bitmap cover, block;
    private DragImageView dragView;
    private Handler handler = new Handler();

    /**
     * Unlike the other constructor this keeps the default theme and window size and leaves
     * mContext unset.
     */
    public BlockPuzzleDialog(Bitmap cover, Bitmap block, Context context) {
        super(context);
        setContentView(R.layout.dialog_block_puzzle);
        this.cover = cover;
        this.block = block;
    }

    /**
     * Centres the window and sets its width to nine tenths of the screen, e.g. 972 px on a 1080 px
     * display; the context must be an Activity because of the cast below.
     */
    public BlockPuzzleDialog(Context context) {
        super(context, R.style.dialogBlock);
        mContext = context;
        setContentView(R.layout.dialog_block_puzzle);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth() * 9 / 10; //宽度设置为屏幕的9/10
        getWindow().setAttributes(p);
        //点击外部不消失对话框
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initEvent();
    }

    private void initView() {
        tvDelete = findViewById(R.id.tv_delete);
        tvRefresh = findViewById(R.id.tv_refresh);
        dragView = findViewById(R.id.dragView);
    }

    private void initEvent() {
        dragView.setDragListenner(new DragImageView.DragListenner() {
            @Override
            public void onDrag(double x) {
                // The listener is used without a null check, so setOnResultsListener must be
                // called before the user can drag.
                mOnResultsListener.onHandup(x);
            }

        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnResultsListener != null) {
                    BlockPuzzleDialog.this.mOnResultsListener.onDis();
                }
                dismiss();
            }
        });
        tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnResultsListener != null) {
                    mOnResultsListener.onRefreash();
                }
            }
        });
    }

    public void setOnResultsListener(OnResultsListener onResultsListener1) {
        this.mOnResultsListener = onResultsListener1;
    }

    public interface OnResultsListener {
        void onHandup(double a);

        void onRefreash();


        void onDis();
    }

    /**
     * Uses views looked up in onCreate, which runs on the first show(), so this and setFail work
     * only after the dialog has been shown.
     */
    public void refreash(Bitmap cover, Bitmap block) {
        dragView.reset();
        dragView.setUp(cover, block);
        dragView.setSBUnMove(true);
    }

    public void setFail() {
        dragView.fail();
    }
}
