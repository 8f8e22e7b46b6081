// Stand-in for JCore (cn.jpush.android.service.JCommonService): the service the app subclasses and
// declares so the push SDK has a process to live in. Nothing binds to it here.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
