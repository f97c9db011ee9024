/*
 * Shows a read-only profile card in a dialog fragment with a close button: avatar, sex icon, name,
 * birthday, profession and signature. The full constructor keeps the values in fields and also
 * copies them into the fragment arguments. When the fields are empty, as after the system
 * recreates the fragment through the no-argument constructor, onCreateView reads the values back
 * from those arguments. initView then binds every value in one pass, loading the avatar through
 * GlideUtils and using placeholder strings for blank fields.
 */
package com.renralia.yq.widget.popup;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.renralia.yq.R;
import com.renralia.yq.common.OnDelayClickListener;
import com.renralia.yq.utils.GlideUtils;

public class IdCardDialog extends BaseDialogFragment {
    private float def = -1f;
    protected View mRootView;
    private Context mContext;
    private String name, birthday, signature, headUrl, profession;
    private Integer sex;


    public IdCardDialog() {
    }

    public IdCardDialog(Context context, String name, Integer sex, String birthday, String signature, String headUrl,
                        String profession
    ) {
        this.mContext=context;
        this.name = name;
        this.sex=sex;
        this.birthday=birthday;
        this.signature = signature;
        this.headUrl = headUrl;
        this.profession=profession;
        // 系统重建弹窗时从参数里取回名片内容
        Bundle args = new Bundle();
        // The array order is fixed (name, birthday, signature, headUrl, profession) and
        // onCreateView reads the same indices, so both sides must change together.
        args.putStringArray("CARD", new String[]{name, birthday, signature, headUrl, profession});
        // Integer is Serializable, so a null sex survives the round trip as null.
        args.putSerializable("SEX", sex);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // After recreation mContext is null, so the inflater's context is used for string lookups
        // and image loading.
        if (mContext == null) mContext = inflater.getContext();
        // A null name triggers the reload. If the full constructor was given a null name, the same
        // values are simply read back.
        if (name == null && getArguments() != null) {
            String[] card = getArguments().getStringArray("CARD");
            name = card[0];
            birthday = card[1];
            signature = card[2];
            headUrl = card[3];
            profession = card[4];
            sex = (Integer) getArguments().getSerializable("SEX");
        }
        mRootView = inflater.inflate(R.layout.dailog_id_card, container,
                false);
        initView(mRootView);
        initData();
        return mRootView;
    }

    private void initView(View view) {
        ImageView ivHead = (ImageView) view.findViewById(R.id.iv_head);
        ImageView ivSex = (ImageView) view.findViewById(R.id.iv_sex);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        TextView tvBirthday = (TextView) view.findViewById(R.id.tv_birthday);
        TextView tvProfession = (TextView) view.findViewById(R.id.tv_profession);
        TextView tvSignature = (TextView) view.findViewById(R.id.tv_signature);
        ivClose.setOnClickListener(new OnDelayClickListener() {
            @Override
            protected void onDelayClick(View view) {
                dismiss();
            }
        });
        // Loads headUrl into the avatar, with icon_head as the default image.
        GlideUtils.disPlayWithDefault(headUrl, ivHead, mContext,
                R.mipmap.icon_head);
        // A null sex hides the icon. The value 3 picks icon_man and every other value picks
        // icon_women.
        ivSex.setVisibility(sex == null ? View.GONE : View.VISIBLE);
        if (sex != null)
            ivSex.setImageResource(sex == 3 ?
                    R.mipmap.icon_man : R.mipmap.icon_women);
        tvName.setText(name);
        // A blank birthday or profession shows R.string.secrecy, while a blank signature shows
        // R.string.signature_tips instead.
        tvBirthday.setText(TextUtils.isEmpty(birthday) ? mContext.getString(R.string.secrecy) : birthday);
        tvProfession.setText(TextUtils.isEmpty(profession) ? mContext.getString(R.string.secrecy) : profession);
        tvSignature.setText(TextUtils.isEmpty(signature) ? mContext.getString(R.string.signature_tips) : signature);

    }



    private onDialogFragmentDisMiss mOnDialogFragmentDisMiss;

    public void setOnDialogFragmentDisMiss(onDialogFragmentDisMiss mOnDialogFragmentDisMiss) {
        this.mOnDialogFragmentDisMiss = mOnDialogFragmentDisMiss;
    }


    public interface onDialogFragmentDisMiss {
        void onDialogFragmentDisMiss();
    }

    @Override
    protected void onSetPosition() {//dialog显示的宽高 通过这个函数调整
        super.onSetPosition();
        setPosition(def, WindowManager.LayoutParams.WRAP_CONTENT, -100);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is called after the superclass has handled the dismissal, whether it came
        // from the close button or any other path.
        if (mOnDialogFragmentDisMiss != null) mOnDialogFragmentDisMiss.onDialogFragmentDisMiss();
    }

    private void initData() {

    }


}
