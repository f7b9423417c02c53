/*
 * Runs every account, audio-route and codec operation on the one started Core that its CoreManager
 * holds. login adds an account and makes it the default. unregister turns registration off on
 * whatever account is the default. The route methods pick an output device by type, and the codec
 * methods read and set payload types as fastjson arrays. Each method fetches the Core again, so
 * all of them share its accounts, devices and codecs.
 */
package uts.sdk.modules.crcPlusLinphone;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Locale;

import org.linphone.core.Account;
import org.linphone.core.AccountParams;
import org.linphone.core.Address;
import org.linphone.core.AudioDevice;
import org.linphone.core.Core;
import org.linphone.core.Factory;
import org.linphone.core.PayloadType;
import org.linphone.core.TransportType;

/**
 * 通话管理：账户登录与注销、音频路由、音频编解码器，都经 CoreManager 持有的 Core 完成。
 */
public class CallManager {
    private final CoreManager coreManager;

    /**
     * config 为空的 JSON 配置，Core 以默认配置创建。
     */
    public CallManager(Context context, JSONObject config) {
        coreManager = new CoreManager(context);
    }

    public CoreManager getCoreManagerInstance() {
        return coreManager;
    }

    // 登录：账户和认证信息交给 Core 后即开始注册，注册结果经监听器回报
    public void login(String domain, String username, String passwd, String transportType) {
        Factory factory = Factory.instance();
        Core core = coreManager.getCore();
        AccountParams params = core.createAccountParams();
        params.setIdentityAddress(factory.createAddress("sip:" + username + "@" + domain));
        Address server = factory.createAddress("sip:" + domain);
        server.setTransport(transport(transportType));
        params.setServerAddress(server);
        params.setRegisterEnabled(true);
        Account account = core.createAccount(params);
        core.addAuthInfo(factory.createAuthInfo(username, null, passwd, null, null, domain));
        // Nothing removes an earlier account, so a second login adds a second account and makes it
        // the default; unregister then acts only on that newest one.
        core.addAccount(account);
        core.setDefaultAccount(account);
    }

    // 注销：默认账户停止注册
    public void unregister() {
        Account account = coreManager.getCore().getDefaultAccount();
        if (account == null) {
            return;
        }
        // The params are cloned, changed and handed back through setParams, which is how Linphone
        // account params are changed. With registration off the Core unregisters the account, and
        // the listener reports the new state later.
        AccountParams params = account.getParams().clone();
        params.setRegisterEnabled(false);
        account.setParams(params);
    }

    private static TransportType transport(String transportType) {
        // Case is ignored under Locale.ROOT, so "TCP" gives Tcp, while "UDP" and any other text
        // give Udp; a null transportType throws here, before login creates the account.
        switch (transportType.toLowerCase(Locale.ROOT)) {
            case "tcp":
                return TransportType.Tcp;
            case "tls":
                return TransportType.Tls;
            default:
                return TransportType.Udp;
        }
    }

    // ==================== 音频路由 ====================

    // 蓝牙和耳机各有两种设备类型，判断可用与切换路由都按同一组类型
    private static final AudioDevice.Type[] BLUETOOTH = {AudioDevice.Type.Bluetooth, AudioDevice.Type.BluetoothA2DP};
    private static final AudioDevice.Type[] HEADSET = {AudioDevice.Type.Headset, AudioDevice.Type.Headphones};

    public boolean isBluetoothAudioRouteAvailable() {
        return findAudioDevice(BLUETOOTH) != null;
    }

    public boolean isHeadsetAudioRouteAvailable() {
        return findAudioDevice(HEADSET) != null;
    }

    public boolean routeAudioToBluetooth() {
        return routeAudioTo(findAudioDevice(BLUETOOTH));
    }

    public boolean routeAudioToHeadset() {
        return routeAudioTo(findAudioDevice(HEADSET));
    }

    public boolean routeAudioToEarpiece() {
        return routeAudioTo(findAudioDevice(AudioDevice.Type.Earpiece));
    }

    public boolean routeAudioToSpeaker() {
        return routeAudioTo(findAudioDevice(AudioDevice.Type.Speaker));
    }

    // 按类型的先后顺序找第一个可用的设备，没有则为 null
    private AudioDevice findAudioDevice(AudioDevice.Type... types) {
        // Because types form the outer loop, type order beats list position: with devices
        // [BluetoothA2DP, Bluetooth] and types {Bluetooth, BluetoothA2DP}, the second device is
        // returned.
        AudioDevice[] devices = coreManager.getCore().getAudioDevices();
        for (AudioDevice.Type type : types) {
            for (AudioDevice device : devices) {
                if (device.getType() == type) {
                    return device;
                }
            }
        }
        return null;
    }

    private boolean routeAudioTo(AudioDevice device) {
        if (device == null) {
            return false;
        }
        coreManager.getCore().setOutputAudioDevice(device);
        return true;
    }

    // ==================== 音频编解码器 ====================

    // 每项为 {mimeType, clockRate, enabled}
    public JSONArray getAudioPayloadTypes() {
        JSONArray list = new JSONArray();
        for (PayloadType payloadType : coreManager.getCore().getAudioPayloadTypes()) {
            JSONObject item = new JSONObject();
            item.put("mimeType", payloadType.getMimeType());
            item.put("clockRate", payloadType.getClockRate());
            item.put("enabled", payloadType.enabled());
            list.add(item);
        }
        return list;
    }

    // 按 mimeType 和 clockRate 找到编解码器，按 enabled 启用或禁用
    public void enableAudioPayloadTypes(JSONArray payloadTypes) {
        // Entries apply in order and each is checked against every codec, so an entry naming no
        // codec changes nothing, and of two entries for one codec the later wins; a null entry
        // makes item.getString throw after the earlier entries have been applied.
        for (int i = 0; i < payloadTypes.size(); i++) {
            JSONObject item = payloadTypes.getJSONObject(i);
            for (PayloadType payloadType : coreManager.getCore().getAudioPayloadTypes()) {
                // {"mimeType":"pcma","clockRate":8000,"enabled":false} disables PCMA at 8000 Hz
                // only, as clockRate must match exactly. A missing mimeType matches nothing, a
                // missing clockRate reads as 0 and a missing enabled as false.
                if (payloadType.getMimeType().equalsIgnoreCase(item.getString("mimeType"))
                        && payloadType.getClockRate() == item.getIntValue("clockRate")) {
                    payloadType.enable(item.getBooleanValue("enabled"));
                }
            }
        }
    }
}
