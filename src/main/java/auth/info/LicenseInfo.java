/*
 * Holds a license's expiry and level, read back through plain getters; the level is boxed and may
 * be null.
 */
package auth.info;

public class LicenseInfo {
    public long expiry;
    public Integer level;

    public LicenseInfo(long expiry, Integer level) {
        this.expiry = expiry;
        this.level = level;
    }

    public Integer getLevel() {
        return level;
    }

    public long getExpiry() {
        return expiry;
    }
}
