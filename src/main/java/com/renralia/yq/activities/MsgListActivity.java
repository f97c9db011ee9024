/*
 * Pages through the messages of one category, six per page, in a pull-to-refresh list. The
 * category arrives from MsgActivity as a serialized bean under "DATA". Tapping a message marks it
 * read when its readStatus is 0, then fetches its detail and routes by packageType to a web page,
 * content detail, company or park page, approvals, access records or MainActivity's weekly report.
 * One title button marks the whole category read after confirmation; another opens MsgSetActivity,
 * whose returned status is copied into the category bean. currentPage is shared by refresh,
 * load-more and the response handlers.
 */
package com.renralia.yq.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.renralia.yq.R;
import com.renralia.yq.adapter.MsgListAdapter;
import com.renralia.yq.base.BaseTitleActivity;
import com.renralia.yq.bean.MsgAcitityBean;
import com.renralia.yq.bean.MsgListBean;
import com.renralia.yq.bean.MyBusinessBean;
import com.renralia.yq.common.ActivityManager;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.MyToast;
import com.renralia.yq.utils.NetStateUtils;
import com.renralia.yq.utils.RefreshLayoutUtils;
import com.renralia.yq.utils.UrlUtils;
import com.renralia.yq.web.WebActivity;
import com.renralia.yq.widget.popup.DialogManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgListActivity extends BaseTitleActivity {
    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.foot)
    ClassicsFooter mFoot;

    private MsgAcitityBean mData;
    /**
     * A 1-based page index. Refresh resets it, load-more increments it before fetching, and a
     * failed load-more rolls it back.
     */
    private int currentPage=1;
    /**
     * Shared with MsgListAdapter, so it is changed in place and the adapter is then notified.
     */
    private List<MsgListBean.DataBean> mList=new ArrayList<>();
    private MsgListAdapter mAdapter;
    /**
     * Holds the parsed jump params of the last type "4" message that was opened.
     */
    private MsgListBean.JumpParmasBean mJumpParmasBean;

    @Override
    public Activity setActivity(){
        return this;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_msg_list;
    }

    @Override
    public String setTitle() {
        return "";
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定
        ButterKnife.bind(this);
        mData=(MsgAcitityBean) getIntent().getSerializableExtra("DATA");
        // The title comes from the category bean because setTitle returns an empty string.
        changeTitle(mData.getTypeTitle());
        //初始化数据
        initView();
        initData();
        initEvent();
    }

    //控件初始化
    private void initView() {
        mRcv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MsgListAdapter(this, mList,new MsgListAdapter.CallBack() {
            @Override
            public void detalItemClick(int position) {
                // Offline taps stop here, before both the read request and the detail request.
                if (!NetStateUtils.isNetworkConnectedWithNotice(MsgListActivity.this)) {
                    return;
                }
                // Only unread items send a read request. The detail request is sent either way,
                // and the two requests run independently.
                if(mList.get(position).getReadStatus()==0){
                    setRead(mList.get(position).getId(),position);
                }
                getMsgDetail(mList.get(position).getId());
            }
        });
        mRcv.setAdapter(mAdapter);
        setRightTitle(R.mipmap.icon_point, new RightClickListener() {
            @Override
            public void onRightClick() {
                Intent intent=new Intent(MsgListActivity.this,MsgSetActivity.class);
                intent.putExtra("DATA",mData);
                // Request code 100 is matched in onActivityResult to pick up the changed notify
                // status.
                startActivityForResult(intent,100);
            }
        });
    }

    /**
     * Fetches one message by id and opens the screen its packageType selects. Types not handled
     * below, such as "7", open nothing.
     */
    private void getMsgDetail(int id) {
        Map<String,Object> map=new HashMap<>();
        map.put("id",id);

        RequestUtils.postGetMsgDetail(this, new MyObserver<MsgListBean.DataBean>(this,true) {
            @Override
            public void onSuccess(MsgListBean.DataBean result) {
                String type=result.getPackageType();
                String url=result.getJumpLink();

                // Type "1" opens the jump link unchanged, while type "3" first passes it through
                // UrlUtils and then opens the same WebActivity.
                if(type.equals("1")) {
                    Intent intent=new Intent(MsgListActivity.this,WebActivity.class);
                    intent.putExtra("WEB",url);
                    startActivity(intent);

                }else if(type.equals("3")){
                    //外链
                    String httpUrl=UrlUtils.getUrl(url);
                    Intent intent=new Intent(MsgListActivity.this,WebActivity.class);
                    // The link goes through UrlUtils.getUrl and then formateUrlByparmas before
                    // being handed to WebActivity under "WEB".
                    intent.putExtra("WEB",UrlUtils.formateUrlByparmas(httpUrl));
                    startActivity(intent);
                }else if(type.equals("2")){
                    //要闻
                    Intent intent = new Intent(MsgListActivity.this, ContentDetailActivity.class);
                    // The whole detail bean is passed on as "DATA" for ContentDetailActivity.
                    intent.putExtra("DATA",result);
                    startActivity(intent);

                }else if(type.equals("4")){
                    //加入园区
                    if(!TextUtils.isEmpty(result.getJumpParamsJson())) {
                        mJumpParmasBean= new Gson().fromJson(result.getJumpParamsJson(), MsgListBean.JumpParmasBean.class);
                        Intent intent;

                            // A company bean is built from the params: communityId becomes custId
                            // and communityName becomes the name. parkId is converted to an
                            // Integer for "PARKID".
                            intent = new Intent(MsgListActivity.this, MyBusinessColleaguesActivity.class);
                            MyBusinessBean.EnterprisesBean mBean=new MyBusinessBean.EnterprisesBean();
                            mBean.setCustId(mJumpParmasBean.getCommunityId());

                            mBean.setName(mJumpParmasBean.getCommunityName());
                            intent.putExtra("PARKID",Integer.valueOf(mJumpParmasBean.getParkId()));
                            intent.putExtra("DATA",mBean);
                            startActivity(intent);

                    }
                }else if(type.equals("5")){
                    //审批
                    startActivity(ApprovalActivity.class);
                }else if(type.equals("6")){
                    //跳转到企业详情
                    if(!TextUtils.isEmpty(result.getJumpParamsJson())) {
                        MyBusinessBean.EnterprisesBean mBean= new Gson().fromJson(result.getJumpParamsJson(), MyBusinessBean.EnterprisesBean.class);
                        Intent intent;
                        // Only status "2" (colleagues page) and status "3" (status page) lead
                        // anywhere; other statuses open nothing. Here PARKID is taken straight
                        // from the bean, unlike type "4".
                        if(mBean.getStatus().equals("2")){
                            //成功
                            intent = new Intent(MsgListActivity.this, MyBusinessColleaguesActivity.class);
                            intent.putExtra("DATA",mBean);
                            intent.putExtra("PARKID",mBean.getParkId());
                            startActivity(intent);
                        }else if(mBean.getStatus().equals("3")){
                            //失败
                            intent = new Intent(MsgListActivity.this, MyBusinessStatusActivity.class);
                            intent.putExtra("DATA",mBean);
                            startActivity(intent);
                        }
                    }
                }else if(type.equals("8")){
                    //跳转出入记录页
                    Intent intent=new Intent(MsgListActivity.this, AccessControlActivity.class);
                    // Starts empty, so AccessControlActivity receives "" in PARMAS when the params
                    // are not valid JSON or have no parkId.
                    String parMasJson="";
                    try {
                        JSONObject mObject=new JSONObject(result.getJumpParamsJson());

                        parMasJson=mObject.getString("parkId");
                    } catch (JSONException e) {
                        //解析失败时传空值
                    }
                    intent.putExtra("PARMAS",parMasJson);
                    startActivity(intent);

                }else if(type.equals("9")){
                    //跳转到周报填写
                    if (Constants.CLIENTCODE.equals("cyyq-app")){
                        switch (Constants.USERROLE){
                            case "GSLD":
                            case "ZSYG":
                                Constants.CLIENTCODE=Constants.USERROLE.toLowerCase() + "-app";
                                break;
                        }

                        // Relies on MainActivity being held by ActivityManager. Finishing every
                        // other activity, this one included, returns the user to it.
                        MainActivity activity= (MainActivity) ActivityManager.getInstance().findActivity(MainActivity.class);
                        if (activity != null) activity.select(true, 1, false);
                        ActivityManager.getInstance().finishAllExcept(MainActivity.class);
                    }else{
                        // Other clients instead ask MainActivity to go to "p_weekly_page", then
                        // close everything else the same way.
                        MainActivity activity = (MainActivity) ActivityManager.getInstance().findActivity(MainActivity.class);
                        if (activity != null) activity.go("p_weekly_page");
                        ActivityManager.getInstance().finishAllExcept(MainActivity.class);
                    }

                }

            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // On failure only the error text is shown and no screen opens.
                MyToast.show(MsgListActivity.this,errorMsg);
            }
        },map);
    }

    //事件初始化------------------------------------------------
    private void initEvent() {
        //事件监听
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 and re-enables load-more before fetching again.
                currentPage=1;
                refreshlayout.setEnableLoadMore(true);
                getData(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. onFailure undoes it, so the next pull
                // retries the same page.
                currentPage++;
                getData(false);
            }
        });
        setTitleRightSRC(R.mipmap.icon_clear, new TitleRightClickListener() {
            @Override
            public void ontitleRightClick() {
                //全部设为已读
                DialogManager mDialogManager = new DialogManager(getString(R.string.tips), getString(R.string.set_read),
                        getString(R.string.read_msg_tips), getString(R.string.cancel));
                mDialogManager
                .setOnSureClick(new DialogManager.onSureClick() {
                    @Override
                    public void onSureClick() {
                        // A msgid of -1 leaves msgId out of the request, so the whole category is
                        // marked read. The position argument is then unused.
                        setRead(-1,0);
                        mDialogManager.dismiss();
                    }
                });
                mDialogManager.show(getSupportFragmentManager(), "confirm");
            }
        });
    }

    //数据初始化------------------------------------------------
    private void initData() {
        getData(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,   Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply that carries data updates the bean. STATUS defaults to 0 when it
        // is absent.
        if(requestCode==100&&resultCode==RESULT_OK&&data!=null){
            int status=data.getIntExtra("STATUS",0);
            mData.setNotifyStatus(status);
        }
    }

    private void getData(boolean show) {

        Map<String,Object> map=new HashMap<>();
        map.put("type",mData.getType());
        map.put("currentPage",currentPage);
        // Page size 6 must match the check for fewer than 6 items in onSuccess, which detects the
        // last page.
        map.put("pageSize",6);

        RequestUtils.postGetMsgInfoList(this, new MyObserver<MsgListBean>(this, show) {
            @Override
            public void onSuccess(MsgListBean result) {
                // Both finish calls run whichever gesture started the request, so any active
                // spinner stops.
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();

                // Page 1 replaces the list; later pages append. For example, refreshing after
                // pages 1 to 3 (18 items) leaves only the new page-1 items.
                if(currentPage==1) {
                    mList.clear();
                }
                if(result!=null&&result.getData().size()>0)
                    mList.addAll(result.getData());
                mAdapter.notifyDataSetChanged();

                // A page with fewer than 6 items is taken as the last one, and RefreshLayoutUtils
                // then sets the footer using the current page.
                if(result!=null&&result.getData().size()<6){
                    RefreshLayoutUtils.setListFootShow(MsgListActivity.this,mRefreshLayout,mFoot,currentPage);
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
                // Rolls back a failed load-more; on page 1 the counter stays at 1.
                if(currentPage!=1)
                    currentPage--;
            }
        },map);
    }

    /**
     * Marks one message (msgid of 0 or more) or, with a negative msgid, every message of this
     * category as read. A single mark updates that row in place. Marking all re-fetches the
     * current page with the loading indicator shown.
     */
    public void setRead(int msgid,final int position) {
        Map<String,Object> map=new HashMap<>();
        map.put("type",mData.getType());

        if(msgid>=0) {
            map.put("msgId", msgid);
        }

        RequestUtils.postSetRead(this, new MyObserver<Object>(this,true) {
            @Override
            public void onSuccess(Object result) {
                if(msgid>=0) {
                    // position is the index captured at tap time, and the row is updated locally
                    // without a reload.
                    mList.get(position).setReadStatus(1);
                    mAdapter.notifyItemChanged(position);
                }else{
                    currentPage=1;
                    mRefreshLayout.setEnableLoadMore(true);
                    getData(true);
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                MyToast.show(MsgListActivity.this,errorMsg);
            }
        },map);
    }
}
