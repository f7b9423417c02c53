// Stand-in for the Linphone SDK (org.linphone.core), which Maven Central does not serve and whose
// native core does not run on a JVM: only the members that this plug-in calls.
package org.linphone.core;

/** The credentials for one user on one domain. */
public class AuthInfo {
    private final String username;
    private final String passwd;
    private final String domain;

    AuthInfo(String username, String passwd, String domain) {
        this.username = username;
        this.passwd = passwd;
        this.domain = domain;
    }

    /** Whether these credentials answer a challenge from domain for username. */
    boolean answers(String username, String domain) {
        return this.username.equals(username) && this.domain.equals(domain) && passwd != null && !passwd.isEmpty();
    }
}
