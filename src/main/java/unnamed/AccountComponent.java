/*
 * Supplies SyncedManifest with what it needs for the account log: the file name, a factory that
 * turns a stored map into an item by its type field, and the sync manager. Callers reach single
 * items through getters that return the first non-deleted item of a class and otherwise create
 * one. Creation runs as a callable batch, or as direct registration for settings, inside getLock
 * so it doesn't overlap other locked edits. Work queued with enqueue runs on a single-thread
 * executor, one task at a time in order.
 */
package unnamed;

import com.squareup.otto.Bus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The account manifest, kept as the user log (userlog.mpack in the files directory) and synced
 * through the user-log endpoint: the local account, its features, the user's settings, this device
 * and the account's e-mail addresses. The items that every account has are created on first use.
 * Work that talks to the server is queued on one background thread (enqueue, awaitTasks); edits
 * run as batches (execute, submit).
 */
public class AccountComponent extends SyncedManifest<AccountBaseRequest> {
    private static final String MANIFEST_NAME = "userlog.mpack";

    private final ExecutorService tasks = Executors.newSingleThreadExecutor();

    public AccountComponent(Bus bus, File directory) {
        super(bus, "account", directory);
    }

    /** Makes sure the account's own items exist, then syncs. */
    public void start() {
        // Called for their side effect of creating any missing item before startSync runs.
        getLocalAccount();
        getAccountFeatures();
        getUserSettings();
        getDeviceInfo();
        startSync();
    }

    public void refresh() {
        startSync();
    }

    public void sync() {
        startSync();
    }

    public void awaitSync(long timeout, TimeUnit unit) throws InterruptedException {
        await(timeout, unit);
    }

    /** Adds an item created for this manifest. */
    public void register(AccountBaseRequest item) {
        add(item);
    }

    public LocalAccount getLocalAccount() {
        LocalAccount account = first(LocalAccount.class);
        // Checked outside the lock; only the creating batch runs under it.
        return account != null ? account : call(new SessionCreateCallable(this));
    }

    public AccountFeatures getAccountFeatures() {
        AccountFeatures features = first(AccountFeatures.class);
        return features != null ? features : call(new StoreCreateCallable(this));
    }

    public DeviceInfo2 getDeviceInfo() {
        DeviceInfo2 deviceInfo = first(DeviceInfo2.class);
        return deviceInfo != null ? deviceInfo : call(new SessionCreateCallable2(this));
    }

    public UserSettings getUserSettings() {
        // Lookup and creation share one lock section, so two callers of this method get the same
        // settings item.
        synchronized (getLock()) {
            UserSettings settings = first(UserSettings.class);
            if (settings == null) {
                settings = new UserSettings(this);
                register(settings);
            }
            return settings;
        }
    }

    /**
     * The e-mail addresses that aren't deleted: the primary first (the account's address, as the
     * settings screen shows it), then the others in the order they were added.
     */
    public List<EmailAddress> getEmails() {
        List<EmailAddress> emails = new ArrayList<>();
        for (AccountBaseRequest item : getItems()) {
            if (item instanceof EmailAddress && !item.isDeleted()) {
                // Primary addresses are inserted at the front and others appended: items A, P, B
                // with P primary give P, A, B; with two primaries the later one comes first.
                emails.add(((EmailAddress) item).isPrimary() ? 0 : emails.size(), (EmailAddress) item);
            }
        }
        return emails;
    }

    /** The e-mail addresses in their natural order, the one to show first at index 0. */
    public List<EmailAddress> getEmailList() {
        List<EmailAddress> emails = getEmails();
        // Collections.sort is stable, so addresses that compare equal keep the primary-first
        // order.
        Collections.sort(emails);
        return emails;
    }

    /** The address that equals email, ignoring case and surrounding space. */
    public Optional<EmailAddress> findEmail(String email) {
        // Only the argument is trimmed; stored addresses are compared as they are, and the first
        // match in getEmails order wins.
        String wanted = email.trim();
        for (EmailAddress address : getEmails()) {
            if (wanted.equalsIgnoreCase(address.getEmail())) {
                return Optional.of(address);
            }
        }
        return Optional.absent();
    }

    /** The address that equals email, added to the account when there is none yet. */
    public static EmailAddress lookupEmail(AccountComponent component, String email) {
        // Holding the lock across the search and the add keeps two lookupEmail calls for one
        // address from both adding it.
        synchronized (component.getLock()) {
            Optional<EmailAddress> found = component.findEmail(email);
            if (found.isPresent()) {
                return found.get();
            }
            // Stored trimmed and lower-cased under Locale.US, so the stored form doesn't depend on
            // the device language.
            EmailAddress address = new EmailAddress(component, email.trim().toLowerCase(Locale.US));
            component.register(address);
            return address;
        }
    }

    /** Runs task on the account's background thread. */
    public void enqueue(Runnable task) {
        tasks.execute(task);
    }

    /** Waits until the tasks queued so far have run. */
    public void awaitTasks(long timeout, TimeUnit unit) throws InterruptedException {
        try {
            // An empty task queued behind the others finishes only after every earlier task has
            // run.
            tasks.submit(new Runnable() {
                @Override public void run() {
                }
            }).get(timeout, unit);
        } catch (ExecutionException | TimeoutException e) {
            // A timeout or failure surfaces as InterruptedException that carries only the cause's
            // message.
            throw new InterruptedException(e.getMessage());
        }
    }

    /** Runs callable as one batch of edits and returns its result. */
    public <T> T submit(Callable<T> callable) {
        // Unlike call, this doesn't take getLock itself.
        return executeCallable(callable);
    }

    /** Drops every item and stops syncing, as at log-out. */
    public void clearAll() {
        reset();
    }

    @Override
    protected String getManifestName() {
        return MANIFEST_NAME;
    }

    @Override
    protected AccountBaseRequest newItem(Map<Long, Object> map) {
        // Both factory hooks give the same item for a map.
        return createItem(map);
    }

    /** Builds the item that the type under key 4 names; unknown types give null. */
    @Override
    protected AccountBaseRequest createItem(Map<Long, Object> map) {
        // The key must be the Long 4L; a plain 4 would box to Integer and never match.
        Object type = map.get(4L);
        // Any Number is accepted and read as long, whatever width the decoder produced.
        if (!(type instanceof Number)) {
            return null;
        }
        Optional<AccountType> accountType = AccountType.of(((Number) type).longValue());
        if (!accountType.isPresent()) {
            return null;
        }
        switch (accountType.get()) {
            case LOCAL_ACCOUNT:
                return new LocalAccount(this, map);
            case ACCOUNT:
                return new AccountFeatures(this, map);
            case EMAIL:
                return new EmailAddress(this, map);
            case SETTINGS:
                return new UserSettings(this, map);
            case DEVICE:
                return new DeviceInfo2(this, map);
            default:
                return null;
        }
    }

    @Override
    protected SyncManager<AccountBaseRequest> createSync(String authToken, ApiClient client) {
        return new UserLogRequest(this, authToken, client);
    }

    private <T extends AccountBaseRequest> T first(Class<T> type) {
        for (AccountBaseRequest item : getItems()) {
            // Deleted items are skipped, so a getter called after a deletion makes a fresh item.
            if (type.isInstance(item) && !item.isDeleted()) {
                return type.cast(item);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private <T> T call(Callable<?> create) {
        synchronized (getLock()) {
            // The cast is unchecked; a callable that returns another type fails with
            // ClassCastException where the caller uses the result.
            return (T) executeCallable(create);
        }
    }
}
