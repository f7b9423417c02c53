// Stand-in for the Linphone SDK (org.linphone.core), which Maven Central does not serve and whose
// native core does not run on a JVM: only the members that this plug-in calls.
package org.linphone.core;

/** Who an account is, where it registers, and whether it does. */
public class AccountParams implements Cloneable {
    private Address identityAddress;
    private Address serverAddress;
    private boolean registerEnabled;

    public Address getIdentityAddress() {
        return identityAddress;
    }

    public void setIdentityAddress(Address identityAddress) {
        this.identityAddress = identityAddress;
    }

    public Address getServerAddress() {
        return serverAddress;
    }

    public void setServerAddress(Address serverAddress) {
        this.serverAddress = serverAddress;
    }

    public boolean isRegisterEnabled() {
        return registerEnabled;
    }

    public void setRegisterEnabled(boolean registerEnabled) {
        this.registerEnabled = registerEnabled;
    }

    @Override
    public AccountParams clone() {
        try {
            return (AccountParams) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
