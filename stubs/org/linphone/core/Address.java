// Stand-in for the Linphone SDK (org.linphone.core), which Maven Central does not serve and whose
// native core does not run on a JVM: only the members that this plug-in calls.
package org.linphone.core;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A SIP address: ["Display Name"] <sip:user@domain[:port][;params]>, or the bare URI. */
public class Address {
    private static final Pattern FORM = Pattern.compile(
            "\\s*(?:\"?([^\"<]*?)\"?\\s*<)?(sips?):(?:([^@;>\\s]+)@)?([^:;>@\\s]+)(?::(\\d+))?(;[^>\\s]*)?>?\\s*");

    private String displayName;
    private String scheme;
    private String username;
    private String domain;
    private String port;
    private TransportType transport = TransportType.Udp;

    static Address parse(String text) {
        Matcher m = text == null ? null : FORM.matcher(text);
        if (m == null || !m.matches()) {
            return null;
        }
        Address address = new Address();
        address.displayName = m.group(1) == null || m.group(1).isEmpty() ? null : m.group(1);
        address.scheme = m.group(2);
        address.username = m.group(3);
        address.domain = m.group(4);
        address.port = m.group(5);
        // Only the transport parameter is kept from the URI parameters, so asString never writes
        // any other parameter back out, whereas the Linphone SDK's Address keeps all of its URI
        // parameters.
        String params = m.group(6) == null ? "" : m.group(6).toLowerCase(Locale.ROOT);
        for (TransportType type : TransportType.values()) {
            if (params.contains(";transport=" + type.name().toLowerCase(Locale.ROOT))) {
                address.transport = type;
            }
        }
        return address;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getUsername() {
        return username;
    }

    public String getDomain() {
        return domain;
    }

    public void setTransport(TransportType transport) {
        this.transport = transport;
    }

    public String asStringUriOnly() {
        return scheme + ":" + (username == null ? "" : username + "@") + domain + (port == null ? "" : ":" + port);
    }

    public String asString() {
        String uri = asStringUriOnly()
                + (transport == TransportType.Udp ? "" : ";transport=" + transport.name().toLowerCase(Locale.ROOT));
        return displayName == null ? uri : "\"" + displayName + "\" <" + uri + ">";
    }
}
