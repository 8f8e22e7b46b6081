/*
 * Empty JPush JCommonService subclass; all behaviour comes from the library class.
 */
package com.calmeno.zqcf.jpush;

import cn.jpush.android.service.JCommonService;

public class XService extends JCommonService {
}
