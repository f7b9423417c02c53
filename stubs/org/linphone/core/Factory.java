// Stand-in for the Linphone SDK (org.linphone.core), which Maven Central does not serve and whose
// native core does not run on a JVM: only the members that this plug-in calls, with no network.
package org.linphone.core;

import android.content.Context;

/** Makes the core, addresses and credentials. */
public class Factory {
    private static final Factory INSTANCE = new Factory();

    public static Factory instance() {
        return INSTANCE;
    }

    /** The paths name config files; the stand-in keeps its settings in memory and reads none. */
    public Core createCore(String configPath, String factoryConfigPath, Context context) {
        return new Core(context);
    }

    /** Null when the text is no SIP address. */
    public Address createAddress(String address) {
        return Address.parse(address);
    }

    public AuthInfo createAuthInfo(String username, String userid, String passwd, String ha1, String realm, String domain) {
        // Keeps only username, password and domain; the SDK's AuthInfo also keeps userid, ha1 and
        // realm.
        return new AuthInfo(username, passwd, domain);
    }
}
