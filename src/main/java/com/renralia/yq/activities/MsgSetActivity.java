/*
 * Settings screen for one message type, opened with a serialized MsgAcitityBean under the DATA
 * extra. The switch shows that bean's notify status, and each toggle posts the new status for the
 * bean's type. A successful post sets the activity result, so the caller gets the new value under
 * STATUS. The clean row asks for confirmation, then posts a clear for the same type. Once the
 * server accepts it, the screen closes MsgListActivity through ActivityManager and finishes
 * itself.
 */
package com.renralia.yq.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renralia.yq.R;
import com.renralia.yq.base.BaseTitleActivity;
import com.renralia.yq.bean.MsgAcitityBean;
import com.renralia.yq.common.ActivityManager;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.widget.SwitchButton;
import com.renralia.yq.widget.popup.DialogManager;

import java.util.HashMap;
import java.util.Map;

public class MsgSetActivity extends BaseTitleActivity {


    @BindView(R.id.sw_bt)
    SwitchButton swBt;
    @BindView(R.id.ll_clean)
    LinearLayout llClean;
    private String mType;
    private MsgAcitityBean mData;
    private boolean mRestoringSwitch;

    @Override
    public int setLayout() {
        return R.layout.activity_msg_set;
    }

    @Override
    public String setTitle() {
        return getString(R.string.set);
    }

    @Override
    public Activity setActivity() {
        return MsgSetActivity.this;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // DATA must hold a MsgAcitityBean, because mData is dereferenced here and again by both
        // requests below.
        mData = (MsgAcitityBean) getIntent().getSerializableExtra("DATA");
        // A status of 0 means off; any other value, for example 2, shows the switch on.
        if (mData.getNotifyStatus() == 0) {
            swBt.setChecked(false);
        } else {
            swBt.setChecked(true);
        }
        // The listener is attached only after the initial setChecked call, so showing the stored
        // state does not send an update request.
        swBt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mRestoringSwitch) {
                    return;
                }
                if (isChecked) {
                    setNotifyStatus(1);
                } else {
                    setNotifyStatus(0);
                }
            }


        });
    }

    /**
     * Sends 1 for on and 0 for off, keyed by the bean's type; i is final because the success
     * callback copies it into the result intent.
     */
    private void setNotifyStatus(final int i) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", mData.getType());
        map.put("status", i);
        RequestUtils.postUpdateNotifyStatus(this, new MyObserver<Object>(this, true) {
            @Override
            public void onFailure(Throwable e, String errorMsg) {
                mRestoringSwitch = true;
                swBt.setChecked(i == 0);
                mRestoringSwitch = false;


            }

            @Override
            public void onSuccess(Object bean) {
                Intent intent = new Intent();
                intent.putExtra("STATUS", i);
                // Only a successful post sets RESULT_OK; a failed post leaves the result
                // untouched.
                setResult(RESULT_OK, intent);
            }

        }, map);
    }


    @OnClick(R.id.ll_clean)
    public void onViewClicked() {
        // Only the sure button is given a handler, which runs doClear and dismisses the dialog, so
        // cancelling sends no request.
        final DialogManager mDialogManager = new DialogManager(getString(R.string.tips), getString(R.string.sure), getString(R.string.clear_msg_tips), getString(R.string.cancel));
        mDialogManager.setOnSureClick(new DialogManager.onSureClick() {
            @Override
            public void onSureClick() {
                doClear();

                mDialogManager.dismiss();

            }
        });
        mDialogManager.show(getSupportFragmentManager(), "confirm");
    }

    private void doClear() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", mData.getType());
        RequestUtils.postCearMsgList(this, new MyObserver<Object>(this, true) {
            @Override
            public void onFailure(Throwable e, String errorMsg) {


            }

            @Override
            public void onSuccess(Object bean) {
                // The message list activity is closed by name before this screen finishes, so
                // neither stays open after a clear.
                ActivityManager.getInstance().destoryActivityForName("MsgListActivity", true);
                finish();


            }
        }, map);
    }
}
