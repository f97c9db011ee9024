/*
 * Shows and edits the signed-in user's profile (nickname, gender, birthday, profession, signature
 * and avatar), reading from and writing back to the shared Constants.LOGINBEAN. Text fields are
 * edited in NickNameActivity, started for result with request code 1, while the field type
 * remembers which label to refresh. Gender and birthday are picked on this screen and sent through
 * updateUser. Avatar images come back from the album or camera in onActivityResult, are compressed
 * by crossBitmap and then uploaded by upLoadImage. Each successful server change is written into
 * LOGINBEAN and saved under "USERDATA", so the stored copy matches the screen.
 */
package com.renralia.yq.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renralia.timepicker.TimePickerDialog;
import com.renralia.timepicker.data.Type;
import com.renralia.timepicker.listener.OnDateSetListener;
import com.renralia.yq.R;
import com.renralia.yq.base.BaseTitleActivity;
import com.renralia.yq.bean.UrlBean;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.GlideUtils;
import com.renralia.yq.utils.MyToast;
import com.renralia.yq.utils.NetStateUtils;
import com.renralia.yq.utils.PermissionUtil;
import com.renralia.yq.utils.PicJumpUtils;
import com.renralia.yq.utils.SharePreferenceUtils;
import com.renralia.yq.utils.TimeUtils;
import com.renralia.yq.utils.UriToPathUtils;
import com.renralia.yq.widget.popup.BotomPopManager;
import com.renralia.yq.widget.popup.IdCardDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PersonSetActivity extends BaseTitleActivity {
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.ll_head)
    LinearLayout mLlHead;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.ll_nick_name)
    LinearLayout mLlNickName;
    @BindView(R.id.tv_logout)
    TextView mTvLogout;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.ll_sex)
    LinearLayout mLlSex;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.ll_birthday)
    LinearLayout mLlBirthday;
    @BindView(R.id.tv_profession)
    TextView mTvProfession;
    @BindView(R.id.ll_profession)
    LinearLayout mLlProfession;
    @BindView(R.id.tv_signature)
    TextView mTvSignature;
    @BindView(R.id.ll_signature)
    LinearLayout mLlSignature;
    @BindView(R.id.ll_look)
    LinearLayout mLlLook;
    //头像缓存文件名
    private final String ICON_HEAD = "icon_head.jpg";
    /**
     * Chooses which permission is checked again when request 1001 returns: 0 means camera, 1 means
     * storage.
     */
    private int jumpPosition;
    /**
     * Set by junp before the editor opens and read when request 1 returns, to pick the label that
     * gets the edited text. It starts empty so the equals calls never meet null.
     */
    String type="";

    @Override
    public Activity setActivity() {
        return PersonSetActivity.this;
    }


    @Override
    public int setLayout() {
        return R.layout.activity_person_set;
    }


    @Override
    public String setTitle() {
        return getString(R.string.personal_set);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Fills every label from LOGINBEAN, showing the R.string.improve prompt wherever a value is
     * empty. With no nickname, the last four characters of Constants.MOBILE are joined with the
     * app name; for example, a number ending in 5678 shows 5678 followed by the app name.
     */
    private void initData() {
        mTvNickName.setText(TextUtils.isEmpty(Constants.LOGINBEAN.getNickname())
                ? Constants.MOBILE.substring(Constants.MOBILE.length() - 4, Constants.MOBILE.length()) + getString(R.string.app_name)
                : Constants.LOGINBEAN.getNickname());
        mTvSignature.setText(TextUtils.isEmpty(Constants.LOGINBEAN.getSignature())
                ? getString(R.string.improve)
                : Constants.LOGINBEAN.getSignature());
        mTvBirthday.setText(TextUtils.isEmpty(Constants.LOGINBEAN.getBirthday())
                ? getString(R.string.improve)
                : Constants.LOGINBEAN.getBirthday());
        mTvProfession.setText(TextUtils.isEmpty(Constants.LOGINBEAN.getProfessional())
                ? getString(R.string.improve)
                : Constants.LOGINBEAN.getProfessional());
        // A null gender shows the prompt, 3 shows the man label and any other value shows the
        // women label. These are the same codes the gender picker sends through updateUser.
        mTvSex.setText(Constants.LOGINBEAN.getGender() == null ? getString(R.string.improve) : (Constants.LOGINBEAN.getGender() == 3 ? getString(R.string.man) : getString(R.string.women)));
        // The avatar is drawn as a circle, with the icon_head mipmap as placeholder.
        GlideUtils.disPlayWithCircle(Constants.LOGINBEAN.getHeadImgUrl(), mIvHead, PersonSetActivity.this, R.mipmap.icon_head);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1000 leads to PicJumpUtils.jump with 1 and no file name. Code 1001 leads to jump
        // with 0 and ICON_HEAD, the cache name the camera branch of onActivityResult reads back.
        if (requestCode == 1000) {
            permissionResult(grantResults, 1, null);
        } else if (requestCode == 1001) {
            permissionResult(grantResults, 0, ICON_HEAD);
        }
    }

    private void permissionResult(int[] grantResults, int REQUEST_CODE, String path) {
        // The picker popup is closed first, whatever the user answered.
        PicJumpUtils.closePop();
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            PicJumpUtils.jump(this, REQUEST_CODE, path);
        } else {
            // On denial, toSet is called only when the system will not show a rationale for the
            // first entry of PermissionUtil.STORAGE; otherwise nothing more happens.
            if (!shouldShowRequestPermissionRationale(REQUEST_CODE == 0 ? android.Manifest.permission.CAMERA : PermissionUtil.STORAGE[0])) {
                toSet(PersonSetActivity.this);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An album result carries a content Uri, which is turned into a file path before
        // compression; a null Intent is skipped.
        if (requestCode == PicJumpUtils.ALBUM && data != null) {
            crossBitmap(UriToPathUtils.getRealPathFromUri(this, data.getData()));
        } else if (requestCode == PicJumpUtils.CAMERA) {
            android.graphics.Bitmap file = PicJumpUtils.getCachBitmapFile(this, ICON_HEAD);
            if (file != null) {
                crossBitmap(UriToPathUtils.getRealPathFromUri(this, PicJumpUtils.getCachUriFile(this, ICON_HEAD)));
            }

        } else if (requestCode == 1001) {
            if (jumpPosition == 0) {
                boolean b = PermissionUtil.hasPermission(this, PermissionUtil.CAMERA);
                if (b) {
                    PicJumpUtils.toTakePhoto(this, ICON_HEAD);
                }
            } else if (jumpPosition == 1) {
                boolean b = PermissionUtil.hasPermission(this, PermissionUtil.STORAGE);
                if (b) {
                    PicJumpUtils.toGetPic(this);
                }

            }
        } else if (requestCode == 1 && data != null) {
            String content = data.getStringExtra("CONTENT");
            if (type.equals("nickname")) {
                mTvNickName.setText(content);
            } else if (type.equals("professional")) {
                mTvProfession.setText(content);
            } else if (type.equals("signature")) {
                mTvSignature.setText(content);
            }
        }
    }

    /**
     * 上传图片
     */
    private void upLoadImage(File filePhoto) {
        //上传图片
        RequestUtils.uploadImage(PersonSetActivity.this, filePhoto, new MyObserver<UrlBean>(this, true) {
            @Override
            public void onSuccess(UrlBean urlBean) {
                // A null bean is ignored without a message. Otherwise the new URL goes into
                // LOGINBEAN, is saved under USERDATA and is shown at once as the circular avatar.
                if (urlBean != null) {
                    MyToast.show(PersonSetActivity.this, "上传成功");
                    Constants.LOGINBEAN.setHeadImgUrl(urlBean.getImgUrl());
                    SharePreferenceUtils.saveObject(Constants.LOGINBEAN, PersonSetActivity.this, "USERDATA");
                    GlideUtils.disPlayWithCircle(urlBean.getImgUrl(), mIvHead, PersonSetActivity.this, R.mipmap.icon_head);
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMessage) {
                MyToast.show(PersonSetActivity.this, errorMessage.toString());
            }
        });

    }

    @OnClick({R.id.ll_sex, R.id.ll_signature, R.id.ll_nick_name, R.id.ll_birthday, R.id.ll_look, R.id.ll_profession, R.id.ll_head,R.id.tv_logout})
    public void onViewClicked(View view) {
        //如果不是查看信息的话 这几个操作必须要有网络哟
        if (view.getId() != R.id.ll_look && !NetStateUtils.isNetworkConnectedWithNotice(this)) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_nick_name:
                // Opens the editor with the current nickname as its starting text.
                junp(Constants.LOGINBEAN.getNickname(), "nickname");
                break;

            case R.id.ll_sex:
                //先给出底部的性别选择
                List<String> list = new ArrayList<>();
                list.add(getString(R.string.man));
                list.add(getString(R.string.women));
                BotomPopManager.getInstance().showBottomPopWindow(PersonSetActivity.this, list, new BotomPopManager.OnItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        // The first item (man) is sent as "3" and the second as "1", the codes
                        // that initData and updateUser read back.
                        String content = position == 0 ? "3" : "1";
                        updateUser(content, "gender");
                    }

                    @Override
                    public void onDismis(int integer) {

                    }
                });
                break;


            case R.id.ll_head:
                //先给出底部的拍照或相册选择
                List<String> pics = new ArrayList<>();
                pics.add(getString(R.string.take_phoneto));
                pics.add(getString(R.string.select_fron_phone));
                BotomPopManager.getInstance().showBottomPopWindow(PersonSetActivity.this, pics, new BotomPopManager.OnItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        jumpPosition = position;
                        PicJumpUtils.jump(PersonSetActivity.this, position, position == 0 ? ICON_HEAD : null);
                    }

                    @Override
                    public void onDismis(int integer) {

                    }
                });
                break;

            case R.id.ll_birthday:
                //弹出时间选择器
                showBirthday();
                break;

            case R.id.ll_profession:
                // An empty string is passed instead of an empty or null value, so the editor
                // always receives a CONTENT extra.
                String ph = "";
                junp(!TextUtils.isEmpty(Constants.LOGINBEAN.getProfessional()) ? Constants.LOGINBEAN.getProfessional() : ph, "professional");
                break;
            case R.id.ll_signature:
                String a = "";
                junp(!TextUtils.isEmpty(Constants.LOGINBEAN.getSignature()) ? Constants.LOGINBEAN.getSignature() : a, "signature");
                break;
            case R.id.ll_look:
                //查看个人名片
                showIdcard();
                break;
        }
    }


    /**
     * Posts one attribute/content pair, and local state changes only after the server reports
     * success. The parameter type shadows the field type, so the callback sees the value passed in
     * here. For example, updateUser("3", "gender") sets the man label and gender 3; birthday sets
     * its label and value; every success saves LOGINBEAN under USERDATA.
     */
    private void updateUser(String content, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("attribute", type);
        map.put("content", content);
        RequestUtils.postUpdateUser(this, new MyObserver<Object>(this, true) {
            @Override
            public void onSuccess(Object o) {
                //如果修改成功 直接设置
                if (type.equals("gender")) {
                    mTvSex.setText(content.equals("3") ? getString(R.string.man) : getString(R.string.women));
                    Constants.LOGINBEAN.setGender(Integer.valueOf(content));
                } else if (type.equals("birthday")) {
                    mTvBirthday.setText(content);
                    Constants.LOGINBEAN.setBirthday(content);
                }
                SharePreferenceUtils.saveObject(Constants.LOGINBEAN, PersonSetActivity.this, "USERDATA");
            }

            @Override
            public void onFailure(Throwable e, String errorMessage) {
                MyToast.show(PersonSetActivity.this, errorMessage.toString());
            }
        }, map);
    }

    /**
     * The picker is bounded below by getFetureDate(Calendar.YEAR, -120) and above by the current
     * time, so no future birthday can be picked. It opens on the current date.
     */
    private void showBirthday() {
        long currentTime = System.currentTimeMillis();
        long minTime = TimeUtils.getFetureDate(Calendar.YEAR, -120).getTimeInMillis();
        TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerDialog, long millseconds) {
                        // The chosen milliseconds are formatted as yyyy.MM.dd; an empty result
                        // sends no request.
                        String origin = TimeUtils.times(String.valueOf(millseconds), "yyyy.MM.dd");
                        if (!TextUtils.isEmpty(origin)) {
                            //请求数据
                            updateUser(origin, "birthday");
                        }
                    }
                })
                .setCancelStringId(getString(R.string.cancel))
                .setSureStringId(getString(R.string.sure))
                .setTitleStringId(getString(R.string.birthday))
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setCyclic(false)
                .setMinMillseconds(minTime)
                .setMaxMillseconds(currentTime)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.white))
                .setType(Type.YEAR_MONTH_DAY)
                .setWheelItemTextNormalColor(getResources().getColor(R.color._999999))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color._333333))
                .setWheelItemTextSize(18)
                .build();

        mDialogAll.show(getSupportFragmentManager(), "clock");
    }


    /**
     * Builds a read-only card from LOGINBEAN. An empty birthday or profession shows the secrecy
     * string, and an empty signature shows signature_tips. Because it is not cancelable, back
     * presses and outside touches do not dismiss it.
     */
    private void showIdcard() {
        IdCardDialog dialog;
        dialog = new IdCardDialog(PersonSetActivity.this, Constants.LOGINBEAN.getNickname()
                ,Constants.LOGINBEAN.getGender(), TextUtils.isEmpty(Constants.LOGINBEAN.getBirthday()) ? getString(R.string.secrecy) : Constants.LOGINBEAN.getBirthday(),
                TextUtils.isEmpty(Constants.LOGINBEAN.getSignature()) ? getString(R.string.signature_tips) : Constants.LOGINBEAN.getSignature(),
                Constants.LOGINBEAN.getHeadImgUrl(),
                TextUtils.isEmpty(Constants.LOGINBEAN.getProfessional()) ? getString(R.string.secrecy) : Constants.LOGINBEAN.getProfessional());
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "idCardDialog");
    }

    /**
     * Stores type before starting, so the request-code-1 result can be routed to the right label.
     * The CONTENT and TYPE extras tell NickNameActivity what to edit.
     */
    private void junp(String content, String type) {
        this.type=type;
        Intent intent = new Intent(this, NickNameActivity.class);
        intent.putExtra("CONTENT", content);
        intent.putExtra("TYPE", type);
        startActivityForResult(intent, 1);
    }

    /**
     * Compresses the image into the cache directory with Luban, leaving files under 100 KB as they
     * are, then passes the output to upLoadImage. onStart and onError are empty, so a failed
     * compression ends with no message and no upload.
     */
    public void crossBitmap(String paths) {
        Luban.with(this)
                .load(paths)
                .ignoreBy(100)
                .setTargetDir(getCacheDir().getAbsolutePath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        //压缩成功后上传图片
                        upLoadImage(file);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }).launch();
    }
}
