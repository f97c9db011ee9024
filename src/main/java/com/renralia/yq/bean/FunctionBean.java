/*
 * Holds a catalogue of function entries in two views: a flat list of commonly used entries, and a
 * list of categories that each carry their own entries. Both views use the same
 * CommonlyUsedFuncsBean type for an entry. Field names mirror the keys in the JSON samples kept in
 * the comments, and all three classes implement Serializable. The getters never hand out null for
 * lists or strings: a missing list comes back as a new empty ArrayList and a missing string as "",
 * while int fields read 0 when never set.
 */
package com.renralia.yq.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FunctionBean implements Serializable {

    /**
     * commonlyUsedFuncs : [{"extType":"","approveType":0,"funcCode":"","funcIconUrl":"","funcId":0,"funcImageUrl":"","funcName":"","funcThumbUrl":"","permissions":"","selectType":0,"type":0,"url":""}]
     * types : [{"serviceTypeId":0,"serviceTypeName":"","serviceTypeOrder":0,"funcs":[{"extType":"","approveType":0,"funcCode":"","funcIconUrl":"","funcId":0,"funcImageUrl":"","funcName":"","funcThumbUrl":"","permissions":"","selectType":0,"type":0,"url":""}]}]
     */

    private List<CommonlyUsedFuncsBean> commonlyUsedFuncs;
    /**
     * Each TypesBean groups entries under one service type, so an entry can appear both here and
     * in commonlyUsedFuncs; the two lists are stored separately and this class keeps no link
     * between them.
     */
    private List<TypesBean> types;

    /**
     * When the field is null this returns a fresh empty list on every call, so anything added to
     * that result is lost; to store entries, build a list and pass it to setCommonlyUsedFuncs.
     * When the field is set, the stored list itself is returned and changes to it show up in this
     * bean.
     */
    public List<CommonlyUsedFuncsBean> getCommonlyUsedFuncs() {
        return commonlyUsedFuncs == null ? new ArrayList<>() : commonlyUsedFuncs;
    }

    public void setCommonlyUsedFuncs(List<CommonlyUsedFuncsBean> commonlyUsedFuncs) {
        this.commonlyUsedFuncs = commonlyUsedFuncs;
    }

    /**
     * Same null rule as getCommonlyUsedFuncs: an unset field yields a new, detached empty list on
     * each call.
     */
    public List<TypesBean> getTypes() {
        return types == null ? new ArrayList<>() : types;
    }

    public void setTypes(List<TypesBean> types) {
        this.types = types;
    }

    /**
     * One category of entries: an id, a display name, an ordering number and the entries in it.
     * Nothing here sorts by serviceTypeOrder; the list keeps whatever order the setter was given.
     */
    public static class TypesBean implements Serializable {
        /**
         * serviceTypeId : 0
         * serviceTypeName :
         * serviceTypeOrder : 0
         * funcs : [{"extType":"","approveType":0,"funcCode":"","funcIconUrl":"","funcId":0,"funcImageUrl":"","funcName":"","funcThumbUrl":"","permissions":"","selectType":0,"type":0,"url":""}]
         */

        private int serviceTypeId;
        private String serviceTypeName;
        private int serviceTypeOrder;
        /**
         * Reuses CommonlyUsedFuncsBean, so entries inside a category and commonly used entries
         * share one shape and can go through the same handling code.
         */
        private List<CommonlyUsedFuncsBean> funcs;

        public int getServiceTypeId() {
            return serviceTypeId;
        }

        public void setServiceTypeId(int serviceTypeId) {
            this.serviceTypeId = serviceTypeId;
        }

        public String getServiceTypeName() {
            // A null name reads as "", so callers can display or compare it without a null check.
            return serviceTypeName == null ? "" : serviceTypeName;
        }

        public void setServiceTypeName(String serviceTypeName) {
            this.serviceTypeName = serviceTypeName;
        }

        public int getServiceTypeOrder() {
            return serviceTypeOrder;
        }

        public void setServiceTypeOrder(int serviceTypeOrder) {
            this.serviceTypeOrder = serviceTypeOrder;
        }

        public List<CommonlyUsedFuncsBean> getFuncs() {
            return funcs == null ? new ArrayList<>() : funcs;
        }

        public void setFuncs(List<CommonlyUsedFuncsBean> funcs) {
            this.funcs = funcs;
        }
    }

    /**
     * One function entry. Every String getter maps null to "", while approveType, funcId,
     * selectType and type are primitive ints, so a value that was never set and an explicit 0 read
     * the same.
     */
    public static class CommonlyUsedFuncsBean implements Serializable {
        /**
         * extType :
         * approveType : 0
         * funcCode :
         * funcIconUrl :
         * funcId : 0
         * funcImageUrl :
         * funcName :
         * funcThumbUrl :
         * permissions :
         * selectType : 0
         * type : 0
         * url :
         */

        private String extType;
        private int approveType;
        private String funcCode;
        private String funcIconUrl;
        private int funcId;
        private String funcImageUrl;
        private String funcName;
        private String funcThumbUrl;
        private String permissions;
        private int selectType;
        private int type;
        private String url;

        public String getExtType() {
            return extType == null ? "" : extType;
        }

        public void setExtType(String extType) {
            this.extType = extType;
        }

        public int getApproveType() {
            return approveType;
        }

        public void setApproveType(int approveType) {
            this.approveType = approveType;
        }

        public String getFuncCode() {
            return funcCode== null ? "" : funcCode;
        }

        public void setFuncCode(String funcCode) {
            this.funcCode = funcCode;
        }

        public String getFuncIconUrl() {
            return funcIconUrl == null ? "" : funcIconUrl;
        }

        public void setFuncIconUrl(String funcIconUrl) {
            this.funcIconUrl = funcIconUrl;
        }

        public int getFuncId() {
            return funcId;
        }

        public void setFuncId(int funcId) {
            this.funcId = funcId;
        }

        public String getFuncImageUrl() {
            return funcImageUrl == null ? "" : funcImageUrl;
        }

        public void setFuncImageUrl(String funcImageUrl) {
            this.funcImageUrl = funcImageUrl;
        }

        public String getFuncName() {
            return funcName == null ? "" : funcName;
        }

        public void setFuncName(String funcName) {
            this.funcName = funcName;
        }

        public String getFuncThumbUrl() {
            return funcThumbUrl == null ? "" : funcThumbUrl;
        }

        public void setFuncThumbUrl(String funcThumbUrl) {
            this.funcThumbUrl = funcThumbUrl;
        }

        public String getPermissions() {
            return permissions == null ? "" : permissions;
        }

        public void setPermissions(String permissions) {
            this.permissions = permissions;
        }

        public int getSelectType() {
            return selectType;
        }

        public void setSelectType(int selectType) {
            this.selectType = selectType;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Returns "" for a missing url, so a caller testing whether a link exists should check
         * isEmpty() rather than null.
         */
        public String getUrl() {
            return url == null ? "" : url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
