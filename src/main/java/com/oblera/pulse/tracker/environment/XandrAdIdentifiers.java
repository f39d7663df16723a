/*
 * Carries three ad identifier strings, set once by the constructor and only read back through
 * getters; any of them may be null.
 */
package com.oblera.pulse.tracker.environment;

public class XandrAdIdentifiers {

    private String ppid1;
    private String ppid2;
    private String adId;

    public XandrAdIdentifiers(String ppid1, String ppid2, String adId) {
        this.ppid1 = ppid1;
        this.ppid2 = ppid2;
        this.adId = adId;
    }

    public String getAdId() {
        return adId;
    }

    public String getPpid1() {
        return ppid1;
    }

    public String getPpid2() {
        return ppid2;
    }


}
