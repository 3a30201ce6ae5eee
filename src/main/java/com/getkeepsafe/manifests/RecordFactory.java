/*
 * Creates ManifestRecord instances from integer type ids. A concrete factory is found by
 * reflection as a class named after a Manifest class plus SUFFIX.
 */
package com.getkeepsafe.manifests;

public abstract class RecordFactory {
    public static final String SUFFIX = "$$RecordFactory";
    public abstract <T extends ManifestRecord> T create(int type);
    public abstract int typeOf(Class<? extends ManifestRecord> clazz);

    public <T extends ManifestRecord> T create(Class<T> clazz) {
        // Looks up the class's type id, then builds through create(int).
        return create(typeOf(clazz));
    }

    public static RecordFactory factoryForClass(Class<? extends Manifest> clazz) {
        while (clazz != null) {
            try {
                return (RecordFactory) Class.forName(clazz.getName() + SUFFIX).newInstance();
            } catch (Exception e) {
                // Any failure, such as no such class or a failed constructor, tries the superclass
                // next; reaching Object's null superclass ends the loop and the throw follows.
                clazz = (Class<? extends Manifest>) clazz.getSuperclass();
            }
        }

        throw new IllegalArgumentException("factoryForClass argument must be a subclass of Manifest");
    }
}
