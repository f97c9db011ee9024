/*
 * Extends JPush's JCommonService unchanged, giving the push SDK a service class inside the app.
 */
package com.renralia.yq.jpush;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
