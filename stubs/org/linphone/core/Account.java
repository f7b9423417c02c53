// Stand-in for the Linphone SDK (org.linphone.core), which Maven Central does not serve and whose
// native core does not run on a JVM: only the members that this plug-in calls.
package org.linphone.core;

/** A SIP account of the core; it registers whenever its params say so. */
public class Account {
    private final Core core;
    private AccountParams params;
    RegistrationState state = RegistrationState.None;

    Account(Core core, AccountParams params) {
        this.core = core;
        this.params = params;
    }

    public AccountParams getParams() {
        return params;
    }

    public void setParams(AccountParams params) {
        this.params = params;
        core.updateRegistration(this);
    }
}
