/*
 * Sorts migration tasks by ascending version; subclasses supply the version and whether they can
 * run now.
 */
package unnamed;

public abstract class MigrationTask implements Comparable {

    @Override
    public int compareTo(Object s) {
        return compareVersion((MigrationTask) s);
    }

    public int compareVersion(MigrationTask rs) {
        return getVersion() - rs.getVersion();
    }


    public abstract boolean canMigrate();

    public abstract int getVersion();
}
