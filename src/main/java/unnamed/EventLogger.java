/*
 * Records a break-in entry when a result arrives. onResult hands the write to a LogTask on
 * AppExecutors, which calls writeLog. writeLog inserts the creation time, the tag and the image
 * file through the DAO and closes the DAO even if the insert throws.
 */
package unnamed;

import com.galtetor.app.App;

class EventLogger implements BreakinCallback {

  /**
   * Captured at construction, so the logged time is when this logger was made, not when the result
   * arrived.
   */
  private final long startTime = System.currentTimeMillis();
  private final String tag;

  EventLogger(String tag) {
    this.tag = tag;
  }

  @Override public void onResult(String imageFile) {
    AppExecutors.submitAsync(LogTask.of(this, imageFile));
  }

  void writeLog(String imageFile) {
    BreakinLogDao dao = App.getDeviceInfo();
    try {
      dao.open();
      dao.insertBreakin(startTime, tag, 0L, 0L, imageFile);
    } finally {
      dao.close();
    }
  }
}
