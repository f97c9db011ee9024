/*
 * A base dialog fragment that applies a common style and lets subclasses choose the window size
 * and gravity. Subclasses call setPosition from onSetPosition, which runs during onCreate, and the
 * resulting pixel sizes are applied to the dialog window in onResume, once the window exists.
 */
package com.renralia.yq.widget.popup;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renralia.yq.R;
import com.renralia.yq.utils.ScreenUtils;

/**
 * 继承自DialogFragment，基础dailog
 * 备注：其他定制化弹窗可以根据项目继承的自定义DialogFragment
 */
public class BaseDialogFragment extends DialogFragment {
    /**
     * A sentinel that keeps the window's own gravity. MATCH_PARENT and WRAP_CONTENT use the same
     * values as the platform's layout constants.
     */
    public static final int DEFAULT_GRAVITY = -100;
    public static final int MATCH_PARENT = -1;
    public static final int WRAP_CONTENT = -2;

    private int mWidth = WRAP_CONTENT;
    private int mHeight = WRAP_CONTENT;
    private int mGravity = DEFAULT_GRAVITY;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(R.style.CommonDialog,R.style.CommonDialog);
        // Runs after setStyle and after attachment, so getContext is available to the screen-size
        // helpers that setPosition uses.
        onSetPosition();
    }

    protected void onCreateView()
    {

    }

    protected void onSetPosition() {

    }

    protected int getScreenWidth()
    {
        return ScreenUtils.getScreenWidth(getContext());
    }

    protected int getScreenHeight()
    {
        return ScreenUtils.getScreenHeight(getContext());
    }

    /**
     * Each dimension is read as MATCH_PARENT for the full screen size, as a fraction strictly
     * between 0 and 1 of the screen, or otherwise as a raw pixel count cast to int. For example,
     * width 0.8 on a 1080-pixel screen gives 864, while 1 gives 1 pixel and WRAP_CONTENT stays -2.
     */
    protected void setPosition(float width, float height, int gravity)
    {
        if (width == MATCH_PARENT)
        {
            mWidth = getScreenWidth();
        }
        else if (width > 0 && width < 1)
        {
            mWidth = (int) (getScreenWidth() * width);
        }
        else
        {
            mWidth = (int) width;
        }
        if (height == MATCH_PARENT)
        {
            mHeight = getScreenHeight();
        }
        else if (height > 0 && height < 1)
        {
            mHeight = (int) (getScreenHeight() * height);
        }
        else
        {
            mHeight = (int) height;
        }
        mGravity = gravity;
    }


    @Override
    public void onResume() {
        super.onResume();
        if(mGravity != DEFAULT_GRAVITY) getDialog().getWindow().setGravity(mGravity);
        // A size still at WRAP_CONTENT is replaced by whatever the window attributes currently
        // hold before setLayout applies both sizes.
        if(mWidth == WRAP_CONTENT) mWidth = getDialog().getWindow().getAttributes().width;
        if(mHeight == WRAP_CONTENT) mHeight = getDialog().getWindow().getAttributes().height;
        getDialog().getWindow().setLayout(mWidth, mHeight);
    }

    /**
     * The method of show
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        // Unlike show, this commits with commitAllowingStateLoss, so it does not throw when called
        // after the activity state has been saved, but the transaction may then be lost.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this,tag);
        ft.commitAllowingStateLoss();
    }
}
