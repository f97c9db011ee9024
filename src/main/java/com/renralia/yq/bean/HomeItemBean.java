/*
 * Describes one home-screen item as a large flat record of mostly String fields, plus a nested
 * childList of the same type and a list of ListBean rows with a separate total. Two untyped Object
 * fields, data and dataObj, hold nested content whose shape varies. Typed getters read them by
 * writing the object back to JSON with GsonManager's shared Gson instance, then parsing that text
 * as the requested type through GsonManager.getObjList. Most String getters turn null into "", and
 * some setters also store "" in place of null. Each data getter parses again on every call and
 * returns new objects.
 */
package com.renralia.yq.bean;

import com.google.gson.reflect.TypeToken;
import com.renralia.yq.utils.GsonManager;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页服务数据
 */

public class HomeItemBean implements Serializable {

    private int id;
    private String code;
    private String title;
    private String icon;
    private String thumb;
    private String image;
    private String url;
    private String description;
    /**
     * Starts as "" so a bean made with new HomeItemBean() has an empty type; getType still covers
     * a null passed in later through setType.
     */
    private String type = "";//标识id 饮食
    private String typeName;//服务类型 饮食
    private String forwardType;//跳转类型
    private String digest;
    private String createTime="";
    private String buildingUrl;
    private String apartmentUrl;
    private int houseId;
    private String placeUrl;

    private String content;
    private String userName;
    private String userTel;
    private String remark;
    private String remarkTime;
    private String reply;
    private String replyTime;
    private String status;
    private String shareUrl;
    private String shareContent;
    private int activityId;
    private List<String> headImgUrlList;
    private String permissions;
    private String extType;
    private List<HomeItemBean> childList;
    private int total;
    private List<ListBean> list;

    private String showTime;
    /**
     * Declared as Object so it can hold whatever nested value was set; getData(), getReportData()
     * and getData(Type) each reinterpret it as a different type.
     */
    private Object data;

    private String parkName;

    private String address;

    private String showPicture;
    private String qcodeUrl;

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    /**
     * Reads communityId, which is declared further down among the fields; Java allows accessors to
     * come before the field declaration.
     */
    public int getCommunityId() {
        return communityId;
    }

    public void setCommunityId(int communityId) {
        this.communityId = communityId;
    }

    private int communityId;
    private String wallMoreUrl;

    private String authStartDate;
    private String authEndDate;
    private int parkId;

    /**
     * A second untyped slot, separate from data. The getDataObj overloads,
     * getReportComSelectBeanData and getBannerDataObj read this one, and setDataObj writes it.
     */
    private Object dataObj;
    private String registeredCapital;
    private String background;
    /**
     * Boxed Integer, so it stays null when unset; getNeedLive returns that null, and unboxing it
     * to int throws a NullPointerException.
     */
    private Integer needLive;
    private String liveUrl;

    public String getWallMoreUrl() {
        return wallMoreUrl==null?"":wallMoreUrl;
    }

    /**
     * This setter, like the others written as x==null?"":x, stores "" instead of null, so the
     * field is not null after a call. Setters such as setParkName store null as given and rely on
     * the getter to replace it.
     */
    public void setWallMoreUrl(String wallMoreUrl) {
        this.wallMoreUrl = wallMoreUrl==null?"":wallMoreUrl;
    }

    public String getRegisteredCapital() {
        return registeredCapital==null?"":registeredCapital;
    }

    public void setRegisteredCapital(String registeredCapital) {
        this.registeredCapital = registeredCapital==null?"":registeredCapital;
    }

    public String getBackground() {
        return background==null?"":background;
    }

    public void setBackground(String background) {
        this.background = background==null?"":background;
    }

    public String getAuthStartDate() {
        return authStartDate==null?"":authStartDate;
    }

    public void setAuthStartDate(String authStartDate) {
        this.authStartDate = authStartDate==null?"":authStartDate;
    }

    public String getAuthEndDate() {
        return authEndDate==null?"":authEndDate;
    }

    public void setAuthEndDate(String authEndDate) {
        this.authEndDate = authEndDate==null?"":authEndDate;
    }

    public String getQcodeUrl() {
        return qcodeUrl==null?"":qcodeUrl;
    }

    public void setQcodeUrl(String qcodeUrl) {
        this.qcodeUrl = qcodeUrl==null?"":qcodeUrl;
    }

    public int getParkId() {
        return parkId;
    }

    public void setParkId(int parkId) {
        this.parkId = parkId;
    }

    public String getShowPicture() {
        return showPicture==null?"":showPicture;
    }

    public void setShowPicture(String showPicture) {
        this.showPicture = showPicture==null?"":showPicture;
    }

    public Integer getNeedLive() {
        return needLive;
    }

    public void setNeedLive(Integer needLive) {
        this.needLive = needLive;
    }

    public String getLiveUrl() {
        return liveUrl==null?"":liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl==null?"":liveUrl;
    }

    public String getParkName() {
        return parkName==null?"":parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getAddress() {
        return address==null?"":address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code==null?"":code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title==null?"":title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon==null?"":icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getThumb() {
        return thumb==null?"":thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getImage() {
        return image==null?"":image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url==null?"":url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description==null?"":description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type==null?"":type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName==null?"":typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getForwardType() {
        return forwardType==null?"":forwardType;
    }

    public void setForwardType(String forwardType) {
        this.forwardType = forwardType;
    }

    public String getDigest() {
        return digest==null?"":digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getContent() {
        return content==null?"":content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShowTime() {
        return showTime==null?"":showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getCreateTime() {
        return createTime==null?"":createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBuildingUrl() {
        return buildingUrl==null?"":buildingUrl;
    }

    public void setBuildingUrl(String buildingUrl) {
        this.buildingUrl = buildingUrl;
    }



    public String getApartmentUrl() {
        return apartmentUrl==null?"":apartmentUrl;
    }

    public void setApartmentUrl(String apartmentUrl) {
        this.apartmentUrl = apartmentUrl;
    }

    public String getPlaceUrl() {
        return placeUrl==null?"":placeUrl;
    }

    public void setPlaceUrl(String placeUrl) {
        this.placeUrl = placeUrl;
    }

    public String getUserName() {
        return userName==null?"":userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserTel() {
        return userTel==null?"":userTel;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public String getRemark() {
        return remark==null?"":remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemarkTime() {
        return remarkTime==null?"":remarkTime;
    }

    public void setRemarkTime(String remarkTime) {
        this.remarkTime = remarkTime;
    }

    public String getReply() {
        return reply==null?"":reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getReplyTime() {
        return replyTime==null?"":replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public String getShareUrl() {
        return shareUrl==null?"":shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareContent() {
        return shareContent==null?"":shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getPermissions() {
        return permissions==null?"":permissions;
    }

    public void setPermissions(String permissions) {
        this.permissions = permissions;
    }

    public String getExtType() {
        return extType==null?"":extType;
    }

    public void setExtType(String extType) {
        this.extType = extType;
    }

    /**
     * Returns a fresh empty list when the field is null, so adding to the result stores nothing;
     * use setHeadImgUrlList to keep entries.
     */
    public List<String> getHeadImgUrlList() {
        return headImgUrlList==null? new ArrayList<>():headImgUrlList;
    }

    public void setHeadImgUrlList(List<String> headImgUrlList) {
        this.headImgUrlList = headImgUrlList;
    }

    public String getStatus() {
        return status==null?"":status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDataObj(Object dataObj) {
        this.dataObj = dataObj;
    }

    public  List<DataBean> getData() {
        if (data==null){
            return new ArrayList<>();
        }
        // Round trip: data is serialized to JSON text with the shared Gson instance, then parsed
        // back as List<DataBean>. The anonymous TypeToken subclass is what keeps the element type
        // at run time. The result is a new list, so edits to it do not change data.
        return GsonManager.getObjList(new TypeToken<List<DataBean>>() {}.getType(),GsonManager.getGsonInstance().toJson(data));
    }

    /**
     * Reads the same data field as getData(), but as List<ReportDetailBean>; which getter fits
     * depends on what was stored in data.
     */
    public  List<ReportDetailBean> getReportData() {
        if (data==null){
            return new ArrayList<>();
        }
        return GsonManager.getObjList(new TypeToken<List<ReportDetailBean>>() {}.getType(),GsonManager.getGsonInstance().toJson(data));
    }

    /**
     * When data is null this returns a new empty HomeItemBean instead of null; otherwise data goes
     * through the same JSON round trip and is parsed into a single HomeItemBean.
     */
    public  HomeItemBean getData(Type type) {
        if (data==null){
            return new HomeItemBean();
        }
        return GsonManager.getObjList(new TypeToken<HomeItemBean>() {}.getType(),GsonManager.getGsonInstance().toJson(data));
    }

    /**
     * type does double duty: it is returned unchanged when dataObj is null, and otherwise its
     * runtime class is the parse target. getClass() carries no generic arguments, so passing a
     * list instance gives the parser no element type. type must be non-null whenever dataObj is
     * set, or getClass() throws a NullPointerException.
     */
    public  <T> T getDataObj(T type) {
        if (dataObj==null){
            return type;
        }
        return GsonManager.getObjList(type.getClass(),GsonManager.getGsonInstance().toJson(dataObj));

    }

    /**
     * No-argument form: returns a new HomeItemBean when dataObj is null and otherwise parses
     * dataObj as a HomeItemBean.
     */
    public  HomeItemBean getDataObj() {
        if (dataObj==null){
            return new HomeItemBean();
        }
        return GsonManager.getObjList(new TypeToken<HomeItemBean>() {}.getType(),GsonManager.getGsonInstance().toJson(dataObj));

    }

    /**
     * Reads dataObj, not data, as a list of ReportComSelectBean; a null dataObj gives a new empty
     * list.
     */
    public  List<ReportComSelectBean> getReportComSelectBeanData() {
        if (dataObj==null){
            return new ArrayList<>();
        }
        return GsonManager.getObjList(new TypeToken<List<ReportComSelectBean>>() {}.getType(), GsonManager.getGsonInstance().toJson(dataObj));
    }

    /**
     * Parses dataObj into FunctionBean's entry type; a null dataObj gives an empty entry whose
     * strings read "" and whose ints read 0.
     */
    public FunctionBean.CommonlyUsedFuncsBean getBannerDataObj() {
        if (dataObj==null){
            return new FunctionBean.CommonlyUsedFuncsBean();
        }
        return GsonManager.getObjList(new TypeToken<FunctionBean.CommonlyUsedFuncsBean>() {}.getType(), GsonManager.getGsonInstance().toJson(dataObj));
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * Holds ListBean rows, with total stored separately. The two are set independently, and
     * nothing checks that total matches the list size.
     */
    public List<ListBean> getList() {
        return list==null?new ArrayList<>():list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Children are HomeItemBean objects themselves, so items can nest to any depth; a null field
     * gives a fresh, detached empty list.
     */
    public List<HomeItemBean> getChildList() {
        return childList==null?new ArrayList<>():childList;
    }

    public void setChildList(List<HomeItemBean> childList) {
        this.childList = childList;
    }



    /**
     * A smaller record with an id, title, status, createTime and url; like the outer class, its
     * String getters replace null with "".
     */
    public static class ChildListBean implements Serializable {

        private int id;

        private String title;

        private String status;
        private String createTime;

        private String url;

        public String getCreateTime() {
            return createTime==null?"":createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getTitle() {
            return title==null?"":title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url==null?"":url;
        }

        public void setUrl(String url) {
            this.url = url;
        }



        public String getStatus() {
            return status==null?"":status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
