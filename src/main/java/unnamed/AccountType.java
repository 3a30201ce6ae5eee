package unnamed;

public enum AccountType {
    ACCOUNT(1L),
    TRIAL(2L),
    INVITATION(3L),
    INVITED(4L),
    EMAIL(5L),
    DEVICE(6L),
    SETTINGS(20L),
    LOCAL_ACCOUNT(98L),
    UNKNOWN(99L);

    private final long type;

    private AccountType(long type) {
        this.type = type;
    }

    public long getType() {
        return type;
    }

    @Override
    public String toString() {
        // Adds the numeric id to the name, e.g. "EMAIL (5)".
        return super.toString() + " (" + type + ")";
    }

    /**
     * Returns Optional.of with the constant whose id equals type, or Optional.absent() when none does, e.g. for 7.
     */
    public static Optional<AccountType> of(long type) {
        for (AccountType at : values()) {
            if (at.getType() == type) {
                return Optional.of(at);
            }
        }
        return Optional.absent();
    }
}
