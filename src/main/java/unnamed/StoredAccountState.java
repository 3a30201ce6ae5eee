/*
 * Legacy account-state names read from shared preferences, each with a label and a rank. ANONYMOUS
 * and UNVERIFIED share rank 1.
 */
package unnamed;

/* package */enum  StoredAccountState {
    INITIAL("initial", 0),
    ANONYMOUS("anonymous", 1),
    UNVERIFIED("unverified", 1),
    VERIFIED("verified", 3),
    LOCKED("locked", 4);

    private int rank;
    private String label;

    StoredAccountState(String label, int rank) {
        this.label = label;
        this.rank = rank;
    }

    public int order() {
        return this.rank;
    }

    @Override
    public String toString() {
        return this.label;
    }
}
