/*
 * Shows a park's function catalog, grouped by service type, together with the user's selected
 * common functions, and lets the user search, open or edit them. getData fetches both lists in one
 * request. The selected functions go into selectList, and the catalog is flattened into mList as
 * header rows, function rows and placeholder rows for empty types; the grid adapters, the search
 * filter and the click handlers all index these lists by position. Tapping the editor label
 * toggles edit mode: catalog taps then add to selectList, selected taps remove from it and drag
 * reorders it. Leaving edit mode posts the ordered ids and closes the screen on success, while
 * outside edit mode each tap goes through jumpSelection, which routes by the function's permission
 * code and type.
 */
package com.renralia.yq.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renralia.yq.R;
import com.renralia.yq.adapter.CommonFuctionSectionAdapter;
import com.renralia.yq.adapter.CommonFunctionAdapter;
import com.renralia.yq.base.BaseTitleActivity;
import com.renralia.yq.bean.CommonFunctionSectionBean;
import com.renralia.yq.bean.FunctionBean;
import com.renralia.yq.bean.UrlBean;
import com.renralia.yq.common.ActivityManager;
import com.renralia.yq.common.Constants;
import com.renralia.yq.net.MyObserver;
import com.renralia.yq.net.NetConfig;
import com.renralia.yq.net.RequestUtils;
import com.renralia.yq.utils.BuriedPointsUtils;
import com.renralia.yq.utils.LogUtil;
import com.renralia.yq.utils.MyToast;
import com.renralia.yq.utils.NetStateUtils;
import com.renralia.yq.utils.ScreenUtils;
import com.renralia.yq.utils.ThirdServicesJumpUtils;
import com.renralia.yq.utils.UrlUtils;
import com.renralia.yq.web.WebActivity;
import com.renralia.yq.widget.RealSearchView;
import com.renralia.yq.widget.popup.DialogManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 常用功能
 */
public class CommonFunctionActivity extends BaseTitleActivity {
    @BindView(R.id.rcv_select)
    RecyclerView mRcvSelect;
    @BindView(R.id.tv_editor)
    TextView mTvEditor;
    @BindView(R.id.ll_commom)
    LinearLayout mLlTop;
    @BindView(R.id.v_line)
    View mVLine;
    @BindView(R.id.rcv_orthers)
    RecyclerView mRcvOrthers;
    @BindView(R.id.ll_data)
    LinearLayout mLlData;
    @BindView(R.id.ll_nodata)
    LinearLayout mLlNodata;
    @BindView(R.id.rcv_search)
    RecyclerView mRcvSearch;
    @BindView(R.id.search)
    RealSearchView mSearch;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_other_serves)
    TextView mTvOtherServes;
    @BindView(R.id.tv_tips_1)
    TextView mTvTips1;
    @BindView(R.id.tv_tips_2)
    TextView mTvTips2;

    /**
     * True while the selected list is being edited; onViewClicked flips it, and a failed save
     * flips it back.
     */
    private boolean isEditor = false;
    private CommonFunctionAdapter mAdapterSlect;
    /**
     * Selected functions in display order, capped at 14 by both getData and the catalog add
     * handler. It is handed to the selected-list adapter, and save sends its ids in exactly this
     * order.
     */
    List<FunctionBean.CommonlyUsedFuncsBean> selectList = new ArrayList<>();

    private CommonFuctionSectionAdapter mSearchAdapter;
    private CommonFuctionSectionAdapter mFuctionSectionAdapter;
    /**
     * Flattened catalog built by getData: each service type's header is followed by its function
     * rows, or by one placeholder row when it has none. It stays null until the first successful
     * load, which the search callback checks for.
     */
    private List<CommonFunctionSectionBean> mList;
    /**
     * Entries of mList that match the current query, rebuilt from scratch by dosearchInfun on each
     * search.
     */
    private List<CommonFunctionSectionBean> mSearchList = new ArrayList<>();
    /**
     * Drag helper for the selected grid; it is attached only when edit mode starts and detached
     * after a successful save, so reordering is possible only while editing.
     */
    private ItemTouchHelper mHelper;
    /**
     * Catalog type sent with the data request; an empty or absent TYPE extra becomes "0", and any
     * other value also hides the selected-functions panel.
     */
    private String mType = "";

    @Override
    public String setTitle() {
        return getString(R.string.all_functions);
    }

    @Override
    public Activity setActivity() {
        return this;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_common_function;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding comes first because the visibility branch below and initView both use the bound
        // views.
        ButterKnife.bind(this);
        mType = getIntent().getStringExtra("TYPE");

        String typeName = null;

            typeName = getIntent().getStringExtra("TYPEName");
        if(!TextUtils.isEmpty(typeName)){
            changeTitle(typeName);
        }
        // Only the default type keeps the selected panel; for any other type the header row,
        // divider and selected grid are hidden.
        if (TextUtils.isEmpty(mType)) {
            mType = "0";
        } else {
            mLlTop.setVisibility(View.GONE);
            mVLine.setVisibility(View.GONE);
            mRcvSelect.setVisibility(View.GONE);
        }
        // Order matters: initView creates the adapters and drag helper, initEvent then attaches
        // listeners to those adapters, and getData's callback fills them.
        initView();
        initData();
        initEvent();
    }

    /**
     * Posts the park id and the ids of selectList in their current order. On success it leaves
     * edit mode, detaches the drag helper, asks an open MainActivity to refresh its home page and
     * closes this screen. On failure it shows the server message and sets isEditor back to true,
     * since onViewClicked had already cleared it, so the user stays in edit mode and can retry.
     */
    private void save() {
        List<Integer> ids = new ArrayList<>();

        for (int i = 0; i < selectList.size(); i++) {
            ids.add(selectList.get(i).getFuncId());
        }
        Map<String,Object> map = new HashMap<>();
        map.put("parkId",Constants.PARKID);
        map.put("funcIds",ids);

        RequestUtils.postSaveFunction(this, new MyObserver<Object>(this,true) {
            @Override
            public void onFailure(Throwable e, String s) {
                MyToast.show(CommonFunctionActivity.this,s);
                isEditor = !isEditor;

                LogUtil.d("err",s);
            }

            @Override
            public void onSuccess(Object result) {
                mFuctionSectionAdapter.setEditor(false);
                mTvEditor.setText(getString(R.string.editor));
                mAdapterSlect.notifyState(0);
                mHelper.attachToRecyclerView(null);

                //刷新首页

                MainActivity mainActivity = (MainActivity) ActivityManager.getInstance().findActivity(MainActivity.class);
                // The home page is refreshed only when a MainActivity instance is found.
                if (mainActivity != null) mainActivity.refreashHome();

                finish();
            }
        },map);
    }


    /**
     * Sets up three grids, all five columns wide: the selected functions with their drag helper,
     * the full catalog, and the search results.
     */
    private void initView() {


        //------------初始化已选高功能----------------
        mAdapterSlect = new CommonFunctionAdapter(this, new CommonFunctionAdapter.CallBack() {
            @Override
            public void itemClick(int pos) {

                // Every tap on a selected item is ignored when there is no network connection.
                if(!NetStateUtils.isNetworkConnectedWithNotice(CommonFunctionActivity.this)){
                    return;
                }

                // In edit mode a tap removes the item. Its id is read before removal so
                // notifyRemove can clear the matching catalog row's selected mark, and the grid is
                // hidden once the list becomes empty. Outside edit mode the tap opens the
                // function.
                if (isEditor) {

                    int stemplate = selectList.get(pos).getFuncId();

                    selectList.remove(pos);
                    mAdapterSlect.notifyState(1);

                    notifyRemove(stemplate);

                    if (selectList.size() == 0) {
                        mRcvSelect.setVisibility(View.GONE);
                    }


                } else {

                    jumpSelection(selectList.get(pos));

                }

            }
        }, selectList);
        mRcvSelect.setLayoutManager(new GridLayoutManager(this, 5));
        mRcvSelect.setAdapter(mAdapterSlect);

        //布局拖动排序
        mHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            // Drag directions follow the layout manager: all four for a grid, vertical only for a
            // list, none otherwise; mRcvSelect uses a grid, so all four apply. Swipe flags are 0,
            // so swiping is disabled and onSwiped does nothing.
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                int dragFlags;

                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
                } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                } else {
                    dragFlags = 0;
                }
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Moves the dragged item by swapping neighbours one step at a time, so the items
                // in between each shift by one and keep their order. Example: moving 0 to 3 on
                // [A,B,C,D] gives [B,A,C,D], then [B,C,A,D], then [B,C,D,A]. Because save reads
                // selectList, this is the order sent to the server.
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                if (fromPosition < toPosition) {
                    //分别把中间所有的item的位置重新交换
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(selectList, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(selectList, i, i - 1);
                    }
                }
                mAdapterSlect.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // Dims the picked-up item while it is being dragged; clearView restores full
                // opacity.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setAlpha(0.9f);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setAlpha(1.0f);
                if (mAdapterSlect != null) {
                    // After a drop the whole grid is rebound, because onMove only reported
                    // individual moves.
                    mAdapterSlect.notifyDataSetChanged();
                }
            }
        });


        //---------------初始化高功能列表-----------------
        mFuctionSectionAdapter = new CommonFuctionSectionAdapter(R.layout.item_textview, R.layout.item_common_function, new ArrayList<>());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        //设置header单独占一行
        mFuctionSectionAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {


                // Headers and empty-type placeholders span all five columns, so each starts its
                // own row; function items take one cell. The lookup reads mList, so it relies on
                // mList being the list that getData gave this adapter.
                return (mList.get(position).isHeader() || mList.get(position).isNull()) ? 5 : 1;
            }
        });
        mRcvOrthers.setLayoutManager(gridLayoutManager);
        mRcvOrthers.setAdapter(mFuctionSectionAdapter);


        //----------------初始化高功能搜索结果页------------------
        mSearchAdapter = new CommonFuctionSectionAdapter(R.layout.item_textview, R.layout.item_common_function, new ArrayList<>());
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 5);
        mRcvSearch.setLayoutManager(gridLayoutManager1);
        mRcvSearch.setAdapter(mSearchAdapter);

    }


    //刷新已选高功能
    private void notifyRemove(int stemplate) {

        // Finds the first catalog function row with the removed id, skipping headers and
        // placeholders, sets its selectType back to 0 so it can be added again, and redraws just
        // that row. If no row matches, nothing changes.
        for (int i = 0; i < mList.size(); i++) {

            if( mList.get(i).isHeader()|| mList.get(i).isNull())continue;

            FunctionBean.CommonlyUsedFuncsBean o = (FunctionBean.CommonlyUsedFuncsBean) mList.get(i).getObject();
            if (o.getFuncId()==(stemplate)) {
                o.setSelectType(0);
                mFuctionSectionAdapter.notifyItemChanged(i);
                return;
            }
        }
    }


    //事件跳转
    private void jumpSelection(FunctionBean.CommonlyUsedFuncsBean o) {

        // Every tap is recorded under the function's code before routing, even when the user then
        // turns out to lack permission.
        BuriedPointsUtils.saveOrPush(o.getFuncCode(), null,CommonFunctionActivity.this);

        // The permission code picks the outcome: "13" opens login, "11" and "12" show a tip with a
        // single confirm button, "14" shows a tip whose confirm leads to park selection, and "10"
        // opens the function through getUrl. Any other code does nothing beyond the record above.
        if (o.getPermissions().equals("13")) {
            startActivity(LoginActivity.class);
        } else if (o.getPermissions().equals("11")) {

            showTip("您暂无该功能使用权限，请联系当前园区管理员授权后使用。", false);

        } else if (o.getPermissions().equals("12")) {
            showTip("您暂无该功能使用权限，请联系您所在企业的管理员授权后使用。", false);
        } else if (o.getPermissions().equals("10")) {
            getUrl(o.getUrl(), o.getType()+"", o.getFuncCode(),o.getExtType());

        } else if (o.getPermissions().equals("14")) {
            showTip("您暂无该功能使用权限，请先认证为当前园区的企业员工", true);

        }

    }

    private void initEvent() {

        // dosearch reacts to the box's text. Empty text brings back the catalog, or the
        // no-services view when nothing was loaded; any other text hides the catalog and shows the
        // filtered results. The action and cancel callbacks do nothing.
        mSearch.setOnClickListener(new RealSearchView.onClickListener() {

            @Override
            public void dosearch(EditText mSearchBox) {

                if (TextUtils.isEmpty(mSearchBox.getText().toString())) {
                    mLlData.setVisibility(View.VISIBLE);
                    // mList is null until a load succeeds and empty when the server returned no
                    // types; both cases show the no-services view.
                    if(mList==null||mList.size()==0){
                        setNoFunData();

                    }else {
                        mLlNodata.setVisibility(View.GONE);
                    }
                    mRcvSearch.setVisibility(View.GONE);
                } else {
                    mLlData.setVisibility(View.GONE);
                    mRcvSearch.setVisibility(View.VISIBLE);
                    dosearchInfun(mSearchBox.getText().toString());
                }
            }


            @Override
            public void dosearchAction(EditText mSearchBox) {

                if (TextUtils.isEmpty(mSearchBox.getText().toString())) {

                } else {

                }
            }

            @Override
            public void cancelClick() {

            }
        });


        mFuctionSectionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {


                // Headers and empty-type placeholders ignore taps.
                if(  mList.get(position).isHeader()|| mList.get(position).isNull())return;
                FunctionBean.CommonlyUsedFuncsBean o = (FunctionBean.CommonlyUsedFuncsBean) mList.get(position).getObject();

                if (isEditor) {

                    // The cap is checked before the selected state, so once 14 functions are
                    // chosen, even a tap on an already selected item shows the limit toast. Below
                    // the cap, an item whose selectType is not 0 is ignored rather than added
                    // twice.
                    if(selectList.size()>13){
                        MyToast.show(CommonFunctionActivity.this,"最多可添加14个常用功能");
                        return;
                    }

                    if (o.getSelectType() == 0) {

                            // Marking the catalog row and appending to selectList together keeps
                            // the two grids in step; notifyRemove undoes the mark when the item
                            // leaves selectList. The selected grid is shown again in case it was
                            // hidden when the list became empty.
                            o.setSelectType(1);
                            selectList.add(o);
                            mFuctionSectionAdapter.notifyItemChanged(position);
                            mAdapterSlect.notifyDataSetChanged();
                            mAdapterSlect.notifyState(1);
                            mRcvSelect.setVisibility(View.VISIBLE);

                    }


                } else {

                    jumpSelection(o);

                }


            }
        });


        mSearchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // Headers do nothing. dosearchInfun never adds placeholder rows, so every other
                // entry holds a function bean.
                if (mSearchList.get(position).isHeader()) {

                } else {
                    FunctionBean.CommonlyUsedFuncsBean o = (FunctionBean.CommonlyUsedFuncsBean) mSearchList.get(position).getObject();
                    jumpSelection(o);
                }


            }
        });


    }

    //模糊获取搜索结果
    private void dosearchInfun(String search) {
        // Rebuilds mSearchList from mList, keeping a header only if at least one of its function
        // rows matches. Each header is added up front and dropped when the next header arrives
        // with no match in between; a trailing header is dropped after the loop. Example: mList
        // [H1, a, b, H2, c] with only c matching adds H1, then H2 replaces H1, then c, giving [H2,
        // c].
        mSearchList.clear();

        for (int i = 0; mList != null && i < mList.size(); i++) {
            if (mList.get(i).isHeader()) {
                if(mSearchList.size()>0){
                    if(mSearchList.get(mSearchList.size()-1).isHeader()){
                        mSearchList.remove(mSearchList.size()-1);
                    }
                }
                mSearchList.add(mList.get(i));
            } else {
                if(mList.get(i).isNull()){

                }else {
                    FunctionBean.CommonlyUsedFuncsBean o = (FunctionBean.CommonlyUsedFuncsBean) mList.get(i).getObject();
                    // A name matches if it contains the query as typed, or if its upper-case form
                    // contains the query in upper case, which makes letter case irrelevant.
                    if (o.getFuncName().contains(search)
                            || o.getFuncName().toUpperCase().contains(search.toLowerCase())
                            || o.getFuncName().toUpperCase().contains(search.toUpperCase())
                    ) {
                        mSearchList.add(mList.get(i));
                    }
                }

            }
        }

        if (mSearchList.size() > 0) {

            if (mSearchList.get(mSearchList.size() - 1).isHeader()) {
                mSearchList.remove(mSearchList.size() - 1);
            }
        }
        mSearchAdapter.setList(mSearchList);



        // The no-data view follows the filtered result, appearing when nothing matched.
        if (mSearchList.size() > 0) {
            mLlNodata.setVisibility(View.GONE);
        } else {
            mLlNodata.setVisibility(View.VISIBLE);

        }
    }

    private void initData() {
        getData(true);
    }


    //获取数据
    private void getData(final boolean isNeedProgress) {

        // Loads both lists in one request. On success the selected list is replaced only when the
        // server sends a non-empty one; otherwise the old contents stay and the editor label reads
        // "添加". mList is rebuilt on every success. When there are no types, the no-services view
        // is shown and the catalog adapter keeps its previous data. Failures are only logged.
        Map<String , Object > map = new HashMap<>();
        map.put("parkId", Constants.PARKID);
        map.put("type", mType);

        RequestUtils.postGetFunctionMore(this, new MyObserver<FunctionBean>(this,isNeedProgress) {
            @Override
            public void onFailure(Throwable e, String s) {
                LogUtil.d("err",s);
            }

            @Override
            public void onSuccess(FunctionBean bean) {

                if (bean != null) {

                    if (bean.getCommonlyUsedFuncs() != null && bean.getCommonlyUsedFuncs().size() > 0) {
                        selectList.clear();

                    //设置选中的功能
                        if(bean.getCommonlyUsedFuncs().size()>14){
                           // Example: 20 functions from the server keep indices 0 to 13, matching
                           // the 14-item cap enforced when adding.
                           selectList.addAll(bean.getCommonlyUsedFuncs().subList(0,14));
                        }else {
                           selectList.addAll(bean.getCommonlyUsedFuncs());
                        }
                    }else{
                        mTvEditor.setText("添加");
                    }

                    // Puts the selected grid in state 0, the value used outside edit mode; 1 is
                    // used while editing.
                    mAdapterSlect.notifyState(0);

                    if (selectList.size() == 0) {
                        mRcvSelect.setVisibility(View.GONE);
                    }

                    //设置全部功能
                    mList = new ArrayList<>();
                    if(bean.getTypes().size()==0){
                        setNoFunData();
                    }
                    else {

                        for (int i = 0; i < bean.getTypes().size(); i++) {

                            // Each type becomes a header carrying the type name and id, followed
                            // by one row per function tagged with the same type id.
                            CommonFunctionSectionBean head = new CommonFunctionSectionBean(true, bean.getTypes().get(i).getServiceTypeName());
                            head.setServiceTypeId(bean.getTypes().get(i).getServiceTypeId());
                            mList.add(head);

                            if (bean.getTypes().get(i).getFuncs().size() > 0) {
                                for (int j = 0; j < bean.getTypes().get(i).getFuncs().size(); j++) {
                                    CommonFunctionSectionBean group = new CommonFunctionSectionBean(false, bean.getTypes().get(i).getFuncs().get(j));
                                    group.setServiceTypeId(bean.getTypes().get(i).getServiceTypeId());
                                    mList.add(group);
                                }
                            }else{
                                // A type with no functions gets one placeholder row built from its
                                // name and flagged with setNull, so clicks ignore it, search skips
                                // it and the span lookup gives it a full row.
                                CommonFunctionSectionBean group = new CommonFunctionSectionBean(false, bean.getTypes().get(i).getServiceTypeName());
                                group.setNull(true);
                                mList.add(group);

                            }
                        }


                        // The adapter gets mList itself, so the span lookup and click handlers
                        // index the same list it shows.
                        mFuctionSectionAdapter.setList(mList);
                    }


                }
            }


        },map);


    }

    private void setNoFunData() {

        //UI调整
        LinearLayout.LayoutParams LayoutParams = (LinearLayout.LayoutParams) mIvIcon.getLayoutParams();
        // Switches the no-data area to its no-services look: the icon gets a 20 dp top margin
        // converted to pixels, the other-services label is shown, the first tip is hidden, and the
        // no-services text and image are set. The selected grid is hidden as well.
        LayoutParams.topMargin= ScreenUtils.dp2px(CommonFunctionActivity.this,20);
        mIvIcon.setLayoutParams(LayoutParams);

        mRcvSelect.setVisibility(View.GONE);
        mTvOtherServes.setVisibility(View.VISIBLE);
        mLlNodata.setVisibility(View.VISIBLE);
        mTvTips1.setVisibility(View.GONE);
        mTvTips2.setText(getString(R.string.no_services));
        mIvIcon.setBackgroundResource(R.mipmap.nodata_services);


    }



    public void showTip(String tip, boolean hasAuth) {
        DialogManager dialogManager;
        // hasAuth chooses the dialog. With it, the confirm button uses the authentication text and
        // a cancel text is passed; without it, the confirm text is the plain one, the cancel text
        // is empty and the last argument is true. Confirming always dismisses, and with hasAuth it
        // also opens park selection.
        dialogManager = new DialogManager(getString(R.string.tips), getString(hasAuth ? R.string.to_authentication : R.string.sure), tip, hasAuth ? getString(R.string.cancel) : "", !hasAuth);
        dialogManager.setOnSureClick(new DialogManager.onSureClick() {

            @Override
            public void onSureClick() {
                dialogManager.dismiss();
                if (hasAuth) {
                    startActivity(ParkSelectActivity.class);
                } else {

                }
            }
        });

        dialogManager.show(getSupportFragmentManager(), "sure");
    }




    private void getUrl(String url, String tag, String code,String extType) {
        // The tag is the function's type as a string. "0" passes the code to the third-party jump
        // helper; "1", "2" and "6" go through the helper's tip flow with the url, code, tag and
        // extType; "3" opens the url in WebActivity after parameter formatting. Other tags do
        // nothing.
        if (tag.equals("0")) {

            ThirdServicesJumpUtils.jump(code, this);

        } else if (tag.equals("1")||tag.equals("2")||tag.equals("6")) {
            ThirdServicesJumpUtils.jumpSelectTips(url, this,getSupportFragmentManager(),code,tag,extType);

        } else if (tag.equals("3")) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("WEB", UrlUtils.formateUrlByparmas(url));
            startActivity(intent);
        }
    }



    private void getWebUrl(String code, String extType, String tag) {

        Map<String,Object>map = new HashMap<>();
        map.put("parkId",Constants.PARKID);
        map.put("extType",extType);
        map.put("code",code);
        RequestUtils.postGetFunctionUrl(this, new MyObserver<UrlBean>(this,true) {
            @Override
            public void onFailure(Throwable e, String s) {
                MyToast.show(CommonFunctionActivity.this, s.toString());
            }

            @Override
            public void onSuccess(UrlBean urlBean) {

                if (urlBean != null) {

                    if (urlBean.getUrl() != null) {
                        if (urlBean.getAlertFlat().equals("true")) {

                            DialogManager dialogManager = new DialogManager(true, urlBean.getAlertTitle(), getString(R.string.i_known), urlBean.getContent(), getString(R.string.cancel));
                            dialogManager.setOnSureArgsClick(new DialogManager.onSureArgsClick() {
                                @Override
                                public void onSureArgsClick(boolean isSure) {
                                    dialogManager.dismiss();
                                    if (isSure) {

                                        Map<String,Object> map = new HashMap<>();
                                        map.put("funcCode",code);
                                        RequestUtils.postSetAtatus(CommonFunctionActivity.this, new MyObserver<Object>(CommonFunctionActivity.this,false) {
                                            @Override
                                            public void onFailure(Throwable e, String s) {

                                            }

                                            @Override
                                            public void onSuccess(Object result) {

                                            }
                                        },map);

                                    }

                                    Intent intent1 = new Intent(CommonFunctionActivity.this, WebActivity.class);
                                    intent1.putExtra("WEB", urlBean.getUrl());
                                    startActivity(intent1);
                                }
                            });
                            dialogManager.show(getSupportFragmentManager(), "sure");
                        } else {
                            Intent intent1 = new Intent(CommonFunctionActivity.this, WebActivity.class);
                            intent1.putExtra("WEB", urlBean.getUrl());
                            startActivity(intent1);
                        }
                    }


                }
            }
        },tag,map);
    }




    @OnClick(R.id.tv_editor)
    public void onViewClicked() {

        // The label toggles edit mode only when there is a network connection and a login token.
        // Without a token it opens login and the mode stays unchanged.
        if(!NetStateUtils.isNetworkConnectedWithNotice(this)){
            return;
        }

        if (TextUtils.isEmpty(NetConfig.TOKEN)) {
            startActivity(LoginActivity.class);
            return;
        }

        isEditor = !isEditor;

        // Entering edit mode attaches the drag helper, relabels the button and switches both
        // adapters to editing. Leaving it calls save, which restores the label and the adapters
        // only once the server accepts. The mode flag is already cleared at this point, and save's
        // failure path sets it back.
        if (isEditor) {
            mHelper.attachToRecyclerView(mRcvSelect);
            mTvEditor.setText(getString(R.string.complete));
            mAdapterSlect.notifyState(1);
            mFuctionSectionAdapter.setEditor(isEditor);

        } else {
            save();

        }


        // Redraws the catalog after either branch.
        mFuctionSectionAdapter.notifyDataSetChanged();

    }

}
