/*
 * Extends JPush's JCommonService with no added members, so all of its behaviour is inherited.
 */
package com.android.junfahuoyun;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
