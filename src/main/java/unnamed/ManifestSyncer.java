/*
 * Keeps a manifest in step with a server through a local log of sync events. Local change sets are
 * filtered and written to the log inside a store transaction, then all pending events are encoded
 * and sent in one update request, with the inFlight flag allowing one request at a time. A
 * successful reply updates the server clock and decodes the server's events, which are merged with
 * local events inside a store transaction and a manifest update before the log is trimmed. Async
 * results return through small action classes that call the package-private methods.
 */
package unnamed;

import okhttp3.OkHttpClient;

import com.getkeepsafe.manifests.ChangeSet;
import com.getkeepsafe.manifests.Manifest;
import com.getkeepsafe.manifests.ManifestRecord;
import com.getkeepsafe.manifests.NetworkIO;
import com.getkeepsafe.manifests.RecordFactory;
import com.getkeepsafe.manifests.converters.Converter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Response;
import rx.Observable;
import rx.schedulers.Schedulers;
import timber.log.Timber;

public class ManifestSyncer implements NetworkIO {
    /**
     * Changes produced by the most recent server merge; prepareAndSend removes them from incoming
     * change sets, and a response with no server events resets this to null.
     */
    private ChangeSet mergedChanges;
    private final String accountId;
    private final Converter converter;
    protected final Manifest manifest;
    private final String deviceId;
    private final RecordFactory recordFactory;
    private final SyncEventStore changeLog;
    private final ManifestApi requestSender;
    private final ServerClock serverClock;
    /**
     * When false, sendPending sends nothing and handleResponse discards responses; toggled through
     * setEnabled.
     */
    protected final AtomicBoolean enabled = new AtomicBoolean(true);
    /**
     * Set when a request starts and cleared on each completion path, so at most one update request
     * is outstanding; a sync arriving meanwhile only queues its events in the log.
     */
    private final AtomicBoolean inFlight = new AtomicBoolean(false);

    public ManifestSyncer(Manifest manifest, SyncEventStore store, ServerClock serverClock, String accountId, String deviceId, String baseUrl, ApiClient apiClient, Converter converter, OkHttpClient deviceInfo) {
        this.manifest = Preconditions.checkNotNull(manifest);
        this.changeLog = Preconditions.checkNotNull(store);
        this.serverClock = Preconditions.checkNotNull(serverClock);
        this.accountId = Preconditions.checkNotNull(accountId);
        this.converter = Preconditions.checkNotNull(converter);
        // Chosen by the manifest's runtime class; applyRecord uses it to build records for server
        // additions that the manifest does not yet hold.
        this.recordFactory = RecordFactory.factoryForClass(manifest.getClass());
        this.deviceId = Preconditions.checkNotNull(deviceId);
        this.requestSender = new ManifestApi(deviceInfo, apiClient, baseUrl);
    }

    @Override // com.getkeepsafe.manifests.NetworkIO
    public void setEnabled(boolean enabled) {
        this.enabled.set(enabled);
    }

    @Override // com.getkeepsafe.manifests.NetworkIO
    public void sync(ChangeSet changeSet, boolean forceSync) {
        // observeOn moves the work to the io scheduler, so the caller returns at once. A null
        // change set is allowed and only triggers a send of events already pending.
        Observable.just(changeSet).observeOn(Schedulers.io()).subscribe(ChangeSetSyncAction.create(this, forceSync));
    }

    void syncChanges(boolean forceSync, ChangeSet changeSet) {
        prepareAndSend(changeSet, forceSync);
    }

    private void prepareAndSend(ChangeSet changeSet, boolean forceSync) {
        // A null or empty set skips queueing and only sends what is already pending. Otherwise the
        // set is trimmed first, and if nothing survives the trimming, no send is attempted at all.
        if (changeSet != null && !changeSet.isEmpty()) {
            // Drops changes that the last server merge applied, so they are not written back to
            // the log as local events.
            changeSet.removeAll(this.mergedChanges);
            changeSet.removeAllUnsyncableChanges();
            if (!changeSet.isEmpty()) {
                queueChanges(changeSet);
                sendPending(forceSync);
            }
        } else {
            sendPending(forceSync);
        }
    }

    private void queueChanges(final ChangeSet changeSet) {
        // One fresh UUID tags the changeset event and every record event written for this set.
        final UUID changeSetUuid = UUID.randomUUID();
        this.changeLog.runInTransaction(ChangeSetApplyAction.create(this, changeSet, changeSetUuid));
    }

    /**
     * Runs inside the store transaction. Writes one event per syncable record: additions become
     * add events, changes to the syncable flag become add or local events depending on its new
     * value, other modifications become update events, and deletions become delete events. A
     * changeset header event precedes the first of them and is not written if no record qualifies.
     */
    void dispatchChanges(ChangeSet changeSet, UUID changeSetUuid, SyncEventStore log) {
        boolean changesetAdded = false;
        for (ManifestRecord record : changeSet.additions()) {
            if (record.syncable()) {
                changesetAdded = beginRecord(changeSetUuid, changeSet.reasonCode(), changesetAdded, this.serverClock);
                log.addEvent(changeSetUuid, record, this.serverClock, this.converter);
            }
        }
        for (ChangeSet.RecordChanges rc : changeSet.modifications()) {
            if (rc.record.syncable()) {
                // key -32 holds the record's syncable flag
                ChangeSet.Change enableChange = rc.changes.get(-32L);
                if (enableChange != null) {
                    changesetAdded = beginRecord(changeSetUuid, changeSet.reasonCode(), changesetAdded, this.serverClock);
                    if (enableChange.newValue.equals(true)) {
                        log.addEvent(changeSetUuid, rc.record, this.serverClock, this.converter);
                    } else {
                        log.addLocalEvent(changeSetUuid, rc.record, this.serverClock);
                    }
                } else {
                    // getValues(true) is narrowed to the keys that changed; e.g. values {6:a, 7:b,
                    // 8:c} with changes on keys 7 and 9 leaves {7:b}, so only key 7 is logged. If
                    // no changed key has a value, no event is written.
                    Map<Long, Object> values = rc.record.getValues(true);
                    values.keySet().retainAll(rc.changes.keySet());
                    if (!values.isEmpty()) {
                        changesetAdded = beginRecord(changeSetUuid, changeSet.reasonCode(), changesetAdded, this.serverClock);
                        log.updateEvent(changeSetUuid, rc.record, values, this.serverClock, this.converter);
                    }
                }
            }
        }
        for (ManifestRecord record : changeSet.deletions()) {
            if (record.syncable()) {
                changesetAdded = beginRecord(changeSetUuid, changeSet.reasonCode(), changesetAdded, this.serverClock);
                log.deleteEvent(changeSetUuid, record, this.serverClock);
            }
        }
    }

    /**
     * Writes the changeset event only while changesetAdded is false and always returns true, so
     * callers thread the flag through their loops and the header appears once per set.
     */
    private boolean beginRecord(UUID changeSetUuid, int reasonCode, boolean changesetAdded, ServerClock serverClock) {
        if (!changesetAdded) {
            this.changeLog.addChangesetEvent(changeSetUuid, reasonCode, serverClock);
        }
        return true;
    }

    private void sendPending(boolean forceSync) {
        long nextSequenceNumber;
        long ts;
        // getAndSet claims the in-flight flag atomically; if a request already holds it, or
        // syncing is disabled, this call does nothing and the events stay in the log for a later
        // send.
        if (this.enabled.get() && !this.inFlight.getAndSet(true)) {
            // With forceSync the stored last server timestamp is sent; without it, 0.
            if (forceSync) {
                ts = this.changeLog.getLastServerTs();
            } else {
                ts = 0;
            }
            // Every event currently in the log is sent, not just those queued by the current call.
            List<SyncEvent> events = this.changeLog.getEvents();
            List<Map<Long, Object>> rawEvents = new ArrayList<>(events.size());
            for (SyncEvent event : events) {
                rawEvents.add(toMap(event, this.converter));
            }
            byte[] encoded = this.converter.toBytes(rawEvents);
            // The range sent is the sequence number of the last event in the list, or 0 for an
            // empty log; e.g. events numbered 5, 6 and 7 give 7.
            if (events.isEmpty()) {
                nextSequenceNumber = 0;
            } else {
                nextSequenceNumber = events.get(events.size() - 1).getSequenceNumber();
            }
            // Taken before sending so storeServerTimes can relate the request time to the times
            // the server reports.
            long requestTs = System.currentTimeMillis();
            Timber.d("sendServerRequest: ts=%s, range=%s", Long.valueOf(ts), Long.valueOf(nextSequenceNumber));
            logRecords(events);
            this.requestSender.updateManifest(this.accountId, ts, nextSequenceNumber, encoded).subscribeOn(Schedulers.io()).subscribe(SyncResponseAction.create(this, requestTs), SyncErrorAction.create(this));
        }
    }

    /**
     * Responses that arrive after syncing was disabled are dropped. A success updates the server
     * clock before applying server events; an unsuccessful one goes to handleHttpError. The
     * in-flight flag is cleared on each path here.
     */
    void handleResponse(long requestTs, Response<byte[]> response) {
        Timber.d("onResponse: enabled=%s, success=%s, code=%s", Boolean.valueOf(this.enabled.get()), Boolean.valueOf(response.isSuccessful()), Integer.valueOf(response.code()));
        if (!this.enabled.get()) {
            this.inFlight.set(false);
            return;
        }
        if (response.isSuccessful()) {
            storeServerTimes(requestTs, response);
            applyServerChanges(response);
        } else {
            handleHttpError(response);
        }
        this.inFlight.set(false);
    }

    void handleFailure(Throwable throwable) {
        Timber.e(throwable, "sync failed with an exception");
        this.inFlight.set(false);
    }

    /**
     * Any 4xx is only logged, with 451 also triggering an account logout; a 5xx schedules a forced
     * resend of pending events through sync with a null set. Other codes are ignored.
     */
    private void handleHttpError(Response<byte[]> response) {
        if (response.code() >= 400 && response.code() < 500) {
            Timber.e("Sync failed with status code %d", Integer.valueOf(response.code()));
            if (response.code() == 451) {
                AccountManifestManager.getInstance().handleLogout();
            }
        } else if (response.code() >= 500 && response.code() < 600) {
            sync(null, true);
        }
    }

    /**
     * The X-Timestamp-Range header gives the end of the range the reply covers and is read before
     * the events are checked. A reply with no server events clears mergedChanges and stops;
     * otherwise merging continues inside a store transaction.
     */
    private void applyServerChanges(Response<byte[]> response) {
        byte[] body = response.body();
        List<Map<Long, Object>> rawRecords = this.converter.toRecordsData(body);
        List<SyncEvent> serverRecords = toRecords(rawRecords);
        long rangeEnd = Long.valueOf(response.headers().get("X-Timestamp-Range")).longValue();
        if (serverRecords == null || serverRecords.isEmpty()) {
            this.mergedChanges = null;
            this.inFlight.set(false);
            return;
        }
        this.changeLog.runInTransaction(RemoteChangeAction.create(this, rangeEnd, serverRecords));
    }

    /**
     * Receives the store from that transaction and defers the merge to a runnable handed to
     * manifest.performUpdates.
     */
    void scheduleUpdate(final long rangeEnd, final List<SyncEvent> serverRecords, final SyncEventStore log) {
        this.manifest.performUpdates(10010, PerformUpdatesRunnable.create(this, rangeEnd, serverRecords, log), false);
    }

    /**
     * serverRecords cannot be empty here, because applyServerChanges returns early in that case,
     * so reading its last element does not fail. After the merge the last server sequence number
     * is stored and local events up to rangeEnd are removed.
     */
    void applyMerged(long rangeEnd, List<SyncEvent> serverRecords, SyncEventStore log) {
        this.mergedChanges = mergeRemote(rangeEnd, serverRecords);
        onChangesApplied(this.mergedChanges);
        long serverSeqNo = serverRecords.get(serverRecords.size() - 1).getSequenceNumber();
        this.inFlight.set(false);
        log.updateConfig(serverSeqNo);
        log.deleteEventsUpTo(rangeEnd);
    }

    private void storeServerTimes(long requestTs, Response<byte[]> response) {
        String t1 = response.headers().get("X-Server-Time1");
        String t2 = response.headers().get("X-Server-Time2");
        this.serverClock.update(requestTs, t1, t2, System.currentTimeMillis());
    }

    /**
     * Local events are split at rangeEnd: those at or below it are indexed by UUID so ACK entries
     * can replay them, and those above it are replayed after all server events, so their values
     * land last. E.g. with rangeEnd 7, local event 6 is applied only if the server sends an ACK
     * for it, while local event 9 is always reapplied at the end.
     */
    private ChangeSet mergeRemote(long rangeEnd, List<SyncEvent> serverRecords) {
        Timber.d("merge: ");
        logRecords(serverRecords);
        Map<UUID, SyncEvent> localEventMap = new HashMap<>(serverRecords.size());
        List<SyncEvent> modificationsAfterRange = new ArrayList<>(serverRecords.size());
        for (SyncEvent localEvent : this.changeLog.getEvents()) {
            if (localEvent.getData() != null) {
                // Events loaded with raw data get their fields decoded, so applyRecord can read
                // them through getFields.
                localEvent = localEvent.toBuilder().setFields(this.converter.toSingleRecordData(localEvent.getData())).build();
            }
            if (localEvent.getSequenceNumber() <= rangeEnd) {
                localEventMap.put(localEvent.getUuid(), localEvent);
            } else {
                modificationsAfterRange.add(localEvent);
            }
        }
        ChangeSet mergedChanges = new ChangeSet();
        for (SyncEvent relevantRecord : serverRecords) {
            switch (relevantRecord.getType()) {
                case CHANGESET:
                    Timber.d("Merging changeset: %s", relevantRecord);
                    break;
                case ACK:
                    applyRecord(localEventMap.get(relevantRecord.getUuid()), mergedChanges);
                    break;
                default:
                    applyRecord(relevantRecord, mergedChanges);
                    break;
            }
        }
        for (SyncEvent pendingEvent : modificationsAfterRange) {
            applyRecord(pendingEvent, mergedChanges);
        }
        return mergedChanges;
    }

    protected void onChangesApplied(ChangeSet changes) {
    }

    private void applyRecord(SyncEvent sr, ChangeSet dstChangeSet) {
        switch (sr.getType()) {
            case ADD: {
                Map<Long, Object> fields = Preconditions.checkNotNull(sr.getFields());
                ManifestRecord record = this.manifest.getRecord(sr.getItemId());
                if (record != null) {
                    record.setValues(fields);
                } else {
                    // A record unknown locally needs field 4 as its numeric type; if it is missing
                    // or not a Number, the event is skipped and no addition is tracked.
                    if (!fields.containsKey(4L)) {
                        break;
                    }
                    int rawType;
                    try {
                        rawType = ((Number) fields.get(4L)).intValue();
                    } catch (Exception e) {
                        Timber.d(e, "Error parsing record type");
                        break;
                    }
                    try {
                        record = this.recordFactory.create(rawType);
                        record.setId(sr.getItemId());
                        record.setValues(fields);
                        // Records created from server data are marked syncable.
                        record.setSyncable(true);
                        this.manifest.addRecord(record);
                    } catch (IllegalArgumentException e) {
                        Timber.e(e, "Unknown record type %s", Integer.valueOf(rawType));
                        break;
                    }
                }
                dstChangeSet.trackAddition(record);
                break;
            }
            case UPDATE: {
                ManifestRecord record = this.manifest.getRecord(sr.getItemId());
                if (record != null) {
                    Map<Long, Object> fields = Preconditions.checkNotNull(sr.getFields());
                    // Old values are kept only for keys in the incoming fields, so one
                    // modification is tracked per updated key: e.g. old {6:a, 7:b} with fields
                    // {7:c} tracks key 7 from b to c. Updates for records not in the manifest are
                    // ignored.
                    Map<Long, Object> oldValues = record.getValues(false);
                    oldValues.keySet().retainAll(fields.keySet());
                    record.setValues(fields);
                    for (Map.Entry<Long, Object> entry : oldValues.entrySet()) {
                        dstChangeSet.trackModification(record, entry.getKey(), entry.getValue(), fields.get(entry.getKey()));
                    }
                }
                break;
            }
            case LOCAL: {
                ManifestRecord record = this.manifest.getRecord(sr.getItemId());
                // Only a record that is still syncable is flipped, and the flip is tracked under
                // the -32 flag key from true to false.
                if (record != null && record.syncable()) {
                    record.setSyncable(false);
                    dstChangeSet.trackModification(record, -32L, true, false);
                }
                break;
            }
            case DELETE: {
                ManifestRecord record = this.manifest.getRecord(sr.getItemId());
                if (record != null) {
                    // Deletions for records absent from the manifest are ignored.
                    this.manifest.removeRecord(record, false);
                    dstChangeSet.trackDeletion(record);
                }
                break;
            }
            default:
                break;
        }
    }

    private static List<SyncEvent> toRecords(List<Map<Long, Object>> data) {
        if (data == null) {
            return null;
        }
        List<SyncEvent> result = new ArrayList<>(data.size());
        for (Map<Long, Object> entry : data) {
            result.add(toRecord(entry));
        }
        return result;
    }

    /**
     * Keys 1, 2 and 3 (UUID, type code, sequence number) must be present, and key 3 must hold a
     * Long rather than any Number; the other keys are optional.
     */
    private static SyncEvent toRecord(Map<Long, Object> data) {
        SyncEventBuilder builder = SyncEvent.builder();
        builder.setSequenceNumber(((Long) data.get(3L)).longValue());
        builder.setUuid(UUID.fromString((String) data.get(1L)));
        builder.setType(EventType.of(((Number) data.get(2L)).intValue()));
        if (data.containsKey(4L)) {
            builder.setTimestamp(Long.valueOf(((Number) data.get(4L)).longValue()));
        }
        if (data.containsKey(5L)) {
            builder.setChangeset(String.valueOf(data.get(5L)));
        }
        if (data.containsKey(10L)) {
            builder.setItemId((String) data.get(10L));
        }
        if (data.containsKey(11L)) {
            builder.setFields((Map) data.get(11L));
        }
        return builder.build();
    }

    /**
     * Builds the wire map for one event; fields are taken as stored, or decoded from the raw data
     * when only that is present.
     */
    private Map<Long, Object> toMap(SyncEvent record, Converter converter) {
        Map<Long, Object> data = new HashMap<>(7);
        data.put(3L, record.getSequenceNumber());
        data.put(1L, record.getUuid().toString());
        data.put(2L, record.getType().code);
        data.put(4L, record.getTimestamp());
        if (record.getItemId() != null) {
            data.put(10L, record.getItemId());
        }
        if (record.getFields() != null) {
            data.put(11L, record.getFields());
        } else if (record.getData() != null) {
            data.put(11L, converter.toSingleRecordData(record.getData()));
        }
        if (record.getType() == EventType.CHANGESET) {
            try {
                data.put(5L, Integer.parseInt(record.getChangeset()));
            } catch (NumberFormatException e) {
                data.put(5L, 10000);
            }
            data.put(5L, this.deviceId);
        } else {
            data.put(5L, record.getChangeset());
        }
        return data;
    }

    private static void logRecords(Collection<SyncEvent> recordList) {
        for (SyncEvent record : recordList) {
            Timber.d("    %s", record);
        }
    }
}
