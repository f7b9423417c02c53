/*
 * Both config paths are null, so the Core reads and writes no config file; each CoreManager owns
 * exactly one Core for its whole life.
 */
package uts.sdk.modules.crcPlusLinphone;

import android.content.Context;

import org.linphone.core.Core;
import org.linphone.core.Factory;

/**
 * 持有 Linphone Core：创建后立即启动，账户注册和拨号都要在启动之后。
 */
public class CoreManager {
    private final Core core;

    public CoreManager(Context context) {
        core = Factory.instance().createCore(null, null, context);
        core.start();
    }

    public Core getCore() {
        return core;
    }
}
