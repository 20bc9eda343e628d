package com.bravalin.insait.jpush.service;

import cn.jpush.android.service.JCommonService;

//极光推送service
public class MyJPushService extends JCommonService {
}
