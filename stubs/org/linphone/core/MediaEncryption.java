// Stand-in for the Linphone SDK (org.linphone.core), which Maven Central does not serve and whose
// native core does not run on a JVM: only the members that this plug-in calls.
package org.linphone.core;

public enum MediaEncryption {
    /**
     * The SDK also has SRTP, ZRTP and DTLS.
     */
    None
}
