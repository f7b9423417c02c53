// Stand-in for the Linphone SDK (org.linphone.core), which Maven Central does not serve and whose
// native core does not run on a JVM: only the members that this plug-in calls.
package org.linphone.core;

/** The settings of a call to be placed. */
public class CallParams {
    private MediaEncryption mediaEncryption = MediaEncryption.None;

    public void setMediaEncryption(MediaEncryption mediaEncryption) {
        // Stored but never read in this stub.
        this.mediaEncryption = mediaEncryption;
    }
}
