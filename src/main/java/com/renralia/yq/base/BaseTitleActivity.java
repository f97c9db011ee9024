/*
 * Abstract activity that wraps every screen in a shared title bar. onCreate loads
 * activity_base_title, then init finds the bar's views, sets the title from setTitle and inflates
 * the subclass layout from setLayout into the fl_base frame. Back runs the registered
 * LeftClickListener if there is one and otherwise finishes the activity. Close always finishes,
 * and the clear icon beside the title calls the TitleRightClickListener. The right-area setters
 * switch between an icon and a text label, and setBackTheme switches the bar between a blue and a
 * white scheme.
 */
package com.renralia.yq.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.renralia.yq.R;
import com.renralia.yq.common.OnDelayClickListener;
import com.renralia.yq.utils.ScreenUtils;

/**
 * Base Activity
 */
public abstract class BaseTitleActivity extends BaseActivity {
    /**
     * Layout resource id inflated into the frame under the toolbar.
     */
    public abstract int setLayout();
    public abstract String setTitle();
    /**
     * 返回当前Activity
     */
    public abstract Activity setActivity();

    private Activity mActivity = null;
    private TextView mTv_title;
    private RelativeLayout mRl_back;
    protected RelativeLayout mRl_right;

    private ImageView mIv_right;
    private ImageView mIv_left;
    private TextView mTv_right;
    public Toolbar mToolbar;
    private RelativeLayout mRl_close;
    private ImageView mIv_close;
    private FrameLayout mFl_base;
    private ImageView mIv_clear;
    public LinearLayout mLl_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_title);
        //加载layout 下面 toolbar
        init();
    }

    private void init() {
        // This must come first, because the inflation at the end of init uses mActivity.
        mActivity = setActivity();
        mTv_title = (TextView) findViewById(R.id.tv_title);
        mFl_base = (FrameLayout) findViewById(R.id.fl_base);
        mRl_back = (RelativeLayout) findViewById(R.id.rl_back);
        mRl_right = (RelativeLayout) findViewById(R.id.rl_right);
        mRl_close = (RelativeLayout) findViewById(R.id.rl_close);
        mIv_right = (ImageView) findViewById(R.id.iv_right);
        mIv_left = (ImageView) findViewById(R.id.iv_left);
        mTv_right = (TextView) findViewById(R.id.tv_right);
        mToolbar  = (Toolbar) findViewById(R.id.toolbar);
        mIv_close  = (ImageView) findViewById(R.id.iv_close);
        mIv_clear  = (ImageView) findViewById(R.id.iv_clear);
        mLl_right = (LinearLayout)findViewById(R.id.ll_right);
        //设置标题
        mTv_title.setText(setTitle());
        // Back prefers the registered left listener over finishing the activity, so a screen can
        // intercept it.
        mRl_back.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v) {
                if (mLeftClickListener != null) {
                    mLeftClickListener.onLeftClick();
                } else {
                    if (mActivity != null) {
                        mActivity.finish();
                    }
                }
            }
        });

        mRl_close.setOnClickListener(new OnDelayClickListener()
        {
            @Override
            protected void onDelayClick(View v)
            {
                if (mActivity != null)
                {
                    mActivity.finish();
                }
            }
        });

        mIv_clear.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v)
            {
                if(mTitleRightClickListener!=null){
                    mTitleRightClickListener.ontitleRightClick();
                }
            }
        });
        //设置布局
        mFl_base.removeAllViews();
        // Inflated against mFl_base so the root keeps its layout params, then added explicitly;
        // removeAllViews ensures only one content view exists.
        mFl_base.addView(LayoutInflater.from(mActivity).inflate(setLayout(),mFl_base,false));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
    public LinearLayout getRightLinlayout(){return mLl_right;};

    public void showClose(int visible){
       mRl_close.setVisibility(visible);

    }
    /**
     * The icon variant hides the text label; the listener is called without a null check, so it
     * must be non-null.
     */
    public void setRightTitle(@DrawableRes int resId,final RightClickListener listener){
        mRl_right.setVisibility(View.VISIBLE);
        mIv_right.setVisibility(View.VISIBLE);
        mTv_right.setVisibility(View.GONE);
        mIv_right.setBackgroundResource(resId);
        mRl_right.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View v)
            {
                listener.onRightClick();
            }
        });
    }

    public void hideRight(){
        mRl_right.setVisibility(View.GONE);
    }
    public void setRightTitle(String text,final RightClickListener listener){
        mRl_right.setVisibility(View.VISIBLE);
        mIv_right.setVisibility(View.GONE);
        mTv_right.setVisibility(View.VISIBLE);
        mTv_right.setText(text);
        // Passes 300 to the listener constructor, where the icon variant uses the no-argument one;
        // the text label replaces the icon.
        mRl_right.setOnClickListener(new OnDelayClickListener(300) {
            @Override
            protected void onDelayClick(View v) {
				listener.onRightClick();
            }
        });
    }
		
		public void setRightTextColor(@ColorRes int colorId) {
        // Resolves the colour through mActivity, so it only works once init has run.
        mTv_right.setTextColor(ContextCompat.getColor(mActivity, colorId));
    }
		
		public void setRightText(String text){
        mTv_right.setText(text);
    }

    public void changeTitle(String str){
        mTv_title.setText(str);
    }
    public void setLeftIv(int resId){
        mIv_left.setBackgroundResource(resId);
    }

    /**
     * Besides the icon, this replaces the back behaviour, exactly as setLeftClick does.
     */
    public void setLeftIv(int resId,LeftClickListener leftClickListener){
        mIv_left.setBackgroundResource(resId);
        mLeftClickListener = leftClickListener;
    }



    public void setTitleRightSRC(int resId, TitleRightClickListener titleRightClickListener){

        // Shrinks the title to wrap its text before showing the clear icon.
        RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) mTv_title.getLayoutParams();
        lps.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mTv_title.setLayoutParams(lps);

        mIv_clear.setVisibility(View.VISIBLE);
        mIv_clear.setBackgroundResource(resId);
        mTitleRightClickListener = titleRightClickListener;


    }

    /**
     * Public fields, so callers may also assign or clear these listeners directly; back and the
     * clear icon read them at click time.
     */
    public TitleRightClickListener mTitleRightClickListener;
    public LeftClickListener mLeftClickListener;
    public interface RightClickListener{
        void onRightClick();

    }

    public interface TitleRightClickListener
    {
        void ontitleRightClick();
    }
    public interface LeftClickListener
    {
        void onLeftClick();
    }


    public void setLeftClick(LeftClickListener leftClickListener)
    {
        mLeftClickListener = leftClickListener;
    }

    public void setBackTheme(int i)
    {

        // Any value other than 1 selects the white bar with dark title text and dark icons.
        if (i == 1)//蓝色
        {
            ScreenUtils.setWindowStatusBarColor(mActivity, ContextCompat.getColor(mActivity, R.color._007cc8));
            mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color._007cc8));
            mTv_title.setTextColor(ContextCompat.getColor(this, R.color.white));
            mIv_left.setBackgroundResource(R.mipmap.icon_arrow_left_wite);
            mIv_close.setBackgroundResource(R.mipmap.icon_close_white_square);

        }
        else
        {
            ScreenUtils.setWindowStatusBarColor(mActivity, ContextCompat.getColor(mActivity, R.color.white));
            mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            mTv_title.setTextColor(ContextCompat.getColor(this, R.color._333333));
            mIv_left.setBackgroundResource(R.mipmap.arrow_left);
            mIv_close.setBackgroundResource(R.mipmap.icon_close);

        }

    }
}
