/*
 * An abstract manifest record with creation time, modification time and order fields, comparable
 * by order with higher orders first. initialize() stamps all three from the current time, then
 * runs the base initialization, all inside one manifest.performUpdates call that is passed 10000.
 */
package unnamed;

import com.getkeepsafe.manifests.Field;
import com.getkeepsafe.manifests.ManifestRecord;

public abstract class OrderedRecord extends ManifestRecord implements Comparable<OrderedRecord> {
    @Field(key = 21)
    public abstract long createdTime();

    @Field(key = 22)
    public abstract long modifiedTime();

    @Field(key = 24)
    public abstract long order();

    public abstract void setCreatedTime(long createdTime);

    public abstract void setModifiedTime(long modifiedTime);

    public abstract void setOrder(long order);

    @Override
    public int compareTo(OrderedRecord another) {
        // Descending: order 5 compared with 3 gives -1, so 5 sorts first; equal orders give 0.
        return order() > another.order()
                ? -1
                : order() == another.order() ? 0 : 1;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ManifestRecord> T initialize() {
        return (T) manifest.performUpdates(10000, () -> {
            // Dividing milliseconds by 1000 truncates to whole seconds. Modified time and order
            // are then copied from it, so a new record's order equals its creation second.
            setCreatedTime(System.currentTimeMillis() / 1000l);
            setModifiedTime(createdTime());
            setOrder(createdTime());

            return OrderedRecord.super.initialize();
        });
    }
}
