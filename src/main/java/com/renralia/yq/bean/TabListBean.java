package com.renralia.yq.bean;

/**
 * 底部导航
 */
public class TabListBean {
}
