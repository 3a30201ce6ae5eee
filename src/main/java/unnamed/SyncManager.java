/*
 * Syncs a local manifest with a server over HTTP. Each round serializes the manifest's syncable
 * items, gzips them when large, and sends them with an auth token. The server's reply is then
 * merged back into the manifest on the manifest's own executor. One BehaviorSubject per sync is
 * shared with SyncSubscriber, which emits the manifest and then either ends the sync or starts
 * another round. invalidate cancels the request, completes the subject and blocks later syncs.
 */
package unnamed;

import com.galtetor.app.App;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import android.support.v4.util.ArrayMap;
import com.jakewharton.rxrelay.PublishRelay;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import timber.log.Timber;

public class SyncManager<TItem extends ManifestItem2<TItem>> {
   final SyncedManifest<TItem> manifest;
   /**
    * Non-null only while a sync is in flight. sync sets it, and takeSyncSubject or the gzip
    * failure path clears it, always under this object's lock.
    */
   BehaviorSubject<SyncedManifest<TItem>> syncSubject;
   Subscription subscription;
   /**
    * Shared by all managers. SyncSubscriber publishes each manifest whose sync finished, for
    * getInstances subscribers.
    */
   static final PublishRelay<SyncedManifest<?>> instances = PublishRelay.create();
   /**
    * Volatile because handleResponse and queueMerge read it on other threads after invalidate sets
    * it.
    */
   private volatile boolean invalidated = false;

   private final String url;
   private final String authToken;
   private final ApiClient signer;
   private final OkHttpClient httpClient;

   /**
    * Set when a merge reports LOCAL_CHANGES. handleResponse reads it to decide whether to return
    * an empty stream, which triggers another round.
    */
   private boolean hasLocalChanges = false;

   public SyncManager(SyncedManifest<TItem> manifest, String url, String authToken, ApiClient signer, OkHttpClient httpClient) {
      this.manifest = Preconditions.checkNotNull(manifest, "manifest");
      this.url = Preconditions.checkNotNull(url, "url");
      this.authToken = Preconditions.checkNotNull(authToken, "authToken");
      this.signer = Preconditions.checkNotNull(signer, "signer");
      this.httpClient = Preconditions.checkNotNull(httpClient, "httpClient");
   }

   public static Observable<SyncedManifest<?>> getInstances() {
      return instances.asObservable();
   }

   public SyncManager(SyncedManifest<TItem> manifest, String url, String authToken, ApiClient signer) {
      this(manifest, url, authToken, signer, App.getHttpClient());
   }

   /**
    * The subscription is cancelled and the subject detached under the lock. The subject is
    * completed outside the lock, so its subscribers do not run while this monitor is held.
    */
   public void invalidate() {
      BehaviorSubject<SyncedManifest<TItem>> syncSubject;
      synchronized(this) {
         if(this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
            this.subscription = null;
         }

         syncSubject = this.takeSyncSubject();
         // Set in the same locked block that takes the subject, so a sync call waiting on the lock
         // sees invalidated and returns empty instead of starting a new round.
         this.invalidated = true;
      }

      if(syncSubject != null) {
         syncSubject.onCompleted();
      }

   }

   /**
    * The merge runs on the manifest's executor rather than the caller's thread. Invalidation is
    * checked only when the merge is queued.
    */
   public void queueMerge(final List<Map<Long, Object>> newData, final long serverSyncTime) {
      if(!this.invalidated) {
         this.manifest.execute(new Runnable() {
            public void run() {
               SyncManager.this.mergeSyncedItems(newData, serverSyncTime);
            }
         });
      }

   }

   void mergeSyncedItems(List<Map<Long, Object>> newData, long serverSyncTime) {
      LinkedList deletions = new LinkedList();
      Iterator it = newData.iterator();

      String id;
      while(it.hasNext()) {
         Map item = (Map)it.next();
         // Entries carrying DELETED are held back, so every update and creation is applied before
         // any deletion. Entries with neither DELETED nor ID are ignored.
         if(item.containsKey(ManifestKeys.DELETED)) {
            deletions.add(item);
         } else if(item.containsKey(ManifestKeys.ID)) {
            id = (String)item.get(ManifestKeys.ID);
            ManifestItem2 localItem = (ManifestItem2)this.manifest.getItem(id);
            if(localItem != null) {
               Timber.i("Synced item: %s", new Object[]{item});
               if(localItem.applyServerUpdate(item) == SyncResult.LOCAL_CHANGES) {
                  this.hasLocalChanges = true;
               }

               // Sets local version 1 on the item whatever applyServerUpdate returned.
               localItem.setLocalVersion(1L);
            } else {
               // An unknown id becomes a new item, unless newItem returns null and the entry is
               // dropped. markChanged(false) makes the new item start out unchanged.
               TItem createdItem = (TItem) this.manifest.newItem(item);
               if(createdItem != null) {
                  createdItem.applyServerUpdate(item);
                  createdItem.markChanged(false);
                  this.manifest.add(createdItem);
               }
            }
         }
      }

      it = deletions.iterator();

      while(it.hasNext()) {
         Map deletion = (Map)it.next();
         Object deletionId = deletion.get(ManifestKeys.ID);
         // Deletions whose ID is missing, is not a String, or names no local item are skipped.
         if(deletionId instanceof String) {
            id = (String)deletionId;
            TItem item1 = (TItem)this.manifest.getItem(id);
            if(item1 != null) {
               if(item1.applyServerUpdate(deletion) == SyncResult.LOCAL_CHANGES) {
                  this.hasLocalChanges = true;
               }

               item1.setLocalVersion(1L);
            }
         }
      }

      // A sync time of 0, as when the response had no X-Manifest-Version header, leaves the stored
      // time unchanged.
      if(serverSyncTime > 0L) {
         this.manifest.setSyncTime(serverSyncTime);
      }

   }

   /**
    * Builds an id-to-map of the items to send by querying the manifest. changed becomes true when
    * the payload holds a deletion, passes three entries, or any managed item has version 0;
    * syncInternal then omits the version header.
    */
   private Map<String, Map<Long, Object>> collectChanges(final AtomicBoolean changed) {
      final ArrayMap<String, Map<Long, Object>> changes = new ArrayMap<>(this.manifest.size());
      this.manifest.query(items -> {
         Iterator it = ((List) items).iterator();

         while(it.hasNext()) {
            ManifestItem2 item = (ManifestItem2)it.next();
            // With isFullSync returning true, as it does by default here, every item that canSync
            // is sent. A subclass returning false sends only items with version above 0, or
            // managed items that are deleted.
            if(item.canSync() && (!SyncManager.this.isFullSync() && item.getVersion() > 0L || !SyncManager.this.isFullSync() && item.isManaged() && item.isDeleted() || SyncManager.this.isFullSync())) {
               Map m = item.toMap();
               changes.put(item.getId(), m);
               // For example, adding a fourth item makes the size 4, which is more than 3, so
               // changed is set.
               if(m.containsKey(ManifestKeys.DELETED) || changes.size() > 3) {
                  changed.set(true);
               }
            }

            // This check also covers items that cannot sync.
            if(item.isManaged() && item.getVersion() == 0L) {
               changed.set(true);
            }
         }

         return null;
      });
      return changes;
   }

   private byte[] serialize(Map<String, Map<Long, Object>> data) {
      try {
         ByteArrayOutputStream stream = new ByteArrayOutputStream();
         ChunkHashParser.write(stream, data);
         return stream.toByteArray();
      } catch (IOException e) {
         // The target stream is in memory, so an IOException is rethrown as AssertionError rather
         // than declared.
         throw new AssertionError(e);
      }
   }

   /**
    * Any parse failure is logged and gives null, which handleResponse treats as nothing to merge.
    */
   List<Map<Long, Object>> deserialize(byte[] data) {
      List<Map<Long, Object>> readData;
      try {
         readData = ChunkHashParser.read(data);
      } catch (Exception e) {
         Timber.e(e, "Error deserializing data");
         readData = null;
      }

      return readData;
   }

   /**
    * Joins an in-flight sync by returning its syncSubject, and returns an empty stream after invalidate().
    * Otherwise it creates a fresh syncSubject and resets hasLocalChanges before the first round.
    */
   public Observable<SyncedManifest<TItem>> sync() {
      synchronized(this) {
         Observable result;
         if(this.syncSubject != null) {
            Timber.i("Sync in flight - returning subject");
            result = this.syncSubject;
         } else if(this.invalidated) {
            Timber.i("Invalidated sync manager - not syncing");
            result = Observable.empty();
         } else {
            this.syncSubject = BehaviorSubject.create();
            this.hasLocalChanges = false;
            result = this.syncInternal();
         }

         return result;
      }
   }

   /**
    * Runs one round and returns syncSubject, so the subject must already be set. sync calls it
    * under the lock, and SyncSubscriber calls it for follow-up rounds.
    */
   final Observable<SyncedManifest<TItem>> syncInternal() {
      Timber.i("syncInternal(): Beginning sync");
      AtomicBoolean changed = new AtomicBoolean(false);
      byte[] serialized = this.serialize(this.collectChanges(changed));
      boolean compressed = false;
      // Payloads over 512 bytes are gzipped and flagged, so createRequest adds Content-Encoding. A
      // 600-byte payload is compressed; one of exactly 512 bytes is not.
      if(serialized.length > 512) {
         try {
            serialized = StreamWriter.gzip(serialized);
            compressed = true;
         } catch (IOException e) {
            Timber.e(e, "Failed to GZIP sync data");
            BehaviorSubject subject;
            // If gzip fails, the subject is detached under the lock and given the error, and the
            // same error is returned to the caller.
            synchronized(this) {
               subject = this.syncSubject;
               this.syncSubject = null;
            }

            subject.onError(e);
            return Observable.error(e);
         }
      }

      ApiRequestBuilder requestBuilder = this.createRequest(compressed).url(this.url).method(this.getHttpMethod(), RequestBody.create(MediaType.parse("application/octet-stream"), serialized));
      // The manifest version is only sent when nothing forces a full exchange
      if(!changed.get()) {
         requestBuilder = requestBuilder.header("X-Manifest-Version", String.valueOf(this.manifest.getSyncTime()));
      }

      Request request = requestBuilder.build(this.authToken);
      // The HTTP call is subscribed on the io scheduler. Each round gets a new SyncSubscriber for
      // its result. The subscription is kept so invalidate can cancel it.
      this.subscription = ApiCall.observe(this.httpClient, request).subscribeOn(Schedulers.io()).flatMap(response -> this.handleResponse((Response) response)).subscribe(new SyncSubscriber(this));
      return this.syncSubject;
   }

   protected ApiRequestBuilder createRequest(boolean compressed) {
      // Every request accepts gzip or deflate replies.
      ApiRequestBuilder builder = (new ApiRequestBuilder(this.signer)).header("Accept-Encoding", "gzip, deflate");
      return compressed?builder.header("Content-Encoding", "gzip"):builder;
   }

   private Observable<SyncedManifest<TItem>> handleResponse(Response response) {
      Timber.i("Handling sync response: %d %s", new Object[]{Integer.valueOf(response.code()), response.message()});

      Observable result;
      try {
         // After invalidate, server data is not merged, but the manifest is still emitted so the
         // round ends normally.
         if(this.invalidated) {
            Timber.i("SyncManger invalidated, not merging server data");
            result = Observable.just(this.manifest);
            return result;
         }

         if(response.isSuccessful()) {
            Timber.i("Request succeeded, merging server data");
            this.hasLocalChanges = false;
            byte[] body = response.body().bytes();
            String manifestVersion = response.header("X-Manifest-Version");
            int newSyncTime = 0;
            if(manifestVersion != null) {
               // A non-numeric header throws NumberFormatException. The catch below turns it into
               // an error stream.
               newSyncTime = Integer.parseInt(manifestVersion);
            }

            List newData = this.deserialize(body);
            // An unparseable body emits the manifest unchanged instead of failing the sync.
            if(newData == null) {
               result = Observable.just(this.manifest);
               return result;
            }

            this.queueMerge(newData, (long)newSyncTime);
            // Completing without a value makes the subscriber start another sync
            if(this.hasLocalChanges) {
               result = Observable.empty();
               return result;
            }
         } else if(response.code() == 304) {
            Timber.d("Sync returned 304 Not Modified");
         } else if(response.code() >= 400 && response.code() < 500) {
            // 401 and 450 are ignored silently, 451 logs the account out, and other 4xx bodies are
            // logged. Each of these still emits the manifest.
            if(response.code() != 401 && response.code() != 450) {
               if(response.code() == 451) {
                  AccountManifestManager.getInstance().handleLogout();
               } else {
                  String s = response.body().string();
                  Timber.e("Sync failed with status code %d: %s", new Object[]{Integer.valueOf(response.code()), s});
               }
            }
         } else if(response.code() >= 500 && response.code() < 600) {
            Timber.w("The server is messed up - just continue as-is and hope we can sync properly soon.");
         } else {
            String body = response.body().string();
            Timber.e("Sync failed with status-code %d: %s", new Object[]{Integer.valueOf(response.code()), body});
         }

         // 304, 5xx and the handled 4xx cases all reach here and emit the current manifest.
         result = Observable.just(this.manifest);
         return result;
      } catch (Throwable e) {
         // Any exception, including a failed body read, becomes an error stream, which
         // SyncSubscriber passes to the subject's onError.
         result = Observable.error(e);
      } finally {
         // The body is closed on every path, including the early returns.
         response.body().close();
      }

      return result;
   }

   /**
    * Detaches the subject atomically, so only one caller completes it or gives it an error.
    */
   final BehaviorSubject<SyncedManifest<TItem>> takeSyncSubject() {
      synchronized(this) {
         BehaviorSubject<SyncedManifest<TItem>> subject = this.syncSubject;
         this.syncSubject = null;
         return subject;
      }
   }

   /**
    * Returning true sends every syncable item each round. Subclasses may narrow this.
    */
   protected boolean isFullSync() {
      return true;
   }

   protected String getHttpMethod() {
      return "POST";
   }
}
