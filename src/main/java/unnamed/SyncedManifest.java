/*
 * Keeps an in-memory list of items, indexed by id, that is loaded from and saved to a packed file
 * under a root directory and synchronized through a SyncManager. Mutations run under one lock
 * inside batches that nest through a depth counter. Only when the outermost batch ends are queued
 * bus events posted, the file saved if dirty and a deferred sync started. startSync runs one sync
 * at a time and shares a BehaviorSubject with its callers, flagging a resync if asked again
 * meanwhile. Subclasses supply the file name, the item factory and the sync process.
 */
package unnamed;

import com.galtetor.core.io.InvalidFileStateException;
import com.squareup.otto.Bus;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import android.support.v4.util.ArrayMap;
import rx.Observable;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

public abstract class SyncedManifest<TItem extends ManifestItem2<TItem>> {
    /**
     * Guards the items, the index, batching and sync state. Helper Runnables such as
     * ItemAddNotifier read itemsById directly and depend on running under it.
     */
    private final Object lock = new Object();
    /**
     * Copy-on-write, so getItems can clone the list without the lock, and iteration in pack walks
     * a snapshot.
     */
    private final CopyOnWriteArrayList<TItem> items = new CopyOnWriteArrayList();
    /**
     * Kept in step with items by addOrGet, loadItem, removeItem and reset.
     */
    final Map<String, TItem> itemsById = new HashMap();
    final Bus bus;
    private final File file;
    private final String name;
    /**
     * Restored by unpack and written by pack.
     */
    private long syncTime;
    /**
     * Set by markDirty and saveAndSync, and cleared only after a successful write; save does
     * nothing while it is false.
     */
    private boolean dirty;
    /**
     * Stops save from re-entering while a write runs. The lock is reentrant, so only the same
     * thread could get that far.
     */
    private boolean saving;
    /**
     * Seconds since the epoch of the last change, packed alongside the items.
     */
    private long savedTime;
    /**
     * Set when a sync is requested during a running sync or an open batch; finishSync and endBatch
     * then start the deferred sync.
     */
    private boolean resyncRequested;
    private SyncManager<TItem> syncProcess;
    /**
     * Shared with every startSync caller during one sync; created lazily and set to null by
     * finishSync.
     */
    BehaviorSubject<SyncedManifest<TItem>> syncSubject;
    private List<Object> pendingRemovals = new ArrayList();
    /**
     * Nesting depth of executeLocked and executeCallable; zero means no batch is open.
     */
    private int batchDepth = 0;
    private boolean syncInProgress = false;

    protected SyncedManifest(Bus bus, String name, File root) {
        Preconditions.checkNotNull(bus, "bus");
        Preconditions.checkNotNull(name, "name");
        Preconditions.checkNotNull(root, "root");
        Preconditions.checkArgument(root.exists(), "root.exists(): " + root);
        Preconditions.checkArgument(root.isDirectory(), "root.isDirectory(): " + root);
        this.bus = bus;
        this.name = name;
        // load runs from the constructor, so getManifestName and createItem are called before the
        // subclass's own field initializers have run.
        this.file = new File(root, this.getManifestName());
        this.load();
    }

    protected boolean isPersistable() {
        return true;
    }

    protected boolean shouldSyncOnAdd() {
        return true;
    }

    public Object getLock() {
        return lock;
    }

    public int size() {
        synchronized (this.getLock()) {
            return this.items.size();
        }
    }

    public long getSyncTime() {
        return syncTime;
    }

    void setSyncTime(long time) {
        this.syncTime = time;
    }

    public boolean isBatching() {
        return this.batchDepth > 0;
    }

    public TItem getItem(String id) {
        synchronized (this.getLock()) {
            return this.itemsById.get(id);
        }
    }

    /**
     * The function runs under the lock inside a batch and receives the live list, not a copy.
     * Checked exceptions come back wrapped in a RuntimeException.
     */
    public <T> T query(Func1<List<TItem>, T> function) {
        return (T) this.executeCallable(() -> applyQuery(function));
    }

    Object applyQuery(Func1 function) throws Exception {
        return function.call(this.items);
    }

    public List<TItem> getItems() {
        // A shallow copy taken without the lock; because the list is copy-on-write, the clone is a
        // consistent snapshot.
        return (List) this.items.clone();
    }

    public void addItemNotify(TItem item, boolean notify, Runnable callback) {
        this.executeLocked(new ItemAddNotifier(this, callback, item, notify));
    }

    public void replaceItem(TItem item, Runnable callback) {
        this.executeLocked(new ItemReplaceNotifier(this, item, callback));
    }

    public void execute(Runnable runnable) {
        this.executeLocked(runnable);
    }

    /**
     * Holding the lock and a batch level together means that nested calls reach endBatch's save
     * and sync only once, when the outermost call ends.
     */
    public void executeLocked(Runnable runnable) {
        synchronized (this.getLock()) {
            this.beginBatch();
            try {
                runnable.run();
            } finally {
                this.endBatch();
            }
        }
    }

    /**
     * Like executeLocked, except that any exception from the callable is rethrown wrapped in a
     * RuntimeException; endBatch still runs through finally.
     */
    public <T> T executeCallable(Callable<T> callable) {
        synchronized (this.getLock()) {
            this.beginBatch();

            try {
                return callable.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            } finally {
                this.endBatch();
            }
        }
    }

    public TItem add(TItem item) {
        return (TItem) this.executeCallable(new AddItemCallable(this, item));
    }

    /**
     * A duplicate id returns the stored item and changes nothing. Through add the batch depth is
     * 1, so saveAndSync only dirties the manifest and flags a resync; endBatch later writes the
     * file and starts the sync.
     */
    protected TItem addOrGet(TItem item) {
        Object existing = this.itemsById.get(item.getId());
        if (existing == null) {
            this.items.add(item);
            this.itemsById.put(item.getId(), item);
            if (this.shouldSyncOnAdd()) {
                this.startSync();
            }

            this.saveAndSync();
            this.bus.post(ItemManifestGroup.of(Collections.singleton(item), this));
            existing = item;
        }

        return (TItem) existing;
    }

    /**
     * Returns null without storing anything when createItem returns null. Unlike addOrGet, it does
     * not look for an existing id, and it neither saves nor syncs.
     */
    protected TItem loadItem(Map<Long, Object> map) {
        ManifestItem2 item = this.createItem(map);
        if (item != null) {
            this.items.add((TItem) item);
            this.itemsById.put(item.getId(), (TItem) item);
        }

        return (TItem) item;
    }

    protected void removeItem(TItem item) {
        // Found by equals in the list; an absent item leaves both collections unchanged.
        int index = this.items.indexOf(item);
        if (index != -1) {
            this.items.remove(index);
            this.itemsById.remove(item.getId());
        }

    }

    /**
     * Takes no lock itself; its callers in this class already hold it.
     */
    protected void markDirty() {
        this.dirty = true;
        this.savedTime = this.currentTime();
    }

    /**
     * Inside a batch the write is left to endBatch, and startSync only flags a resync.
     */
    public void saveAndSync() {
        this.dirty = true;

        synchronized (this.getLock()) {
            this.savedTime = this.currentTime();
            if (!this.isBatching() && this.isPersistable()) {
                this.save();
            }

            this.startSync();
        }
    }

    /**
     * Returns early when a save is running, a batch is open or nothing changed. A write that
     * returns false or throws IOException uses up one attempt. After ten failures it clears saving
     * and throws, carrying the last IOException, which is null if every attempt returned false.
     */
    public void save() {
        synchronized (this.getLock()) {
            if (this.saving || this.isBatching() || !this.dirty) {
                return;
            }

            this.saving = true;
            byte[] data = this.pack();
            boolean saved = false;
            int attempts = 10;
            IOException lastError = null;

            // attempts-- > 0 passes for the values 10 down to 1, so the body runs at most ten
            // times.
            while (attempts-- > 0) {
                try {
                    saved = AtomicFileUtils.writeBytes(this.file, data);
                    if (saved) {
                        break;
                    }
                } catch (IOException e) {
                    Logger.e(e, "Failed to write packed data to %s", new Object[]{this.file.getAbsolutePath()});
                    lastError = e;
                }
            }

            if (!saved) {
                this.saving = false;
                throw new RuntimeException("Failed to save manifest '" + this.name + "' after ten attempts!", lastError);
            }

            this.saving = false;
            this.dirty = false;
        }
    }

    /**
     * While a sync runs or a batch is open, it flags a resync and returns the shared subject. With
     * no sync process it returns an empty Observable. Otherwise it marks the sync as running and
     * subscribes outside the lock.
     */
    public Observable<SyncedManifest<TItem>> startSync() {
        SyncManager sync;
        synchronized (this.getLock()) {
            if (this.syncInProgress) {
                Logger.i("Sync in progress, returning the subject");
                assert this.syncSubject != null;

                this.resyncRequested = true;
                return this.syncSubject;
            }

            sync = this.getSyncProcess();
            if (sync == null) {
                return Observable.empty();
            }

            if (this.syncSubject == null) {
                this.syncSubject = BehaviorSubject.create();
            }

            if (this.isBatching()) {
                this.resyncRequested = true;
                return this.syncSubject;
            }

            this.resyncRequested = false;
            this.syncInProgress = true;
        }

        // ManifestSyncSubscriber relays the results into syncSubject, and a BehaviorSubject
        // replays the latest result to callers who subscribe later.
        sync.sync().subscribe(new ManifestSyncSubscriber(this));
        return this.syncSubject;
    }

    /**
     * Clears the subject so the next startSync creates a new one, and starts the follow-up sync
     * that was flagged while this one ran.
     */
    void finishSync() {
        // A pending resync starts here only when no batch is open; otherwise endBatch starts it
        // once the outermost batch closes.
        synchronized (this.getLock()) {
            this.syncInProgress = false;
            this.syncSubject = null;
            if (this.resyncRequested && !this.isBatching()) {
                this.startSync();
            }
        }
    }

    public void await(long timeout, TimeUnit unit) throws InterruptedException {
        try {
            // Waits for the first result, or null on completion without one. An error or a timeout
            // surfaces as InterruptedException carrying only the message.
            this.startSync().firstOrDefault(null).toBlocking().toFuture().get(timeout, unit);
        } catch (ExecutionException | TimeoutException e) {
            throw new InterruptedException(e.getMessage());
        }
    }

    /**
     * Each kept item writes its fields into a small ArrayMap. The list goes under SPARE_4,
     * syncTime under SPARE_1 and savedTime under SPARE_3. Deleted, unmanaged items are also
     * removed from memory as a side effect.
     */
    public byte[] pack() {
        ArrayList packedItems = new ArrayList();
        synchronized (this.getLock()) {
            LinkedList deletedItems = new LinkedList();
            for (TItem item : this.items) {
                // deleted items that are no longer managed are dropped instead of packed
                if (item.isDeleted() && !item.isManaged()) {
                    deletedItems.add(item);
                    continue;
                }
                ArrayMap<Long, Object> fields = new ArrayMap<>(4);
                item.writeFields(fields);
                packedItems.add(fields);
            }

            // Removed after the loop and still under the lock, so the list and the map stay in
            // step.
            for (Object deletedItem : deletedItems) {
                this.removeItem((TItem) deletedItem);
            }
        }

        Map packed = new ArrayMap<>(3);
        packed.put(ManifestKeys.SPARE_4, packedItems);
        packed.put(ManifestKeys.SPARE_1, this.syncTime);
        packed.put(ManifestKeys.SPARE_3, this.savedTime);

        try {
            return ChunkHashParser.toBytes(packed);
        } catch (IOException e) {
            throw new AssertionError("Packing POJOs should always succeed.");
        }
    }

    /**
     * Mirrors pack: a missing key keeps the current value, and a SPARE_4 value that is not a List
     * loads no items.
     */
    private void unpack(Map<Long, Object> map) {
        if (map.containsKey(ManifestKeys.SPARE_1)) {
            this.syncTime = (Long) map.get(ManifestKeys.SPARE_1);
        }

        if (map.containsKey(ManifestKeys.SPARE_3)) {
            this.savedTime = (Long) map.get(ManifestKeys.SPARE_3);
        }

        Object obj = map.get(ManifestKeys.SPARE_4);
        if (obj instanceof List) {
            List list = (List) obj;
            // Because loadItem never marks the manifest dirty, the save in endBatch finds nothing
            // to write.
            this.execute(new ItemLoader(this, list));
        }

    }

    /**
     * Up to five reads are tried. Each opens the file only if its atomic state is valid and then
     * parses it; any failure leaves objMap null for the next try.
     */
    private void load() {
        Map<Long, Object> objMap = null;
        int attempts = 5;

        // a failed read is logged and retried a few times
        while (attempts-- > 0) {
            FileInputStream fis = null;

            try {
                fis = AtomicFileUtils.openIfValid(this.file);
                objMap = ChunkHashParser.read(new BufferedInputStream(fis));
            } catch (InvalidFileStateException e) {
                Logger.e(e, "Illegal file-state - wtf");
            } catch (FileNotFoundException e) {
                Logger.i("Message-pack data file not found.");
            } catch (IOException e) {
                Logger.e(e, "I/O error reading packed data");
            } catch (RuntimeException e) {
                Logger.e(e, "Invalid message-pack data!");
            } finally {
                IoUtils.closeQuietly(fis);
            }

            if (objMap != null) {
                break;
            }
        }

        // With no readable data the manifest starts empty. An error is logged only if some state
        // exists for the file, so a missing file logs just the informational message.
        if (objMap != null) {
            this.unpack(objMap);
        } else {
            try {
                if (AtomicFileUtils.hasAnyState(this.file)) {
                    Logger.e("Failed to read %s!", new Object[]{this.file.getAbsolutePath()});
                }
            } catch (IOException e) {
                Logger.e(e, "Failed to determine file.exits %s!", new Object[]{this.file.getAbsolutePath()});
            }
        }

    }

    private void beginBatch() {
        ++this.batchDepth;
    }

    /**
     * When the outermost batch closes, queued removal events are posted, then the file is saved,
     * then any sync deferred during the batch starts.
     */
    private void endBatch() {
        --this.batchDepth;
        if (this.batchDepth == 0) {
            if (this.pendingRemovals.size() > 0) {
                // Copied and cleared before posting, so the loop runs over a stable list.
                ArrayList removals = new ArrayList(this.pendingRemovals);
                this.pendingRemovals.clear();

                for (Object removal : removals) {
                    this.bus.post(removal);
                }
            }

            this.save();
            if (this.resyncRequested) {
                this.startSync();
            }
        }

    }

    /**
     * Whole seconds, so 12,345 ms gives 12; overridable by subclasses.
     */
    protected long currentTime() {
        return System.currentTimeMillis() / 1000L;
    }

    /**
     * Created once the local account is verified and reused after that. With an unverified account
     * and nothing cached it returns null, and startSync then returns an empty Observable.
     */
    protected SyncManager<TItem> getSyncProcess() {
        LocalAccount account = AccountManifestManager.getInstance().getStore().getLocalAccount();
        if (this.syncProcess == null && account.isVerified()) {
            synchronized (this.getLock()) {
                this.syncProcess = this.createSync(account.getAuthToken(), AccountManifestManager.getInstance().getSettings());
            }
        }

        return this.syncProcess;
    }

    /**
     * After invalidating the sync process, it drops it so that getSyncProcess builds a new one. It
     * then writes the empty manifest at once, unless a batch is open, in which case endBatch
     * writes it.
     */
    protected boolean reset() {
        synchronized (this.getLock()) {
            this.itemsById.clear();
            this.items.clear();
            if (this.syncProcess != null) {
                this.syncProcess.invalidate();
                this.syncProcess = null;
            }

            this.markDirty();
            this.save();
            return true;
        }
    }

    /**
     * File name under the root directory; called from the constructor.
     */
    protected abstract String getManifestName();

    protected abstract TItem newItem(Map<Long, Object> map);

    /**
     * Called lazily by getSyncProcess with the verified account's token and the settings object.
     */
    protected abstract SyncManager<TItem> createSync(String authToken, ApiClient client);

    /**
     * Builds an item from one packed map during load; returning null skips that entry.
     */
    protected abstract TItem createItem(Map<Long, Object> map);
}
