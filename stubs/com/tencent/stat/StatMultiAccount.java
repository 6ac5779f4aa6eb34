// Stand-in for Tencent MTA analytics (service not rebuilt): the account record a login reports.
package com.tencent.stat;

public class StatMultiAccount {

    public enum AccountType {
        PHONE_NO
    }

    private final AccountType type;
    private long lastTimeSec;
    private long expireTimeSec;

    /** The account itself (a phone number) is neither kept nor logged. */
    public StatMultiAccount(AccountType type, String account) {
        this.type = type;
    }

    public long getLastTimeSec() {
        return lastTimeSec;
    }

    public StatMultiAccount setLastTimeSec(long lastTimeSec) {
        this.lastTimeSec = lastTimeSec;
        return this;
    }

    public long getExpireTimeSec() {
        return expireTimeSec;
    }

    public StatMultiAccount setExpireTimeSec(long expireTimeSec) {
        this.expireTimeSec = expireTimeSec;
        return this;
    }

    @Override
    public String toString() {
        return type + " account, last " + lastTimeSec + ", expires " + expireTimeSec;
    }
}
