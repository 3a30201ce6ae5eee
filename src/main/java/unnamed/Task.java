/*
 * Base for queued work that outlives the process by turning itself into a map of numbered fields.
 * toFields gathers what writeFields puts, and the map constructor reads the same keys back. A new
 * task starts PENDING with no failures; finish moves it to COMPLETE or FAILED. isDeferred is false
 * here, and a subclass can override it to ask for a retry.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A unit of work that a {@link TaskQueue2} keeps on disk until it is done. Its string extras, its
 * state and how often it failed are written as numbered fields and read back from them.
 */
public abstract class Task<T extends Task<T>> {
    /**
     * writeFields and the map constructor share these keys, so changing one leaves tasks saved
     * earlier unreadable.
     */
    private static final long FIELD_ID = 1L;
    private static final long FIELD_EXTRAS = 2L;
    private static final long FIELD_STATE = 3L;
    private static final long FIELD_FAILURES = 4L;

    private final UUID id;
    private final Map<String, String> extras;
    private TaskState state = TaskState.PENDING;
    private int failureCount;

    @SuppressWarnings("unchecked")
    public Task(Map<Long, Object> fields) {
        Object id = fields.get(FIELD_ID);
        // The id is the only required field. A missing or non-string id rejects the whole map, and
        // a string that is not a UUID makes fromString throw.
        if (!(id instanceof String)) {
            throw new IllegalArgumentException("Task without an id");
        }
        this.id = UUID.fromString((String) id);
        Object extras = fields.get(FIELD_EXTRAS);
        // Extras are copied into a new HashMap, so later changes to the source map do not reach
        // the task. A missing entry gives empty extras.
        this.extras = extras instanceof Map ? new HashMap<>((Map<String, String>) extras) : new HashMap<String, String>();
        Object state = fields.get(FIELD_STATE);
        if (state instanceof String) {
            // An unknown state name makes valueOf throw IllegalArgumentException; a missing one
            // leaves the state PENDING.
            this.state = TaskState.valueOf((String) state);
        }
        Object failures = fields.get(FIELD_FAILURES);
        if (failures instanceof Number) {
            // Any Number is accepted, so a count stored as Integer or Long reads back; a missing
            // count means 0.
            this.failureCount = ((Number) failures).intValue();
        }
    }

    public Task(UUID id) {
        this.id = Preconditions.checkNotNull(id);
        this.extras = new HashMap<>();
    }

    public UUID getId() {
        return id;
    }

    public Map<String, String> getExtras() {
        // The live map is returned, so callers change the task's extras directly.
        return extras;
    }

    public TaskState getState() {
        return state;
    }

    public int getFailureCount() {
        return failureCount;
    }

    /**
     * Ends this run: COMPLETE on success, else FAILED with one more failure counted.
     */
    public void finish(boolean success) {
        if (success) {
            state = TaskState.COMPLETE;
        } else {
            state = TaskState.FAILED;
            // Because writeFields saves the count, it keeps adding up across saves and reloads.
            failureCount++;
        }
    }

    /**
     * Whether a failed run should go back into the queue.
     */
    public boolean isDeferred() {
        return false;
    }

    /**
     * The fields that {@link #Task(Map)} reads back.
     */
    protected void writeFields(Map<Long, Object> fields) {
        fields.put(FIELD_ID, id.toString());
        // The map is copied so that the saved fields do not follow later changes to the extras.
        fields.put(FIELD_EXTRAS, new HashMap<>(extras));
        fields.put(FIELD_STATE, state.name());
        // The count is stored as an Integer, which the constructor reads back through Number.
        fields.put(FIELD_FAILURES, failureCount);
    }

    public Map<Long, Object> toFields() {
        Map<Long, Object> fields = new HashMap<>();
        writeFields(fields);
        return fields;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + id + ", " + state + ")";
    }
}
