/*
 * Read-only housing response with search, home and jump URLs, a list of new houses and a page of
 * communities. NewHouseListBean describes one house and CommunityPageBean.DataBean describes one
 * community. Getters return the stored fields with no null guard, unlike ListBean.getList, so any
 * list may be null when absent.
 */
package com.renralia.yq.bean;

import java.util.List;

/**
 * 房源
 */
public class HouseResourcesBean {
    private String houseSearchUrl;
    private String houseHomeJumpUrl;
    private String houseHomeUrl;
    /**
     * Null when absent, so callers check before iterating.
     */
    private List<NewHouseListBean> newHouseList;
    /**
     * Page wrapper whose data list holds the communities.
     */
    private CommunityPageBean communityPage;

    public String getHouseSearchUrl() {
        return houseSearchUrl;
    }

    public String getHouseHomeJumpUrl() {
        return houseHomeJumpUrl;
    }

    public String getHouseHomeUrl() {
        return houseHomeUrl;
    }

    public List<NewHouseListBean> getNewHouseList() {
        return newHouseList;
    }

    public CommunityPageBean getCommunityPage() {
        return communityPage;
    }

    /**
     * One house with its pictures, community and resource names, address, prices, lease mode,
     * decoration, detail URL, ids, VR address, video, building and floor.
     */
    public static class NewHouseListBean {
        /**
         * May hold several picture URLs, or be null.
         */
        private List<String> picUrl;
        private String communityName;
        private String resName;
        private String detailAddress;
        /**
         * Prices are strings, so any arithmetic needs parsing first.
         */
        private String publicPrice;
        private String leaseMode;
        private String decorateName;
        private String houseDetailUrl;
        /**
         * Both ids are strings here.
         */
        private String communityId;
        private String houseId;
        private String projectVRAddress;
        private String communityVideo;
        private String buildName;
        private String floorName;
        private String marketPrice;

        public List<String> getPicUrl() {
            return picUrl;
        }

        public String getCommunityName() {
            return communityName;
        }

        public String getResName() {
            return resName;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public String getPublicPrice() {
            return publicPrice;
        }

        public String getLeaseMode() {
            return leaseMode;
        }

        public String getDecorateName() {
            return decorateName;
        }

        public String getHouseDetailUrl() {
            return houseDetailUrl;
        }

        public String getCommunityId() {
            return communityId;
        }

        public String getHouseId() {
            return houseId;
        }

        public String getProjectVRAddress() {
            return projectVRAddress;
        }

        public String getCommunityVideo() {
            return communityVideo;
        }

        public String getBuildName() {
            return buildName;
        }

        public String getFloorName() {
            return floorName;
        }

        public String getMarketPrice() {
            return marketPrice;
        }
    }

    /**
     * Only wraps the list of communities for one page.
     */
    public static class CommunityPageBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One community with its pictures, VR address, video, name, address, price range, lease
         * mode, house count and detail URL.
         */
        public static class DataBean {
            private List<String> communityPicList;
            private String projectVRAddress;
            private String communityVideo;
            private String communityName;
            private String detailAddress;
            /**
             * The price range is a single string, not two numbers.
             */
            private String priceRange;
            private String leaseMode;
            /**
             * The house count is a string, so compare or add only after parsing.
             */
            private String houseNum;
            private String communityDetailUrl;
            private String communityId;

            public List<String> getCommunityPicList() {
                return communityPicList;
            }

            public String getProjectVRAddress() {
                return projectVRAddress;
            }

            public String getCommunityVideo() {
                return communityVideo;
            }

            public String getCommunityName() {
                return communityName;
            }

            public String getDetailAddress() {
                return detailAddress;
            }

            public String getPriceRange() {
                return priceRange;
            }

            public String getLeaseMode() {
                return leaseMode;
            }

            public String getHouseNum() {
                return houseNum;
            }

            public String getCommunityDetailUrl() {
                return communityDetailUrl;
            }

            public String getCommunityId() {
                return communityId;
            }
        }
    }
}
