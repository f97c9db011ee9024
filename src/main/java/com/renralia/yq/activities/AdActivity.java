/*
 * Shows a full-screen start-up advertisement passed in through the intent, and leaves it by timer,
 * skip label, video end or click-through. onCreate reads the ad bean and local media path from
 * extras and binds the views. initEvent then builds the countdown and the video callbacks, and
 * initData picks image, GIF or video display and sets up the skip label. The SixtyTimeClock counts
 * down showTime seconds, relabels the skip text on each tick and finishes the activity when done;
 * for video it starts only once playback is prepared. Picture or video clicks route by jumpType to
 * a web page or a function jump, while the skip label just finishes.
 */
package com.renralia.yq.activities;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renralia.yq.R;
import com.renralia.yq.base.BaseActivity;
import com.renralia.yq.bean.AdBean;
import com.renralia.yq.bean.FunctionBean;
import com.renralia.yq.bean.UrlBean;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.NetConfig;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.GlideUtils;
import com.renralia.yq.utils.GrayManager;
import com.renralia.yq.utils.LogUtil;
import com.renralia.yq.utils.MyToast;
import com.renralia.yq.utils.ScreenUtils;
import com.renralia.yq.utils.SixtyTimeClock;
import com.renralia.yq.utils.ThirdServicesJumpUtils;
import com.renralia.yq.utils.UrlUtils;
import com.renralia.yq.web.WebActivity;
import com.renralia.yq.widget.FullScreenVeido;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AdActivity extends BaseActivity {

    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.video)
    FullScreenVeido mVideo;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.ad)
    RelativeLayout mAd;
    /**
     * Ad descriptor from the ADVOSBEAN extra. As initData uses it, type 1 is a picture, 2 a GIF
     * and 3 a video; it also carries showTime, canPass and the jump fields.
     */
    private AdBean.StartAdVOSBean mAdVOSBean;
    /**
     * Created only when showTime is above zero, so it stays null otherwise; onDestroy checks for
     * that.
     */
    private SixtyTimeClock mClock;
    /**
     * Local path of the ad media from the ADPATH extra. It serves as the image source and, when
     * the file exists for a type 3 ad, as the video URI.
     */
    private String mLocationAdPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //透明状态栏
        ScreenUtils.transparencyBar(this);
        ScreenUtils.setStatusLightOrBlack(this, false);
        //透明导航栏
        ScreenUtils.setNavigationBarColor(this);
        setContentView(R.layout.activity_ad);
        mAdVOSBean = (AdBean.StartAdVOSBean) getIntent().getSerializableExtra("ADVOSBEAN");
        mLocationAdPath = getIntent().getStringExtra("ADPATH");
        // Binding must come before initEvent and initData because both touch the bound views.
        ButterKnife.bind(this);
        // initEvent runs before initData so mClock already exists; for a non-video ad the
        // countdown is already running when initData sets the label.
        initEvent();
        initData();
        GrayManager.getMask(this,getWindow().getDecorView());
    }

    /**
     * Chooses the display from the ad type and configures the skip label. canPass 0 hides the
     * label, and canPass 1 with a non-zero showTime shows the skip string plus seconds; for
     * example, showTime 5 gives the skip text followed by "5s". Types other than 1 to 3 change no
     * view.
     */
    private void initData() {
        if (mAdVOSBean != null) {
            if (mAdVOSBean.getType() == 1) {
                mVideo.setVisibility(View.GONE);
                GlideUtils.displayWithPicWidth(mLocationAdPath, mIvPic, this);
            } else if (mAdVOSBean.getType() == 2) {
                mVideo.setVisibility(View.GONE);
                GlideUtils.displayGifPath(mLocationAdPath, mIvPic, this, 1);
            } else if (mAdVOSBean.getType() == 3) {
                mVideo.setVisibility(View.VISIBLE);
            }
            // With canPass other than 0 or 1, or showTime 0, the label keeps the state it has in
            // the layout.
            if (mAdVOSBean.getCanPass() == 0) {
                mTvTime.setVisibility(View.GONE);
            } else {
                if (mAdVOSBean.getShowTime() != 0 && mAdVOSBean.getCanPass() == 1) {
                    mTvTime.setVisibility(View.VISIBLE);
                    mTvTime.setEnabled(true);
                    mTvTime.setClickable(true);
                    mTvTime.setText(getString(R.string.skip_over)
                            + mAdVOSBean.getShowTime() + "s");
                }
            }
        }
    }

    /**
     * Sets up the countdown and the video callbacks. It then either starts playback, for a type 3
     * ad whose file is present, or starts the countdown at once.
     */
    private void initEvent() {
        if (mAdVOSBean.getShowTime() > 0) {
            // Each tick rewrites the skip label with the remaining seconds, and the finish
            // callback closes the activity, so the ad ends even without a tap.
            mClock = new SixtyTimeClock(mAdVOSBean.getShowTime(), new SixtyTimeClock.ISixClocl() {

                @Override
                public void doFinish() {
                        mTvTime.setEnabled(true);
                        mTvTime.setClickable(true);
                        finish();
                }

                @Override
                public void doClock(int s) {
                    mTvTime.setText(getString(R.string.skip_over) + String.valueOf(s) + "s");
                }
            });
        }

        MediaController mc = new MediaController(this);
        mVideo.setMediaController(mc);
        //隐藏暂停等控制器
        mc.setVisibility(View.GONE);
        // When playback ends, opens MainActivity and finishes with no transition animation, so a
        // video ad hands over to the main screen instead of only closing.
        mVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Intent intent = new Intent(AdActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(0,0);
            }
        });

        // For video ads the countdown waits for preparation, so its seconds cover playback rather
        // than loading.
        mVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mAdVOSBean.getShowTime() > 0) {
                    mClock.start();
                }
            }
        });
        // Returning true marks every info event as handled; only the buffering-end code also
        // switches to MainActivity and closes the ad.
        mVideo.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // 702: buffering ended
                if (what == 702) {
                    Intent intent = new Intent(AdActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(0,0);
                }
                return true;
            }
        });
        // The error is only logged; returning false leaves it to the video view's default
        // handling.
        mVideo.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogUtil.e("video-----", mp.toString());
                return false;
            }
        });
        // Playback needs both a type 3 ad and an existing file. A missing file falls back to the
        // countdown alone, so the ad still closes after showTime seconds.
        File file = new File(mLocationAdPath);
        if (file.exists() && mAdVOSBean.getType() == 3) {
            mVideo.setVideoURI(Uri.parse(mLocationAdPath));
            mVideo.start();
        } else {
            if (mAdVOSBean.getShowTime() > 0) {
                mClock.start();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only while playing, so a picture ad or a finished video is left untouched.
        if (mVideo.isPlaying()) {
            mVideo.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after initEvent has already started
        // playback.
        mVideo.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVideo.pause();
        // mClock is null when showTime was not positive, hence the check before stopping it.
        if (mClock != null) {
            mClock.stop();
        }
    }

    /**
     * Picture and video clicks share the jump logic; the skip label only finishes, without opening
     * MainActivity.
     */
    @OnClick({R.id.iv_pic, R.id.video,R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.video:
            case R.id.iv_pic:
                // jumpType 0 does nothing and 7 goes through the function bean and getUrl. Any
                // other value opens WebActivity with jumpUrl, formatted by UrlUtils only when
                // jumpType is 1, and then finishes the ad.
                if (mAdVOSBean.getJumpType() == 0) {

                } else if (mAdVOSBean.getJumpType() == 7) {
                    FunctionBean.CommonlyUsedFuncsBean fun = mAdVOSBean.getBannerDataObj();
                    // The function type is passed as a string so getUrl can match it against its
                    // codes; unlike the web branch, this path does not finish the ad.
                    getUrl(fun.getFuncCode(), "" + fun.getType(),fun);
                }else {
                    Intent intent = new Intent(AdActivity.this, WebActivity.class);
                    if (mAdVOSBean.getJumpType() == 1) {
                        intent.putExtra("WEB", UrlUtils.formateUrlByparmas(mAdVOSBean.getJumpUrl()));
                    } else {
                        intent.putExtra("WEB", mAdVOSBean.getJumpUrl());
                    }
                    startActivity(intent);
                    finish();
                }

                break;
            case R.id.tv_time:
                finish();
                break;
        }
    }

    /**
     * Dispatches a function jump by its type string. Type 0 goes through
     * ThirdServicesJumpUtils.jump by code; 1, 2 and 6 go through jumpSelectTips with the function
     * url and extType; 3 opens WebActivity directly. Any other type does nothing.
     */
    private void getUrl(String code, String type,FunctionBean.CommonlyUsedFuncsBean fun) {
        if (type.equals("0")) {
            ThirdServicesJumpUtils.jump(code,
                    AdActivity.this);
        } else if (type.equals("1") || type.equals("2") || type.equals("6")) {
            ThirdServicesJumpUtils.jumpSelectTips(fun.getUrl(),
                    this, AdActivity.this.getSupportFragmentManager(),
                    code,type,fun.getExtType());
        }  else if (type.equals("3")) {
            Intent i = new Intent(AdActivity.this, WebActivity.class);
            String router = UrlUtils.getUrl(fun.getUrl());
            // The web address is the router from UrlUtils.getUrl, then the token, the market
            // suffix and the park id. The park id is left out when PARKID is 0, so PARKID 12
            // appends "12" and PARKID 0 appends nothing.
            i.putExtra("WEB", router + "token=" + NetConfig.TOKEN
                    + Constants.URL_MARKET
                    + (Constants.PARKID == 0 ? "" : Constants.PARKID));
            startActivity(i);
        }
    }

    /**
     * Posts parkId, extType and code to the given url and opens WebActivity with the returned
     * address. A null response or null address opens nothing, and a failure shows the error text
     * as a toast.
     */
    private void getWebUrl(String code, String extType, String url) {
        Map<String, Object> map = new HashMap<>();
        map.put("parkId", Constants.PARKID);
        map.put("extType", extType);
        map.put("code", code);
        RequestUtils.postGetFunctionUrl(this, new MyObserver<UrlBean>(this, true) {
            @Override
            public void onSuccess(UrlBean respone) {
                if (respone != null) {
                    if (respone.getUrl() != null) {
                        Intent intent = new Intent(AdActivity.this, WebActivity.class);
                        intent.putExtra("WEB", respone.getUrl());
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                MyToast.show(AdActivity.this, errorMsg.toString());
            }
        }, url, map);
    }
}
