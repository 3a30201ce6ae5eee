/*
 * Named account tiers keyed by integer server codes, looked up from a string or an int.
 */
package unnamed;

public enum AccountTier {
    BASIC(0),
    FAKE_PIN(2),
    EARLY_ACCESS(3),
    SECRET_DOOR(4),
    STEALTH(5),
    TRIAL(6),

    FREE(20),
    SILVER(30),
    GOLD(50),

    SHARING(90),
    UNLIMITED(99),

    UNKNOWN(Integer.MIN_VALUE),
    ;

    private final int serverCode;

    AccountTier(int serverCode) {
        this.serverCode = serverCode;
    }

    public int getServerCode() {
        return serverCode;
    }

    public boolean isPremium() {
        // Premium means a code above 20, so SILVER through UNLIMITED qualify, while FREE, the
        // lower tiers and UNKNOWN do not.
        return getServerCode() > FREE.serverCode;
    }

    public static Optional<AccountTier> fromServerCode(String code) {
        // A null or non-numeric string throws NumberFormatException.
        return fromServerCode(Integer.parseInt(code, 10));
    }

    /**
     * A code with no match falls through to Optional.absent(). UNKNOWN is returned only for
     * Integer.MIN_VALUE.
     */
    public static Optional<AccountTier> fromServerCode(int code) {
        for (AccountTier tier : values()) {
            if (tier.serverCode == code) {
                return Optional.of(tier);
            }
        }

        return Optional.absent();
    }
}
